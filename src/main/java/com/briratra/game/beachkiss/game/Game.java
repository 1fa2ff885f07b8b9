/*
 * Owns one round's sprites and a single java.util.Timer that it shares with the helper and with
 * the lover, onlooker and heart sprites. startGame and stopGame turn the background music and all
 * three sprites on or off together, and exitGame cancels the shared timer for good. Touches go
 * first to the background, then to the helper. While the lover is not seen, a press or drag sets
 * kissing and any other action clears it.
 */
package com.briratra.game.beachkiss.game;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;

import com.briratra.game.beachkiss.sprite.BackgroundSprite;
import com.briratra.game.beachkiss.sprite.HeartsSprite;
import com.briratra.game.beachkiss.sprite.LoverSprite;
import com.briratra.game.beachkiss.sprite.OtherpeopleSprite;
import com.briratra.game.beachkiss.sprite.Sprite;
import com.briratra.game.beachkiss.util.SoundManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class Game {
	private Context _context;
	private GameHelper _gameHelper;
	private BackgroundSprite _background;
	private HeartsSprite _heartSprite;

	private SoundManager _soundMgr = null;
	private Timer _timer;
	private HashMap<String,TimerTask> _taskList;
	private TimerTask _timerTask;
	private Handler _handler;
	private OtherpeopleSprite _others;
	private LoverSprite _lover;
	
	public Game(Context context,Handler handler) {
		this._context=context;
		this._handler=handler;
		// One timer is shared by every sprite below, so cancelling it in exitGame ends the tasks
		// of all of them.
		_timer=new Timer();
		_taskList=new HashMap<String,TimerTask>();
		_gameHelper=new GameHelper(_context,
				_timer);
		_background = new BackgroundSprite(context);
		_others=new OtherpeopleSprite(_context, _timer);
		_lover=new LoverSprite(_context, _timer);
		// Onlookers and hearts are linked to the same lover instance that touch input drives.
		_others.bindLover(_lover);
		_heartSprite=new HeartsSprite(_context, _timer);
		_heartSprite.bindLover(_lover);
		_soundMgr = SoundManager.getInstance(_context);
	}

	public void exitGame() {
		if (_timer != null) {
			// A cancelled Timer cannot be reused, so the field is cleared, and the null check
			// makes a second exit do nothing.
			_timer.cancel();
			_timer = null;
		}
	}

	public void startGame() {
		_soundMgr.playBackground();
		_lover.startKiss();
		_others.startWatch();
		_heartSprite.startKissheart();
		
	}

	public void stopGame() {
		_soundMgr.endBackground();
		_lover.stopKiss();
		_others.stopWatch();
		_heartSprite.stopKissheart();
	}

	public GameHelper getHelper() {
		return _gameHelper;
	}

	public void onTouchEvent(MotionEvent event) {
		//first response to background
		
		_background.onTouchBg(event);
		_gameHelper.OnTouchEvent(event);
		int action = event.getAction();
		boolean iskiss=false;
		// Lifting the finger or any other action leaves iskiss false, so releasing the screen
		// stops the kiss.
		if(action==MotionEvent.ACTION_DOWN||action==MotionEvent.ACTION_MOVE){
			iskiss=true;
		}
		// While the lover is seen, touches leave the kissing state unchanged.
		if(_lover.getIsSeen()==false)
			_lover.setIsKissing(iskiss);
	}

	public ArrayList<Sprite> getSpriteList() {
		return _gameHelper.getSpriteList();

	}

	public BackgroundSprite getBackground() {
		return _background;
	}

	public OtherpeopleSprite getOthers() {
		return _others;
	}

	public LoverSprite getLover() {
		return _lover;
	}

	public HeartsSprite getHeartSprite() {
		return _heartSprite;
	}

}
