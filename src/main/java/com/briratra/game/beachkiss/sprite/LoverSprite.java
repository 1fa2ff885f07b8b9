/*
 * Runs the lover's kiss animation, game clock and score on the shared Timer. setIsKissing and
 * setIsSeen are set from outside. The task started by startKiss reads them every 50 ms, posts the
 * elapsed seconds and, while kissing, the score to the activity's Handler, and swaps the drawn
 * frame. When the lover is seen or time has run out, and the lover is not kissing, the task shows
 * the final frame, cancels itself and posts game over. stopKiss pauses the clock by banking the
 * elapsed time.
 */
package com.briratra.game.beachkiss.sprite;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.briratra.game.beachkiss.BeachkissActivity;
import com.briratra.game.beachkiss.R;
import com.briratra.game.beachkiss.constant.ProjectConstants;
import com.briratra.game.beachkiss.util.DrawableResourceManager;

import java.util.Timer;
import java.util.TimerTask;

public class LoverSprite
{
	
	private int _width = 0;
	private int _height = 0;
	
	private volatile BitmapDrawable _drawable;
	private int[] _drawableIDs = {R.drawable.kiss1, R.drawable.kiss2, R.drawable.kiss5};
	private Resources _res;
	private int _kissIdIndex = 0;
	private int[] _kissingIDS = {R.drawable.kiss3, R.drawable.kiss4};
	private TimerTask _kissTask = null;
	protected int _x;
	protected int _y;
	private long _lastFrameSwap;
	/**
	 * Counts the 50 ms ticks spent kissing and is sent as the score, so one second of kissing adds
	 * about 20.
	 */
	private long _kissTicks;
	/**
	 * Holds clock time from earlier start/stop pairs. For example, a start at 1000 ms and a stop
	 * at 4000 bank 3000; after a restart at 10000, a tick at 12000 reports (2000 + 3000)/1000 = 5
	 * seconds.
	 */
	private long _bankedMs;
	private long _lastUpdated;
	private Handler _handler;
	private Timer _timer;
	private volatile boolean _isKissing = false;
	private volatile boolean _isSeen = false;
	/**
	 * Once set it stays set, since no code in this class clears it.
	 */
	private boolean _isTimeOut = false;
	
	public LoverSprite(Context context, Timer timer)
	{
		_res = context.getResources();
		_drawable = DrawableResourceManager.getInstance().getDrawable(context.getResources(), _drawableIDs[0]);
		
		_width = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth();
		_height = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();
		_x = 45;
		_y = _height - _drawable.getBitmap().getHeight();
		
		_lastFrameSwap = System.currentTimeMillis();
		_kissTicks = 0;
		_bankedMs = 0;
		_lastUpdated = 0;
		
		_handler = ((BeachkissActivity) context).getHandler();
		_timer = timer;
	}
	
	public void draw(Canvas canvas, Paint paint, Paint fadePaint)
	{
		
		canvas.drawBitmap(_drawable.getBitmap(), _x, _y, paint);
	}
	
	public synchronized void setIsKissing(boolean kiss)
	{
		_isKissing = kiss;
	}
	
	public synchronized boolean getIsKissing()
	{
		return _isKissing;
	}
	
	public synchronized void setIsSeen(boolean seen)
	{
		_isSeen = seen;
	}
	
	public synchronized boolean  getIsSeen()
	{
		return _isSeen;
	}
	/**
	 * A start that makes the task records its start time; time from earlier runs is carried in
	 * _bankedMs by stopKiss.
	 */
	public void startKiss()
	{
		if (_kissTask == null)
		{
			_lastUpdated = System.currentTimeMillis();
			_kissTask = new TimerTask() 
			{

				@Override
				public void run() 
				{
					long lastupdated = System.currentTimeMillis();
					int secs = (int) (lastupdated - _lastUpdated + _bankedMs) / 1000;
					
					//update time
					Message msgTimer = _handler.obtainMessage(R.id.MSG_UPDATE_TIMETEXT);
					msgTimer.arg1 = secs;
					_handler.sendMessage(msgTimer);
					
					if (secs > ProjectConstants.GAME_TIME)
					{
						_isTimeOut = true;
					}
					
					// Kissing is checked first, so being seen or out of time only ends the game on
					// a tick where the lover is not kissing.
					if (_isKissing)
					{
						++_kissTicks;
						
						// Integer division means frames swap only after at least 200 ms: 199 ms
						// gives 1, 200 gives 2.
						if ((lastupdated - _lastFrameSwap)/100 > 1 )
						{
							++_kissIdIndex;
							_drawable = DrawableResourceManager.getInstance().getDrawable(_res, _kissingIDS[_kissIdIndex % _kissingIDS.length]);
							
							_lastFrameSwap = System.currentTimeMillis();
						}
						
						Message msg = _handler.obtainMessage(R.id.MSG_UPDATE_SCORETEXT);
						msg.arg1 = (int) _kissTicks;
						_handler.sendMessage(msg);
					}
					else if (_isSeen || _isTimeOut)
					{
						_drawable = DrawableResourceManager.getInstance().getDrawable(_res, _drawableIDs[2]);
						_kissTask.cancel();
						_kissTask = null;
						Message msg = _handler.obtainMessage(R.id.MSG_GAME_OVER);
						_handler.sendMessage(msg);
					}
					else
					{
						_drawable = DrawableResourceManager.getInstance().getDrawable(_res, _drawableIDs[0]);
					}
				}
			};
			_timer.schedule(_kissTask, 100, 50);
		}
		
	}
	
	public void stopKiss()
	{
		if (_kissTask != null)
		{
			_kissTask.cancel();
			_kissTask = null;
			long stoppedAt = System.currentTimeMillis();
			_bankedMs += stoppedAt - _lastUpdated;
		}
	}
	
	public void setInitPos()
	{
	}
	
	public void updatePos()
	{
	}

}
