/*
 * Holds the sprite list the game exposes. The constructor stores the shared context and timer,
 * creates an empty list and calls initGame; initGame and OnTouchEvent do nothing.
 */
package com.briratra.game.beachkiss.game;

import android.content.Context;
import android.view.MotionEvent;

import com.briratra.game.beachkiss.sprite.Sprite;
import com.briratra.game.beachkiss.sprite.VehicleSprite;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class GameHelper {
	private Context _context;
	private Timer _timer;
	private ArrayList<Sprite> _spriteList;
	private ArrayList<VehicleSprite> _vehicleArray;
	private TimerTask _timerTask;


	GameHelper(final Context context,
			Timer timer) {
		_context = context;
		_timer = timer;
		_spriteList=new ArrayList<Sprite>();
		initGame();
	}

	void initGame() {
	}

	void OnTouchEvent(MotionEvent event) {
	}

	public ArrayList<Sprite> getSpriteList() {
		// Returns the live list rather than a copy, so callers share this instance.
		return _spriteList;

	}

}
