/*
 * Shows the challenge list screen and keeps the list it shows up to date. onCreate first loads the
 * last stored challenge_list JSON from ItemStore. When the window gains focus, a fetch is started,
 * carrying the stored version if there is one. handleMessage takes the reply string under what 1,
 * replaces the cached JSON when the reply has a challenge_list key, and stores it again before
 * passing the message to the base class.
 */
package com.elvavik.android.games.mjfjpfree.challenge;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.elvavik.android.games.mjfjpfree.AppSettings;
import com.elvavik.android.games.mjfjpfree.R;
import com.elvavik.android.games.mjfjpfree.baseactivities.BaseActivity;
import com.elvavik.android.games.mjfjpfree.baseactivities.FetchTask;
import com.elvavik.android.games.mjfjpfree.database.ItemStore;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeActivity extends BaseActivity implements Handler.Callback {
	
	private JSONObject challengeData = null; 
	
	public boolean handleMessage(Message msg) {
        // Only what 1, a fetched reply string, is handled here; every message still goes on to
        // super.handleMessage.
        switch (msg.what) { 
	        case 1:
	    		 String str = (String)msg.obj;
	    		 if (str != null) {
	    			 JSONObject json = (JSONObject) parseJson(str);
	    			 if (json.opt("challenge_list")!=null) {
	    				 // The reply replaces the cached data only when opt("challenge_list") is
	    				 // non-null. Otherwise the copy loaded in onCreate stays in use.
	    				 challengeData = json;
	    				 try {
	    					 System.out.println(challengeData.toString(2));
	    				 } catch (JSONException e) {
	    					 e.printStackTrace();
	    				 }
	    				 // opt returns JSONObject.NULL for a key holding JSON null, so the check
	    				 // above passes for such a reply. isNull is true in that case, so only a
	    				 // real list value is written back to the store.
	    				 if (!challengeData.isNull("challenge_list")) { 
	    					 ItemStore.putString(this, "challenge_list", challengeData.toString());
	    				 }
	    			 }
	    		 }
	    		 break;
        }
    	return super.handleMessage(msg);                        
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState, "Challenge"); 
		
		// Android requires window features to be requested before setContentView, which is why
		// this comes first.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		
		try {
			// The null default means nothing has been stored yet, and challengeData then stays
			// null.
			String data = ItemStore.readString(this, "challenge_list", null);
			if (data != null)
				challengeData = new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.challenge_activity);	
	}
	
	public void onWindowFocusChanged(boolean hasFocus) {
		// A fetch is only started when no loading is in progress and requestSent is not set.
		if (hasFocus && !isLoading() && !requestSent) {
			if(!isLoading())
				try {
					// The version parameter is added only when cached data exists. If that data
					// has no numeric version, getInt throws, so no fetch starts and no loading
					// indicator is shown.
					startFetch(new FetchTask(this, 
							"http://www.game-server.example:8080/s?req=challenge_list&lang_id=" + AppSettings.language + 
							(challengeData == null ? "" : "&version=" + challengeData.getInt("version")), 
							0));
					showLoading();
				} catch (JSONException e) {
					e.printStackTrace();
				}				
		}
		super.onWindowFocusChanged(hasFocus);
	}
	
}
