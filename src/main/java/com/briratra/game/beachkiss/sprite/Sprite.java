/*
 * Base for sprites that drift across the screen in a straight line. setInitPos picks one of four
 * directions at random and sets a start point beside the middle line. updatePos schedules a 100 ms
 * task that moves the sprite by its velocity and calls setInitPos again once it leaves the
 * display. Subclasses must set _width and _height before setInitPos.
 */
package com.briratra.game.beachkiss.sprite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public abstract class Sprite
{
	protected int _width;
	protected int _height;
	
	protected int _offGasNum = 10;
	
	
	protected  final int[][] _direction =
		{
			{1,0},
			{-1,0},
			{0,1},
			{0,-1}
		};
	
	protected int[][] _initPos = new int[4][2];
	
	
	protected int _displayW;
	protected int _displayH;
	

	protected int _x = 0;
	protected int _y = 0;
	protected int _xvel = 0;
	protected int _yvel = 0;
	protected Random _randomSrc = new Random();
	protected Context _context;
	protected Timer _timer;
	
	public Sprite(Context context, Timer timer)
	{
		
		_context = context;
		_timer = timer;
		
		
		_displayW = ((Activity) _context).getWindowManager().getDefaultDisplay().getWidth();
		_displayH = ((Activity) _context).getWindowManager().getDefaultDisplay().getHeight();
		
	}
	
	public void setInitPos()
	{
		int w = _displayW;
		int h = _displayH;
		int dir = _randomSrc.nextInt(4);
		
		
		// Speed is 5 pixels per tick along the chosen axis: direction 0 moves right, 1 left, 2
		// down and 3 up.
		_xvel = _direction[dir][0] * 5;
		_yvel = _direction[dir][1] * 5;
		
		switch (dir)
		{
		case 0: //left to right
			_x = w/5 - _width;
			_y = h/2 + 1;
			break;
		case 1: //right to left 
			_x = w*4/5;
			_y = h/2 - _height -1 ;
			break;
		case 2: //up to down
			_x = w/2 - _width - 1;
			_y = h/5;
			break;
		case 3:
			_x = w/2 + 1;
			_y = h*4/5;
			break;
		default:
			break;
		}
	}
	
	public void updatePos()
	{
		// Each call adds another repeating task that is not kept, so two calls move the sprite
		// twice per 100 ms.
		_timer.schedule(new TimerTask() 
		{

			@Override
			public void run() 
			{
				_x += _xvel;
				_y += _yvel;
				
				// The sprite is recycled only when fully off screen: on a 480 px wide display, a
				// sprite moving right resets once _x passes 480.
				if ( _x < 0- _width || _x > _displayW || _y< 0 - _height || _y>_displayH)
				{
					setInitPos();
				}
			}
		}, 0, 100 );
	}
	
	public abstract void draw(Canvas canvas, Paint paint, Paint fadePaint);
	
}
