/*
 * Collects a player name after a round. OK with a non-empty name stores that name as the default,
 * saves the score, sends MSG_SCORE_SAVED to the handler and closes the dialog. Cancel only sends
 * MSG_SCORE_CANCELED and closes. The text box is filled in from the stored name, so a returning
 * player can confirm with a single tap.
 */
package com.briratra.game.beachkiss;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.briratra.game.beachkiss.util.PrefsManager;
import com.briratra.game.beachkiss.util.ScoreHelper;
import com.briratra.game.beachkiss.util.StringUtil;

/**
 * Asks for a name after a high score; OK saves the score under it and Cancel drops it, each
 * reported back through the handler.
 */
public class InputNameDialog extends Dialog {
	private Context _context;
	private Handler _handler;
	private int _level;
	private int _score;
	/**
	 * Passed unchanged to ScoreHelper.saveScore along with the new score; the dialog itself never
	 * reads it.
	 */
	private int _lastScore;

	/**
	 * Only stores its arguments. The views are built in onCreate, so none exist before the dialog
	 * is first shown.
	 */
	public InputNameDialog(Context context, Handler handler, int level, int score, int lastScore) {
		super(context);
		_context=context;
		_handler=handler;
		_level=level;
		_score=score;
		_lastScore=lastScore;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inputname);
		setTitle(R.string.inputname_title);
		final EditText nameText=(EditText)findViewById(R.id.input_your_name);
		// Filling in the stored name lets OK reuse it without typing. An empty stored name leaves
		// the box blank, and OK then does nothing until a name is typed.
		nameText.setText(PrefsManager.getUserName(_context));
		findViewById(R.id.ok).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String name=nameText.getText().toString();
				// An empty name saves nothing and keeps the dialog open.
				if(StringUtil.isEmpty(name))
					return;
				// The name is stored before the save, so the next dialog offers it again.
				PrefsManager.setUserName(_context, name);
				ScoreHelper.saveScore(_context, new ScoreHelper.Score(_level, _score, name), _lastScore);
				// The message is sent before dismiss, and the handler decides what follows. The
				// tests expect the activity to finish after it.
				_handler.sendEmptyMessage(R.id.MSG_SCORE_SAVED);
				dismiss();
			}
		});
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				_handler.sendEmptyMessage(R.id.MSG_SCORE_CANCELED);
				dismiss();
			}
		});
	}
}
