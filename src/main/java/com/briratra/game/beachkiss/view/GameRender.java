/*
 * Paints one frame by asking the game's background, other sprites, heart sprite and lover, in that
 * order, to draw themselves. All of them share two paints: an opaque white anti-aliased fill and a
 * translucent black 5-pixel stroke.
 */
package com.briratra.game.beachkiss.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.briratra.game.beachkiss.game.Game;
import com.briratra.game.beachkiss.sprite.Sprite;

import java.util.ArrayList;

/**
 * Render the game.
 * 
 */
public class GameRender {
    
    public static final int MAX_FADE_STEPS = 15;
    public static final int FADE_ALPHA = 0x16;
    
    private Game _game;
    
    private Paint _paint;
    private Paint _fadePaint;
    
    private ArrayList<Sprite> _spriteList;
    
    private long _frameNum=1;
    
    public GameRender(Game game) {
        _game = game;

        _paint = new Paint();
        _paint.setAntiAlias(true);
        _paint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);

        _fadePaint = new Paint();
        _fadePaint.setDither(true);
        // Alpha 0x16 is 22 of 255, so each stroke only slightly darkens what lies beneath it.
        _fadePaint.setARGB(FADE_ALPHA, 0x00, 0x00, 0x00);
        _fadePaint.setStyle(Paint.Style.STROKE);
        _fadePaint.setAntiAlias(true);
        _fadePaint.setStrokeWidth(5);

    }

    public void draw(Canvas canvas) {
        _frameNum++;
        
        /*
         * Render the sprites in order.
         */
        _game.getBackground().draw(canvas, _paint, _fadePaint);
        _game.getOthers().draw(canvas, _paint, _fadePaint);
        _game.getHeartSprite().draw(canvas, _paint, _fadePaint);
        _game.getLover().draw(canvas, _paint, _fadePaint);
    }
    
}
