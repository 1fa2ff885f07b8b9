/*
 * Keeps per-level high-score tables in a private SQLite database file that has a single score
 * table. Queries go through getCurrentCursor, which opens the database lazily and returns a
 * level's rows with the highest score first. getLastHighScore and getTopNScore read ranks from
 * that cursor. saveScore inserts a score, and once a level holds HIGH_SCORE_COUNT rows it first
 * deletes the rows equal to the supplied lowest score. listAll groups every row by level. The
 * database connection is one static field shared by all methods.
 */
package com.briratra.game.beachkiss.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScoreHelper {

    public static final String TABLE_SCORE = "score";

    /**
     * Because of "if not exists", running this against a database that already has the table does
     * nothing.
     */
    public static final String DATABASE_CREATE = "create table if not exists score (_id integer primary key autoincrement, name text,level integer,score integer)";

    private static final String DATABASE_NAME = "beachkiss.db";

    public static final String C_LEVEL = "level";

    public static final String C_NAME = "name";

    public static final String C_SCORE = "score";

    /**
     * Opened lazily by ensureInit and set back to null when initialisation throws.
     */
    private static SQLiteDatabase _db;

    public static final int HIGH_SCORE_COUNT = 5;
    
    public static final int TOTAL_LEVEL = 6;

    public static void ensureInit(Context ctx)
    {
        try
        {
            File file = ctx.getDatabasePath(DATABASE_NAME);
            // The file's existence is checked before openOrCreateDatabase, because opening creates
            // the file; the table is created only when the file was absent.
            boolean hasBeenInitialized = file.exists();
            if(_db == null)
            {
                _db = ctx.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            }
            
            if(!hasBeenInitialized)
            {
                _db.execSQL(DATABASE_CREATE);
            }
        } catch (Throwable t)
        {
            // The failure is printed and the connection is cleared, so the next ensureInit call
            // tries to open it again.
            t.printStackTrace();
            _db = null;
        }
    }

    public static int getLastHighScore(Context ctx, int level, int topN)
    {
        Cursor c = null;
        try
        {
            c = getCurrentCursor(ctx, level);
            // With scores 90, 70, 50, a topN of 2 gives 70 and a topN of 5 gives 0; a topN of 0
            // asks for position -1 and also gives 0.
            if (c == null || !c.moveToPosition(topN - 1)) return 0;

            return c.getInt(c.getColumnIndex(C_SCORE));
        } finally
        {
            if (c != null) c.close();
        }
    }

    public static List<Score> getTopNScore(Context ctx, int level, int n)
    {
        List<Score> topN = new ArrayList<Score>();

        Cursor c = null;
        try
        {
            c = getCurrentCursor(ctx, level);
            int tempn;
            if (c == null || !c.moveToFirst())
            { return topN; }
            // Reads min(n, rows); for example, 3 stored rows with n = 5 yields a list of 3.
            if (c.getCount() > n)
                tempn = n;
            else
                tempn = c.getCount();
            for (int i = 0; i < tempn; i++)
            {
                String name = c.getString(c.getColumnIndex(C_NAME));
                int scorevalue = c.getInt(c.getColumnIndex(C_SCORE));
                Score score = new Score(level, scorevalue, name);
                topN.add(score);
                c.moveToNext();
            }
            return topN;
        } finally
        {
            if (c != null) c.close();
        }
    }

    private static Cursor getCurrentCursor(Context ctx, int level)
    {
        ensureInit(ctx);
        String selection = C_LEVEL + "=" + level;
        // Descending order is what lets callers treat the cursor position as a rank.
        String sort = C_SCORE + " " + "DESC";
        return _db.query(TABLE_SCORE, null, selection, null, null, null, sort);
    }

    /**
     * lastScore is the level's HIGH_SCORE_COUNT-th best; once the level is full its row makes room
     * for the new score.
     */
    public static void saveScore(Context ctx, Score score, int lastScore)
    {
        Cursor c = null;
        try
        {
            c = getCurrentCursor(ctx, score.level);
            // Below the limit the score is simply added; the finally block closes the cursor
            // before the delete and insert below run.
            if (c == null || c.getCount() < HIGH_SCORE_COUNT)
            {
                saveInternal(ctx, score);
                return;
            }
        } finally
        {
            if (c != null) c.close();
        }
        // Every row of the level whose score equals lastScore is removed, so ties all go: five
        // rows ending in 40 and 40, with lastScore 40, leave three rows plus the new one.
        deleteInternal(ctx, score.level, lastScore);
        saveInternal(ctx, score);
    }

    private static void saveInternal(Context ctx, Score score)
    {
        ContentValues vs = new ContentValues();
        vs.put(C_LEVEL, score.level);
        vs.put(C_NAME, score.name);
        vs.put(C_SCORE, score.score);
        _db.insert(TABLE_SCORE, null, vs);
    }

    private static void deleteInternal(Context ctx, int level, int lastScore)
    {
        // Rows are matched by level and score value, not by _id.
        String whereClause = C_LEVEL + "=" + level + " and " + C_SCORE + "=" + lastScore;
        _db.delete(TABLE_SCORE, whereClause, null);
    }

    public static List<Score>[] listAll(Context ctx)
    {
        // Index i holds level i + 1, so levels 1 to TOTAL_LEVEL map to slots 0 to
        // TOTAL_LEVEL - 1.
        List<Score>[] results = (List<Score>[]) new List[TOTAL_LEVEL];
        for (int i = 0; i < TOTAL_LEVEL; i++)
        {
            // The capacity is only a starting size; a level holding more rows makes its list grow.
            results[i] = new ArrayList<Score>(HIGH_SCORE_COUNT);
        }

        ensureInit(ctx);
        String sort = C_SCORE + " " + "DESC";
        Cursor c = null;
        try
        {
            c = _db.query(TABLE_SCORE, null, null, null, null, null, sort);
            if (c == null) return results;
            while (c.moveToNext())
            {
                int score = c.getInt(c.getColumnIndex(C_SCORE));
                int level = c.getInt(c.getColumnIndex(C_LEVEL));
                String name = c.getString(c.getColumnIndex(C_NAME));
                // Rows whose level falls outside 1..TOTAL_LEVEL are reported and skipped, which
                // keeps the index into results in range.
                if(level <= TOTAL_LEVEL && level > 0)
                {
                    // Rows arrive sorted by score across all levels, so each level's list also
                    // ends up highest first.
                    results[level - 1].add(new Score(level, score, name));                    
                }
                else
                {
                    System.err.println("error : level = " + level);
                }
            }
            return results;
        } finally
        {
            if (c != null) c.close();
        }
    }

    /**
     * A plain holder whose fields mirror the level, score and name columns.
     */
    public static class Score {
        public int level;

        public int score;

        public String name;

        public Score(int level, int score, String name)
        {
            this.level = level;
            this.score = score;
            this.name = name;
        }
    }
}
