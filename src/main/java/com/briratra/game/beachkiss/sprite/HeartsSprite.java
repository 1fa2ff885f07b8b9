/*
 * Shows a cycling heart image at a fixed spot while the bound lover is kissing. startKissheart
 * schedules a task on the shared Timer that checks the lover on every other tick. While the lover
 * is kissing, the task advances through the five heart frames and makes them visible; otherwise it
 * hides them and resets the frame. draw paints the current frame only when it is visible.
 * bindLover must be called before starting, since the task reads the lover.
 */
package com.briratra.game.beachkiss.sprite;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import com.briratra.game.beachkiss.BeachkissActivity;
import com.briratra.game.beachkiss.R;
import com.briratra.game.beachkiss.util.DrawableResourceManager;

import java.util.Timer;
import java.util.TimerTask;

public class HeartsSprite
{
	private int _width = 0;
	private int _height = 0;
	
	/**
	 * This is volatile because the timer thread swaps the frame that draw reads.
	 */
	private volatile BitmapDrawable _drawable;
	private int[] _drawableIDs = {R.drawable.kissheart1,
								R.drawable.kissheart2,
								R.drawable.kissheart3,
								R.drawable.kissheart4,
								R.drawable.kissheart5};
	private Resources _res;
	private int _kissheartIdIndex = 0;
	
	private LoverSprite _lover;
	private volatile boolean _visible = false;
	private Timer _timer;
	private TimerTask _kissTask = null;
	protected int _x;
	protected int _y;
	private long _timerCount1;
	private long _tickCount;
	private long _timerCount3;
	private long _lastUpdated;
	private Handler _handler;
	
	
	public HeartsSprite(Context context, Timer timer)
	{
		_res = context.getResources();
		_drawable = DrawableResourceManager.getInstance().getDrawable(context.getResources(), _drawableIDs[0]);
		
		_width = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth();
		_height = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();
		_x = 0;
		_y = 25;
		
		_timerCount1 = System.currentTimeMillis();
		_tickCount = 0;
		_timerCount3 = 0;
		_lastUpdated = 0;
		
		_handler = ((BeachkissActivity) context).getHandler();
		_timer = timer;
	}
	
	public void draw(Canvas canvas, Paint paint, Paint fadePaint)
	{
		
		if (_visible)
		{
			
			canvas.drawBitmap(_drawable.getBitmap(), _x, _y, paint);
			
		}
	}
	
	public void bindLover(LoverSprite lover)
	{
		_lover = lover;
	}
	
	public void startKissheart()
	{
		// Guards against scheduling a second task; stopKissheart clears it, so a later start
		// schedules a fresh one.
		if (_kissTask == null)
		{
			_kissTask = new TimerTask() 
			{

				@Override
				public void run() 
				{
					if (_tickCount % 2 == 0)//that's mean every 0.1 secs to show a heart.
					{
						if (_lover.getIsKissing())
						{
							_visible = true;
							// The index is advanced before use, so the first frame shown while
							// kissing is the second image. _tickCount is not reset when stopping.
							++_kissheartIdIndex;
							_drawable = DrawableResourceManager.getInstance().getDrawable(_res,
									_drawableIDs[ _kissheartIdIndex % _drawableIDs.length]);
						}
						else
						{
							_visible = false;
							_kissheartIdIndex = 0;
						}
					}
					++_tickCount;
				}
			};
			// The first run comes after 100 ms, then one every 50 ms.
			_timer.schedule(_kissTask, 100, 50);
		}
		
	}
	
	public void stopKissheart()
	{
		if (_kissTask != null)
		{
			_kissTask.cancel();
			_kissTask = null;
		}
	}
	
}
