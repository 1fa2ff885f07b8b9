/*
 * Plays the game screen under Robolectric with native graphics. Each test opens the activity
 * through GameScreens, sends touches and waits in real time so the game's Timer runs. It then
 * reads the score text, the time bar, or pixels from frames that a separate GameRender draws into
 * a display-sized bitmap. Fixed pixel probes sample the lover, the watcher and the heart, and
 * compare them with the colour constants below. Many checks depend on wall-clock timing, so their
 * bounds are kept wide.
 */
package com.briratra.game.beachkiss;

import static com.briratra.game.beachkiss.GameScreens.game;
import static com.briratra.game.beachkiss.GameScreens.open;
import static com.briratra.game.beachkiss.GameScreens.player;
import static com.briratra.game.beachkiss.GameScreens.progress;
import static com.briratra.game.beachkiss.GameScreens.score;
import static com.briratra.game.beachkiss.GameScreens.touch;
import static com.briratra.game.beachkiss.GameScreens.waitMs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.briratra.game.beachkiss.game.Game;
import com.briratra.game.beachkiss.view.GameDrawThread;
import com.briratra.game.beachkiss.view.GameRender;
import com.briratra.game.beachkiss.view.GameView;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

/** The round on the game screen; frames are drawn into a bitmap to read what the player sees. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameScreenTest {
	// Colours of the placeholder art.
	private static final int SAND = 0xFFF0DC9A;
	private static final int KISS1 = 0xFF3060C0;
	private static final int KISS3 = 0xFFE040A0;
	private static final int KISS4 = 0xFFFF70C0;
	private static final int KISS5 = 0xFF202020;
	private static final int OTHER1 = 0xFF208040;
	private static final int OTHER3 = 0xFFFF8000;

	private BeachkissActivity _activity;
	private int _width;
	private int _height;
	/**
	 * Every probe reads this one bitmap, and only draw() paints into it.
	 */
	private Bitmap _frame;
	private Canvas _canvas;
	private GameRender _render;

	/**
	 * Opens the activity and sizes the bitmap to the default display. It builds a GameRender over
	 * the activity's own Game, read by reflection, so drawn frames show the live round.
	 */
	private ActivityController<BeachkissActivity> start() throws ReflectiveOperationException {
		ActivityController<BeachkissActivity> controller = open();
		_activity = controller.get();
		_width = _activity.getWindowManager().getDefaultDisplay().getWidth();
		_height = _activity.getWindowManager().getDefaultDisplay().getHeight();
		_frame = Bitmap.createBitmap(_width, _height, Bitmap.Config.ARGB_8888);
		_canvas = new Canvas(_frame);
		_render = new GameRender(game(_activity));
		return controller;
	}

	private void draw() {
		_render.draw(_canvas);
	}

	/**
	 * Samples 75 px from the left edge and 40 px above the bottom edge.
	 */
	private int lover() {
		return _frame.getPixel(75, _height - 40);
	}

	/**
	 * Samples 20 px in from the right edge and 85 px down.
	 */
	private int watcher() {
		return _frame.getPixel(_width - 20, 85);
	}

	private int heart() {
		return _frame.getPixel(16, 41);
	}

	@Test
	public void holdingATouchKissesForPoints() throws Exception {
		start();
		assertTrue(_activity.findViewById(R.id.game_view) instanceof GameView);
		assertEquals(100, progress(_activity));

		touch(_activity, MotionEvent.ACTION_DOWN, 100, 100);
		waitMs(300);
		touch(_activity, MotionEvent.ACTION_MOVE, 110, 100);
		waitMs(300);
		int kissed = score(_activity);
		assertTrue(kissed > 0);
		draw();
		assertTrue(lover() == KISS3 || lover() == KISS4);
		assertTrue(Color.red(heart()) >= 0xC0 && Color.green(heart()) < 0x40);

		touch(_activity, MotionEvent.ACTION_UP, 110, 100);
		waitMs(300);
		int held = score(_activity);
		// At least, not equal: a tick can land between the reading and the release.
		assertTrue(held >= kissed);
		draw();
		assertEquals(KISS1, lover());
		assertEquals(SAND, heart());
		waitMs(300);
		// Once released, 300 ms pass with no points added.
		assertEquals(held, score(_activity));

		touch(_activity, MotionEvent.ACTION_DOWN, 100, 100);
		waitMs(300);
		assertTrue(score(_activity) > held);
	}

	/** Whether a white ring whitens the sand within 45 px of the point. */
	private boolean trailAround(int x, int y) {
		// Scans a 91 x 91 px square, and any pixel bluer than the sand counts as trail. Callers
		// must keep the point at least 45 px from the edges, because getPixel rejects coordinates
		// outside the bitmap.
		for (int dx = -45; dx <= 45; dx++) {
			for (int dy = -45; dy <= 45; dy++) {
				if (Color.blue(_frame.getPixel(x + dx, y + dy)) > Color.blue(SAND)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void touchLeavesATrailThatFadesAway() throws Exception {
		start();
		int x = _width / 2;
		int y = _height / 2;
		draw();
		// Before any touch, the area shows no trail.
		assertFalse(trailAround(x, y));
		touch(_activity, MotionEvent.ACTION_DOWN, x, y);
		touch(_activity, MotionEvent.ACTION_UP, x, y);
		// One queued sample: one drawPoint a frame, FADE_STEPS (260) of them clear the trail.
		for (int i = 0; i < 100; i++) {
			draw();
			assertTrue(trailAround(x, y));
		}
		// Runs the remaining steps up to 260 draws in total. One more draw follows, after which
		// the area must be plain again.
		for (int i = 100; i < 260; i++) {
			draw();
		}
		draw();
		assertFalse(trailAround(x, y));
	}

	@Test
	public void aKissSeenByTheWatcherEndsTheRound() throws Exception {
		start();
		draw();
		assertEquals(OTHER1, watcher());
		touch(_activity, MotionEvent.ACTION_DOWN, 100, 100);
		long deadline = System.currentTimeMillis() + 15000;
		while (!_activity.isFinishing() && ShadowDialog.getLatestDialog() == null
				&& System.currentTimeMillis() < deadline) {
			draw();
			waitMs(50);
		}
		draw();
		// OTHER3 and KISS5 are the frames expected once the kiss is seen. Because the kiss scored,
		// the name dialog follows.
		assertEquals(OTHER3, watcher());
		assertEquals(KISS5, lover());
		assertTrue(ShadowDialog.getLatestDialog() instanceof InputNameDialog);
	}

	@Test
	public void timeBarFallsFromFull() throws Exception {
		start();
		assertEquals(100, progress(_activity));
		// 1.5 s of a 60 s round is 2.5 points of a 100-point bar. Allowing for timer jitter, the
		// reading must fall strictly between 90 and 100.
		waitMs(1500);
		int left = progress(_activity);
		assertTrue("bar at " + left, left < 100 && left > 90);
	}

	@Test
	public void roundWithoutAKissEndsAfterSixtySeconds() throws Exception {
		// Taken before the activity opens, so the 60 s lower bound never undercounts the round.
		// The 75 s deadline leaves slack for the final tick.
		long started = System.currentTimeMillis();
		start();
		long deadline = started + 75000;
		while (!_activity.isFinishing() && System.currentTimeMillis() < deadline) {
			waitMs(500);
		}
		assertTrue(_activity.isFinishing());
		assertTrue(System.currentTimeMillis() - started >= 60000);
		// The bar is empty once the round has run out.
		assertEquals(0, progress(_activity));
	}

	@Test
	public void leavingAndReturningCarriesTheRoundsTime() throws Exception {
		ActivityController<BeachkissActivity> controller = start();
		MediaPlayer music = player(_activity);
		waitMs(1200);
		// A pause without a stop leaves the round running.
		controller.pause().resume();
		assertTrue(music.isPlaying());
		waitMs(300);
		int beforeStop = progress(_activity);
		assertTrue(beforeStop < 100);

		controller.pause().stop();
		assertFalse(music.isPlaying());
		waitMs(3000);
		// Three seconds stopped, and the bar has not moved.
		assertEquals(beforeStop, progress(_activity));

		controller.restart().resume();
		assertTrue(music.isPlaying());
		waitMs(400);
		int afterReturn = progress(_activity);
		// Carried over, and the 3 s stopped (5 points of the bar) not counted.
		assertTrue("bar at " + afterReturn, afterReturn <= beforeStop && afterReturn >= beforeStop - 2);

		Game game = game(_activity);
		controller.pause().stop().destroy();
		// A zero wait only drains the main looper, so anything posted during destroy runs before
		// the check.
		waitMs(0);
		assertThrows(IllegalStateException.class, game::startGame);
	}

	@Test
	public void musicLoopsWhileTheRoundRunsAndStopsAtGameOver() throws Exception {
		// Each data source is named by its offset, so the player's source can be compared with the
		// asset's own start offset.
		DataSource.setFileDescriptorTransform((fd, offset) -> "package from " + offset);
		start();
		MediaPlayer music = player(_activity);
		// The player reads bg.mp3's own range of the package, not the package from its start.
		AssetFileDescriptor asset = _activity.getAssets().openFd("bg.mp3");
		asset.close();
		assertEquals(DataSource.toDataSource("package from " + asset.getStartOffset()),
				shadowOf(music).getDataSource());
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		// Game over is sent directly; draining the looper then stops the music.
		_activity.getHandler().sendEmptyMessage(R.id.MSG_GAME_OVER);
		waitMs(0);
		assertFalse(music.isPlaying());
	}

	@Test
	public void drawThreadDrawsFramesUntilInterrupted() throws Exception {
		start();
		AtomicInteger posted = new AtomicInteger();
		AtomicInteger frameMs = new AtomicInteger();
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
					if (method.getName().equals("lockCanvas")) {
						// frameMs makes lockCanvas spin to mimic a slow frame. It is 0 for the
						// first thread.
						long end = System.currentTimeMillis() + frameMs.get();
						while (System.currentTimeMillis() < end) {
							// busy, as a slow frame is
						}
						return _canvas;
					}
					if (method.getName().equals("unlockCanvasAndPost")) {
						posted.incrementAndGet();
					}
					return null;
				});
		GameDrawThread thread = new GameDrawThread(_activity, holder, game(_activity), _width, _height);
		thread.start();
		Thread.sleep(1000);
		int frames = posted.get();
		thread.interrupt();
		thread.join(2000);
		assertFalse(thread.isAlive());
		// Three to twenty-one frames in one second brackets a loop with a 50 ms frame budget, plus
		// scheduling slack.
		assertTrue("frames in a second: " + frames, frames >= 3 && frames <= 21);
		// The last frame shows the sand and both sprites in their idle frames.
		assertEquals(SAND, _frame.getPixel(_width / 2, _height / 2));
		assertEquals(OTHER1, watcher());
		assertEquals(KISS1, lover());

		// A frame that takes 50 ms or more leaves no sleep to interrupt; the loop still ends.
		frameMs.set(60);
		// A new thread is needed, because a Thread cannot be started twice.
		thread = new GameDrawThread(_activity, holder, game(_activity), _width, _height);
		thread.start();
		Thread.sleep(300);
		thread.interrupt();
		thread.join(2000);
		assertFalse(thread.isAlive());
	}
}
