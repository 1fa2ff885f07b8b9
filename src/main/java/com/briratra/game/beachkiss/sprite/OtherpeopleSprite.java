/*
 * Shows an onlooker at the top right who cycles through three poses at random intervals.
 * startWatch schedules a task on the shared Timer that moves to the next pose once its hold time
 * of 1 to 3 half-seconds has passed. draw checks the pose: on the third pose, while the bound
 * lover is kissing, it stops the kiss, marks the lover as seen and cancels the watch task.
 * bindLover must therefore come before the first draw.
 */
package com.briratra.game.beachkiss.sprite;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.briratra.game.beachkiss.R;
import com.briratra.game.beachkiss.util.DrawableResourceManager;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class OtherpeopleSprite
{
	
	private int _width = 0;
	private int _height = 0;
	
	private volatile BitmapDrawable _drawable;
	private int[] _drawableIDs = {R.drawable.other1, R.drawable.other2, R.drawable.other3};
	private Resources _res;
	private volatile int _curID = 0;
	private TimerTask _watchTask ;
	protected int _x;
	protected int _y;
	private long _timerCount1;
	private long _lastFrameChange;
	/**
	 * Hold length in half-second units, from 1 to 3, chosen again after every pose change.
	 */
	private long _holdHalfSeconds;
	private LoverSprite _lover;
	private Timer _timer;
	private Random _ranSrc;
	
	public OtherpeopleSprite(Context context, Timer timer)
	{
		_res = context.getResources();
		_drawable = DrawableResourceManager.getInstance().getDrawable(context.getResources(), _drawableIDs[_curID]);
		_width = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth();
		_height = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();
		// Places the bitmap's right edge flush with the display's right edge.
		_x = _width - _drawable.getBitmap().getWidth();
		_y = 45; 
		_timer = timer;
		_ranSrc = new Random();
	}
	
	public void draw(Canvas canvas, Paint paint, Paint fadePaint)
	{
		// _curID only grows, so modulo 3 matches the frame index; 2 is the third image.
		if (_curID % 3 == 2 && _lover.getIsKissing())
		{
			_lover.setIsKissing(false);
			_lover.setIsSeen(true);
			_watchTask.cancel();
			_watchTask = null;
		}
		
		canvas.drawBitmap(_drawable.getBitmap(), _x, _y, paint);
	}
	
	public void bindLover(LoverSprite lover)
	{
		_lover = lover;
	}
	public void startWatch()
	{
		_timerCount1 = 0;
		
		//get another random value.
		_holdHalfSeconds = _ranSrc.nextInt(3) + 1;
		
		_lastFrameChange = System.currentTimeMillis();
		if (_watchTask == null)
		{
			_watchTask = new TimerTask() 
			{

				@Override
				public void run() 
				{
					long lastupdated = System.currentTimeMillis();
					
					// Integer division makes the hold strictly longer than the count: with 2, the
					// pose changes once 1500 ms have passed (1500/500 = 3 > 2).
					if ((lastupdated - _lastFrameChange)/500 > _holdHalfSeconds )
					{
						++_curID;
						_drawable = DrawableResourceManager.getInstance().getDrawable(_res, _drawableIDs[_curID % _drawableIDs.length]);
						_lastFrameChange = System.currentTimeMillis();
						
						//reset a random value.
						_holdHalfSeconds = _ranSrc.nextInt(3) + 1;
					}
					
				}
			};
			_timer.schedule(_watchTask, 100, 50);
		}
		
	}
	
	public void stopWatch()
	{
		if (_watchTask != null)
		{
			_watchTask.cancel();
			_watchTask = null;
		}
	}
	
	public void setInitPos()
	{
	}
	
	public void updatePos()
	{
	}

}
