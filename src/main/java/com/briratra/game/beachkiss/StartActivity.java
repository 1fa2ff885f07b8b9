/*
 * Shows the title screen: a play button that opens BeachkissActivity, and a disabled list of the
 * best stored scores. The list is rebuilt in every onResume, so scores saved during a round appear
 * when the player returns.
 */
package com.briratra.game.beachkiss;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.briratra.game.beachkiss.constant.ProjectConstants;
import com.briratra.game.beachkiss.util.ScoreHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartActivity extends Activity  {
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.start_layout);
		Button play=(Button)findViewById(R.id.startBtnPlay);
		// Each click starts a new game activity on top of this screen.
		play.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StartActivity.this,BeachkissActivity.class);
	            startActivity(intent); 
				
			}
			
		});

		
	}
	/**
	 * Fills the startTop5 list with up to n entries; fewer stored scores give a shorter list,
	 * and none give an empty one.
	 */
	protected void setListView(int n){
		List<ScoreHelper.Score> topN=ScoreHelper.getTopNScore(this, 0, n);
		ArrayList<Map<String, String>> itemlist = new ArrayList<Map<String, String>>();
		int tempn;
		// Clamps the loop to the list size so get(i) stays in range; for example, n 5 with 3
		// stored scores shows ranks 1 to 3.
		if(n>topN.size())
		{
			tempn=topN.size();
		}
		else
		{
			tempn=n;
		}
		for(int i=0;i<tempn;i++){
			String name=topN.get(i).name;
			int scorevalue=topN.get(i).score;
			Map<String, String> item=new HashMap<String, String>();
			// Rank is the position in the returned list plus one, so it follows that list's order.
			item.put("rank", String.valueOf(i+1));
			item.put("name", name);
			item.put("score", String.valueOf(scorevalue));
			itemlist.add(item);
		}
		// Keys and view ids pair up by position: rank, then name, then score.
		SimpleAdapter listItemAdapter=new SimpleAdapter(this,itemlist,R.layout.score,
				new String[]{"rank",
				             "name",
				             "score"},
				             new int[]{R.id.ScoreRank,R.id.ScorePlayer,R.id.ScoreNum});
		ListView listview=(ListView)findViewById(R.id.startTop5);
		listview.setAdapter(listItemAdapter);
		// Disabled so the rows ignore touches and act only as a display.
		listview.setEnabled(false);
	}
	@Override 
    protected void onResume()  { 
        super.onResume();  
        // Both orientations end up with DISPLAY_SCORE_TOPN rows.
        int n=ProjectConstants.DISPLAY_SCORE_TOPN;
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
            {
        	n=ProjectConstants.DISPLAY_SCORE_TOPN;
            }            
        setListView(n);
	}

}
