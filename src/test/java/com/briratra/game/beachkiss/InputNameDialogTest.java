/*
 * Drives a round to game over and checks each way out of the name dialog. An empty name keeps the
 * dialog open. A name saves the score and finishes the activity. Cancel finishes without saving. A
 * zero score finishes with no dialog at all. Tests compare the count of saved level 0 rows before
 * and after to tell whether a save happened.
 */
package com.briratra.game.beachkiss;

import static com.briratra.game.beachkiss.GameScreens.open;
import static com.briratra.game.beachkiss.GameScreens.touch;
import static com.briratra.game.beachkiss.GameScreens.waitMs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briratra.game.beachkiss.util.PrefsManager;
import com.briratra.game.beachkiss.util.ScoreHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InputNameDialogTest {
	private BeachkissActivity _activity;

	/** Plays a round, kissing a moment when asked, and brings it to game over. */
	private void endRound(boolean kiss) throws InterruptedException {
		// A 400 ms kiss scores above zero. Game over is then sent directly instead of waiting out
		// the round.
		_activity = open().get();
		if (kiss) {
			touch(_activity, MotionEvent.ACTION_DOWN, 100, 100);
			waitMs(400);
			touch(_activity, MotionEvent.ACTION_UP, 100, 100);
		}
		_activity.getHandler().sendEmptyMessage(R.id.MSG_GAME_OVER);
		waitMs(100);
	}

	private int savedRows() {
		// Up to 100 level 0 rows, enough that a new row always changes the count.
		return ScoreHelper.getTopNScore(_activity, 0, 100).size();
	}

	@Test
	public void okWithANameSavesTheScoreThatTheStartListShows() throws Exception {
		// Stored before the activity opens, so the dialog shows it in the box.
		PrefsManager.setUserName(RuntimeEnvironment.getApplication(), "Bo");
		endRound(true);
		int rows = savedRows();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof InputNameDialog);
		EditText name = dialog.findViewById(R.id.input_your_name);
		assertEquals("Bo", name.getText().toString());

		// With an empty name, OK must leave the dialog open, the activity running and the rows
		// unchanged.
		name.setText("");
		dialog.findViewById(R.id.ok).performClick();
		waitMs(0);
		assertTrue(dialog.isShowing());
		assertFalse(_activity.isFinishing());
		assertEquals(rows, savedRows());

		name.setText("Ann");
		dialog.findViewById(R.id.ok).performClick();
		waitMs(0);
		assertFalse(dialog.isShowing());
		assertTrue(_activity.isFinishing());
		assertEquals("Ann", PrefsManager.getUserName(_activity));

		// A fresh StartActivity reads the saved list, and the first row must carry the name just
		// entered.
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		ListView list = start.findViewById(R.id.startTop5);
		TextView player = list.getAdapter().getView(0, null, list).findViewById(R.id.ScorePlayer);
		assertEquals("Ann", player.getText().toString());
	}

	@Test
	public void cancelSavesNothingAndClosesTheGame() throws Exception {
		endRound(true);
		int rows = savedRows();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.cancel).performClick();
		waitMs(0);
		assertFalse(dialog.isShowing());
		assertTrue(_activity.isFinishing());
		assertEquals(rows, savedRows());
	}

	@Test
	public void aScoreNotAboveTheFifthBestClosesTheGameWithoutDialog() throws Exception {
		// No kiss: score 0, which does not beat the fifth best (0 while fewer than five are saved).
		endRound(false);
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(_activity.isFinishing());
	}
}
