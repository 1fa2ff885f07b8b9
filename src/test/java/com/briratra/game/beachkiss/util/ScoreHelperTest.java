/*
 * Checks ScoreHelper's per-level score table. Saving against the fifth-best bar must keep each
 * level to its best five. getLastHighScore must read 0 until five scores exist, getTopNScore
 * returns the best first, and listAll must group levels 1 to 6 only.
 */
package com.briratra.game.beachkiss.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreHelperTest {
	private final Context _context = RuntimeEnvironment.getApplication();

	private List<Integer> scores(int level, int n) {
		List<Integer> scores = new ArrayList<Integer>();
		for (ScoreHelper.Score score : ScoreHelper.getTopNScore(_context, level, n)) {
			scores.add(score.score);
		}
		return scores;
	}

	private void save(int level, int score, String name) {
		// Saves as the game does, passing the current fifth best with each new score.
		int fifth = ScoreHelper.getLastHighScore(_context, level, ScoreHelper.HIGH_SCORE_COUNT);
		ScoreHelper.saveScore(_context, new ScoreHelper.Score(level, score, name), fifth);
	}

	@Test
	public void aFullLevelKeepsItsBestFive() {
		int level = 2;
		for (int score = 30; score <= 50; score += 10) {
			save(level, score, "p" + score);
		}
		save(level, 10, "p10");
		// Only four scores are saved, so the bar is still 0.
		assertEquals(0, ScoreHelper.getLastHighScore(_context, level, 5));
		save(level, 20, "p20");
		assertEquals(Arrays.asList(50, 40, 30, 20, 10), scores(level, 10));
		assertEquals(10, ScoreHelper.getLastHighScore(_context, level, 5));

		// 60 beats the bar of 10, so 10 drops out and the new name must lead the list.
		save(level, 60, "new");
		assertEquals(Arrays.asList(60, 50, 40, 30, 20), scores(level, 10));
		assertEquals("new", ScoreHelper.getTopNScore(_context, level, 1).get(0).name);
		assertEquals(Arrays.asList(60, 50), scores(level, 2));
	}

	@Test
	public void listAllGroupsLevelsOneToSix() {
		save(1, 5, "first");
		save(6, 7, "sixth");
		save(0, 9, "zero");
		// Levels 0 and 7 are saved, but they fall outside listAll's six groups.
		save(7, 9, "seventh");
		List<ScoreHelper.Score>[] all = ScoreHelper.listAll(_context);
		assertEquals(6, all.length);
		assertEquals("first", all[0].get(0).name);
		assertEquals("sixth", all[5].get(0).name);
		for (List<ScoreHelper.Score> level : all) {
			for (ScoreHelper.Score score : level) {
				assertFalse(score.name.equals("zero") || score.name.equals("seventh"));
			}
		}
	}
}
