/*
 * Hosts one fullscreen game round: it builds a Game that shares this activity's handler, binds it
 * to the GameView and passes every touch to it. The game reports back only through handler
 * messages. Time messages move the progress bar, score messages refresh the score text and
 * remember the latest score, and game over stops the game and then queues a save with that
 * remembered score. Saving either finishes the activity at once or opens a name dialog, and its
 * saved or canceled message finishes it. onResume starts the game, onStop stops it, and onDestroy
 * queues an exit that cancels the game's timer.
 */
package com.briratra.game.beachkiss;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briratra.game.beachkiss.constant.ProjectConstants;
import com.briratra.game.beachkiss.game.Game;
import com.briratra.game.beachkiss.util.ScoreHelper;
import com.briratra.game.beachkiss.view.GameView;

public class BeachkissActivity extends Activity {
	private Game _game;
	private int _savedscore;
	private int _lastupdatetime;
	private int _lastupdatescore;
	private boolean     _isInputtingName;
	private int _lasthistory;
	/**
	 * Created while the activity is built on the main thread, so the handler runs there and its
	 * cases can touch views even when messages are sent from timer threads.
	 */
	Handler _handler=new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case R.id.MSG_UPDATE_TIMETEXT:
				ProgressBar timeprogress=(ProgressBar)BeachkissActivity.this.findViewById(R.id.game_status_progress);
				// arg1 is the seconds passed; the bar shows the time left, e.g. with GAME_TIME 60,
				// arg1 15 gives (60-15)*100/60 = 75 percent.
				timeprogress.setProgress((ProjectConstants.GAME_TIME - msg.arg1) * 100 / ProjectConstants.GAME_TIME);
				timeprogress.postInvalidate();
				break;
			case R.id.MSG_UPDATE_SCORETEXT:
				int score=msg.arg1;
				// Remembered because the game-over message carries no score; MSG_GAME_OVER reads
				// this value to build the save message.
				_lastupdatescore=score;
				((TextView)BeachkissActivity.this.findViewById(R.id.game_score_text)).setText("X " + String.valueOf(score));
				BeachkissActivity.this.findViewById(R.id.game_score_text).invalidate();
				break;
			case R.id.MSG_GAME_OVER:
				BeachkissActivity.this._game.stopGame();
				// Posted as a new message instead of calling SaveScore directly, so the save runs
				// after the game has stopped and after any messages already queued.
				Message savescoremsg=BeachkissActivity.this._handler.obtainMessage(R.id.MSG_SAVE_SCORE);
				savescoremsg.arg1=BeachkissActivity.this._lastupdatescore;
				BeachkissActivity.this._handler.sendMessage(savescoremsg);
				break;
			case R.id.MSG_GAME_EXIT:
				BeachkissActivity.this._game.exitGame();
				break;
			case R.id.MSG_SAVE_SCORE:
				BeachkissActivity.this.SaveScore(msg.arg1);
				break;
			case R.id.MSG_SCORE_SAVED:

				// Saving and cancelling both end the round by finishing the activity.
				_isInputtingName=false;
				BeachkissActivity.this.finish();
				break;
			case R.id.MSG_SCORE_CANCELED:
				_isInputtingName=false;
				BeachkissActivity.this.finish();
				break;
			default:
				break;

			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game_layout);
		initGame();
	}

	private void initGame() {
		// The game gets the handler so it can send time, score and game-over messages back to this
		// activity.
		_game=new Game(this, _handler);
		GameView gv=(GameView)this
				.findViewById(R.id.game_view);
		gv.bindGame(_game);
		ProgressBar timeprogress=(ProgressBar)this.findViewById(R.id.game_status_progress);
		// Full bar means zero seconds passed, matching the formula in the time message.
		timeprogress.setProgress(100);


	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		_game.onTouchEvent(event);
		return super.onTouchEvent(event);
	}


	@Override
	protected void onResume() {
		// Runs on every resume, including the first one after onCreate, so starting play lives
		// here rather than in initGame.
		_game.startGame();
		            
		super.onResume();
	}



	@Override
	protected void onStop() {
		_game.stopGame();
		super.onStop();
	}


	@Override
	protected void onDestroy() {
		// Exit is queued rather than called directly, so it runs after onDestroy returns and after
		// any messages still pending.
		Message exitgame=_handler.obtainMessage(R.id.MSG_GAME_EXIT);
		_handler.sendMessage(exitgame);
		super.onDestroy();
	}

	private void SaveScore(int score){
		int topN=ScoreHelper.HIGH_SCORE_COUNT;
		int lasthistory=ScoreHelper.getLastHighScore(this, 0, topN);
		// Only a score strictly above the value returned for the top HIGH_SCORE_COUNT opens the
		// dialog; a tie ends the round with no dialog.
		if(score<=lasthistory){
			this.finish();
		}
		else{
			_isInputtingName=true;
			_savedscore=score;
			_lasthistory=lasthistory;
			// The dialog gets _handler so that its result can come back as a handler message.
			InputNameDialog dialog =new InputNameDialog(this, _handler, 0, _savedscore, _lasthistory);
			dialog.show();
         }

	}

	public Handler getHandler(){
		return _handler;
	}

	
}
