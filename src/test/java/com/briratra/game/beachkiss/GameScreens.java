/*
 * Helpers shared by the game screen tests. They open BeachkissActivity, pump the main looper after
 * real sleeps, send touches to the activity, and read the score text and the time bar. The Game
 * and the MediaPlayer are private fields read by reflection, so renaming either field breaks every
 * test that uses them.
 */
package com.briratra.game.beachkiss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briratra.game.beachkiss.game.Game;
import com.briratra.game.beachkiss.util.SoundManager;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Opens the game screen as the app does and waits on its real-time Timer. */
final class GameScreens {
	private GameScreens() {
	}

	static ActivityController<BeachkissActivity> open() {
		// The host's media player plays only sources it has media info for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		return Robolectric.buildActivity(BeachkissActivity.class).setup();
	}

	/** Waits in real time, then runs what the game's Timer posted to the main thread. */
	static void waitMs(long ms) throws InterruptedException {
		// The game's Timer runs on its own thread during the sleep. idle then runs what it posted
		// to the main looper, which Robolectric does not run by itself.
		Thread.sleep(ms);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void touch(Activity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same, and the event goes straight to the activity's
		// onTouchEvent.
		activity.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static int score(Activity activity) {
		String text = ((TextView) activity.findViewById(R.id.game_score_text)).getText().toString();
		// Drops the first two characters before parsing, so "xx35" gives 35. An empty text reads
		// as 0.
		return text.isEmpty() ? 0 : Integer.parseInt(text.substring(2));
	}

	static int progress(Activity activity) {
		return ((ProgressBar) activity.findViewById(R.id.game_status_progress)).getProgress();
	}

	static Game game(BeachkissActivity activity) throws ReflectiveOperationException {
		return (Game) field(BeachkissActivity.class, "_game").get(activity);
	}

	static MediaPlayer player(Activity activity) throws ReflectiveOperationException {
		return (MediaPlayer) field(SoundManager.class, "_mediaPlayer").get(SoundManager.getInstance(activity));
	}

	private static Field field(Class<?> type, String name) throws NoSuchFieldException {
		Field field = type.getDeclaredField(name);
		// Allows the private field to be read from outside its class.
		field.setAccessible(true);
		return field;
	}
}
