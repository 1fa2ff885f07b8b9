/*
 * Draws game frames on a dedicated thread. Each pass of the loop waits out the frame interval,
 * locks the holder's canvas, has a GameRender paint the game into it, and posts the canvas. An
 * interrupt during the wait throws InterruptedException, which ends the loop through the outer
 * catch.
 */
package com.briratra.game.beachkiss.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.briratra.game.beachkiss.constant.ProjectConstants;
import com.briratra.game.beachkiss.game.Game;

/**
 * Renders frames on its own thread until ProjectConstants._isGameLasting turns false or the thread
 * is interrupted.
 */
public class GameDrawThread extends Thread {

    private SurfaceHolder _holder;
    private Game _game;
    private Context _context;

    private int _actualW;
    private int _actualH;
    private long _lastFrameTime;
    private GameRender _render;

    public GameDrawThread(Context context, SurfaceHolder holder, Game game,
            int actualW, int actualH) {
        _context = context;
        _holder = holder;
        _actualW = actualW;
        _actualH = actualH;
        _lastFrameTime = 0;
        _game = game;
        _render = new GameRender(game);
    }

    /* (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    @Override
    public void run() {

        try {
            // Both conditions are checked once per frame, so a change takes effect only after the
            // current frame is posted.
            while (ProjectConstants._isGameLasting && !isInterrupted()) {
                // Control Frame
                sleepFixedTime();

                Canvas canvas = null;
                try {

                    canvas = _holder.lockCanvas(null);
                    synchronized (_holder) {
                        drawScreen(canvas);
                    }

                }
                finally {
                    // Posting in finally releases the lock even if drawing throws; a null canvas
                    // means nothing was locked.
                    if (canvas != null) {
                        _holder.unlockCanvasAndPost(canvas);
                    }
                }// finally
            }

        }// catch
        catch (InterruptedException e) {

        }

    }// run()

    // Keeps at least 50 ms between two frames.
    private void sleepFixedTime() throws InterruptedException {
        long nowTime = System.currentTimeMillis();
        if (nowTime - _lastFrameTime < ProjectConstants.FRAME_LAST_MS) {
            // With a 50 ms limit and 20 ms elapsed, this sleeps 30 ms; since _lastFrameTime starts
            // at 0, the first frame never waits.
            Thread.sleep(ProjectConstants.FRAME_LAST_MS - (nowTime - _lastFrameTime));
            _lastFrameTime = System.currentTimeMillis();
        }// if
        else {
            _lastFrameTime = nowTime;
        }// else

    }

    private void drawScreen(Canvas canvas) {
        _render.draw(canvas);
    }

}
