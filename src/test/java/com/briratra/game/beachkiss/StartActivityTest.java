/*
 * Checks the start screen. The launcher intent must resolve to StartActivity, its top-five list
 * starts empty, and Play must start BeachkissActivity. On resume the list must show level 0's five
 * best scores, highest first, with rank, player and score. The empty-list test depends on running
 * before any score is saved.
 */
package com.briratra.game.beachkiss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briratra.game.beachkiss.util.ScoreHelper;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
// Saved scores outlive a test in this JVM: the empty list is seen first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartActivityTest {
	/**
	 * Scores are saved through the application context, so saves made here persist for later
	 * tests.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void launcherShowsAnEmptyTop5AndPlayStartsTheGame() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
		StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
		// Empty only because no earlier test has saved a score.
		assertEquals(0, ((ListView) start.findViewById(R.id.startTop5)).getAdapter().getCount());

		start.findViewById(R.id.startBtnPlay).performClick();
		Intent started = shadowOf(start).getNextStartedActivity();
		assertEquals(BeachkissActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void top5IsRefreshedOnResumeWithLevelZeroBestFirst() {
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		// Six level 0 scores, so the lowest, 10, must drop out of the five shown. The level 1
		// score of 99 must not appear, even though it beats them all.
		int[] scores = {30, 70, 10, 50, 90, 20};
		for (int score : scores) {
			// Each save passes 0 as the last high score.
			ScoreHelper.saveScore(app, new ScoreHelper.Score(0, score, "p" + score), 0);
		}
		ScoreHelper.saveScore(app, new ScoreHelper.Score(1, 99, "other level"), 0);
		// Pause then resume makes the list reload, so it reflects the scores saved after setup.
		controller.pause().resume();

		ListView list = controller.get().findViewById(R.id.startTop5);
		ListAdapter adapter = list.getAdapter();
		assertEquals(5, adapter.getCount());
		int[] best = {90, 70, 50, 30, 20};
		for (int i = 0; i < best.length; i++) {
			View row = adapter.getView(i, null, list);
			// Ranks are shown starting from 1.
			assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.ScoreRank)).getText().toString());
			assertEquals("p" + best[i], ((TextView) row.findViewById(R.id.ScorePlayer)).getText().toString());
			assertEquals(String.valueOf(best[i]), ((TextView) row.findViewById(R.id.ScoreNum)).getText().toString());
		}
	}
}
