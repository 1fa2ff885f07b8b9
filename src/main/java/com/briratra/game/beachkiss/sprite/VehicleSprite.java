/*
 * A Sprite that drifts the icon drawable across the screen and draws it at the position the base
 * class updates.
 */
package com.briratra.game.beachkiss.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.briratra.game.beachkiss.R;
import com.briratra.game.beachkiss.util.DrawableResourceManager;

import java.util.Timer;

public class VehicleSprite extends Sprite
{

	private int _drawableID = R.drawable.icon;
	private BitmapDrawable _drawable;
	
	public VehicleSprite(Context context, Timer timer)
	{
		super(context, timer);

		_drawable = DrawableResourceManager.getInstance().getDrawable(_context.getResources(), _drawableID);
		
		_width = _drawable.getBitmap().getWidth();
		_height = _drawable.getBitmap().getHeight();
		// This runs after the bitmap size is known, since the start points subtract _width and
		// _height.
		setInitPos();
	}

	@Override
	public void draw(Canvas canvas, Paint paint, Paint fadePaint)
	{
		
		canvas.drawBitmap(_drawable.getBitmap(), _x, _y, paint);
	}
	
	
	
}
