/*
 * Checks that a VehicleSprite starts at one of four lane entry points around the screen centre. It
 * must move five pixels per step along its lane under the given Timer, and come back on screen
 * after leaving it.
 */
package com.briratra.game.beachkiss.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VehicleSpriteTest {
	private static boolean onScreen(VehicleSprite v) {
		// Counts as on screen when any part of the sprite overlaps the display.
		return v._x >= -v._width && v._x <= v._displayW && v._y >= -v._height && v._y <= v._displayH;
	}

	@Test
	public void vehicleStartsInALaneMovesFiveAStepAndReenters() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Timer timer = new Timer();
		VehicleSprite v = new VehicleSprite(activity, timer);
		int w = v._displayW;
		int h = v._displayH;
		int[][] lanes = {{w / 5 - v._width, h / 2 + 1}, {w * 4 / 5, h / 2 - v._height - 1},
				{w / 2 - v._width - 1, h / 5}, {w / 2 + 1, h * 4 / 5}};
		int lane = -1;
		for (int i = 0; i < lanes.length; i++) {
			if (lanes[i][0] == v._x && lanes[i][1] == v._y) {
				lane = i;
			}
		}
		assertTrue(lane >= 0);
		assertEquals(5, Math.abs(v._xvel) + Math.abs(v._yvel));

		// Starts the timed movement; within 350 ms at least two steps must have run.
		v.updatePos();
		Thread.sleep(350);
		int dx = v._x - lanes[lane][0];
		int dy = v._y - lanes[lane][1];
		// For example, dx 15, dy 0 and velocity (5, 0) give 3 steps. Both offsets must then equal
		// whole steps of their own velocity.
		int steps = (dx + dy) / (v._xvel + v._yvel);
		assertTrue(steps >= 2);
		assertEquals(steps * v._xvel, dx);
		assertEquals(steps * v._yvel, dy);

		// Pushes the sprite 100 px past the right edge; within 300 ms it must be back on screen.
		v._x = w + 100;
		Thread.sleep(300);
		assertTrue(onScreen(v));
		// Stops the timer, so no task keeps moving the sprite after the test.
		timer.cancel();
	}
}
