/*
 * Draws a background bitmap and, after touches, a trail of fading white circles over it. onTouchBg
 * queues the x, y and pressure of each down or move event and sets a flag. Each later draw paints
 * the bitmap, then, while the flag is set, replays every queued point through drawPoint. The flag,
 * the fade counter and the queue are reset together once FADE_STEPS points have been drawn.
 */
package com.briratra.game.beachkiss.sprite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import com.briratra.game.beachkiss.R;
import com.briratra.game.beachkiss.util.DrawableResourceManager;
import com.briratra.game.beachkiss.util.SimpleFloatArrayQueue;

public class BackgroundSprite
{

	private int _bgID = R.drawable.gamebg1;
	private int _width = 0;
	private int _height = 0;

	private BitmapDrawable _drawable;
	private Bitmap _bitmap;
	private Canvas _canvas = null;
	private Paint _paint = null;
	private Paint _fadePaint = null;
	private boolean _isDrawPoint = false;
	private boolean _isCurDown = false;
	private SimpleFloatArrayQueue _eventParameterQueue;
	private MotionEvent _curEvent;

	private Context _context;

	/**
	 * This is 260 point draws in total, counted across frames, before the trail is cleared.
	 */
	private final int FADE_STEPS = 26 * 10;
	private int _fadesteps = 0;

	public BackgroundSprite(Context context)
	{
		_context = context;
		_width = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth();
		_height = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();
		_drawable = DrawableResourceManager.getInstance().getDrawable(
				_context.getResources(), _bgID, _width, _height);
		_bitmap = _drawable.getBitmap();
		_eventParameterQueue = new SimpleFloatArrayQueue();
	}

	private synchronized boolean isDrawPoint()
	{
		return _isDrawPoint;
	}

	private synchronized void setIsDrawPoint(boolean isDrawPoint)
	{
		this._isDrawPoint = isDrawPoint;
	}

	private synchronized MotionEvent getCurMotionEvent()
	{
		return _curEvent;
	}

	private synchronized void setCurMotionEvent(MotionEvent event)
	{
		_curEvent = event;
	}

	public void onTouchBg(MotionEvent event)
	{
		int action = event.getAction();

		// Any other action, such as an up, queues nothing but still sets the flag, so the existing
		// trail keeps being redrawn.
		_isCurDown = (action == MotionEvent.ACTION_DOWN)
				|| (action == MotionEvent.ACTION_MOVE);

		float x, y, l;
		if (_isCurDown)
		{
			x = event.getX();
			y = event.getY();
			l = event.getPressure();

			_eventParameterQueue.add(x, y, l);
		}

		setIsDrawPoint(true);
	}

	private void onTouchBg2()
	{
		// will use _eventParameterQueue
		int N = _eventParameterQueue.getSize();

		int i;

		float x;
		float y;
		float l;

		for (i = 0; i < N; ++i)
		{
			float[][] param = _eventParameterQueue.getData();
			x = param[i][0];
			y = param[i][1];
			l = param[i][2];

			// Bias runs from 1/N up to 1, so earlier queued points are drawn fainter: with 4
			// points they get 0.25, 0.5, 0.75 and 1.
			drawPoint((float) (i + 1) / N, x, y, l);
		}
	}

	private void drawPoint(float bias, float x, float y, float l)
	{
		if (_canvas == null || _paint == null || _fadePaint == null)
		{
			return;
		}
		float a;
		float r;
		// Pressure is scaled to 0..255, and the full radius is 40 times the pressure. With
		// pressure 1, _fadesteps 55 and bias 1, a is 200 and the radius is 40*56/256 = 8.75. As
		// _fadesteps grows, alpha falls and the circle widens toward 40.
		l = 255 * l;

		r = 40 * l / 255;

		a = (l - _fadesteps);

		a = a * bias;
		if (a < 0)
		{
			a = 0;
		}
		_fadePaint.setARGB((int) a, 0xff, 0xff, 0xff);
		_canvas.drawCircle(x, y, r * (256 - a) / 256, _fadePaint);
		// This counts each point drawn, not each frame, so a long queue uses up the 260 steps
		// faster.
		_fadesteps++;

		if (_fadesteps >= FADE_STEPS)
		{
			setIsDrawPoint(false);

			_fadesteps = 0;

			_eventParameterQueue.resetQueue();

		}
	}

	public void draw(Canvas canvas, Paint paint, Paint fadePaint)
	{
		// Only the first call's canvas and paints are kept, and points are drawn through these
		// stored objects; before that first call drawPoint returns without drawing.
		if (_canvas == null || _paint == null || _fadePaint == null)
		{
			_canvas = canvas;
			_paint = paint;
			_fadePaint = fadePaint;
		}

		_paint.setARGB(0xff, 0xff, 0xff, 0xff);
		canvas.drawBitmap(_bitmap, 0, 0, _paint);
		if (isDrawPoint())
		{
			onTouchBg2();
		}
	}
}
