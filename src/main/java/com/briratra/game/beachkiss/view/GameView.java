/*
 * Hosts the game on a SurfaceView and ties a draw thread's life to its surface. It registers
 * itself as the holder's callback, starts a fresh GameDrawThread when the surface is created, and
 * stops and joins that thread when the surface is destroyed. The game must be bound with bindGame
 * before the surface is created, because the thread receives whatever game is bound at that
 * moment.
 */
package com.briratra.game.beachkiss.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.briratra.game.beachkiss.game.Game;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {

    private Context _context;
    private Game _game;
    private GameDrawThread _drawThread;
    
    private int _actualWidth;
    private int _actualHeight;

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
    }
    
    public void bindGame(Game game) {
        _game = game;
    }
    
    /* (non-Javadoc)
     * @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder, int, int, int)
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
    }

    /* (non-Javadoc)
     * @see android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder)
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new thread is built on each creation because a finished Thread cannot be started
        // again.
        _drawThread = new GameDrawThread(_context, getHolder(), _game, _actualWidth, _actualHeight);
        _drawThread.start();
    }

    /* (non-Javadoc)
     * @see android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.SurfaceHolder)
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if(_drawThread != null) {
            // Interrupting stops the thread before its next frame; join waits so nothing draws
            // after the surface is gone.
            _drawThread.interrupt();
            try {
                _drawThread.join();
            }//try
            catch(Exception exc) {
                
            }//catch
            
            // Clearing the field lets a later destroy skip the stop step until a new thread
            // exists.
            _drawThread = null;
        }//if
    }

}
