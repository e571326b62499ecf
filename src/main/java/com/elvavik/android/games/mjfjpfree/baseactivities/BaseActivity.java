/*
 * Shared base for screens that load data over the network. A subclass calls initActivity, calls
 * showLoading, and passes a FetchTask to startFetch. The task replies through handler with message
 * 1, and handleMessage then turns the loading state off. The loading field and its indicators
 * change together through setLoading.
 */
package com.elvavik.android.games.mjfjpfree.baseactivities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.elvavik.android.games.mjfjpfree.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the screens that fetch from the server. It is its own Handler.Callback: a FetchTask
 * hands its reply back as message 1, which ends the loading state.
 */
public class BaseActivity extends Activity implements Handler.Callback {
	
	protected Handler handler;
	/**
	 * startFetch sets this to true, and nothing in this class sets it back.
	 */
	protected boolean requestSent = false;
	private boolean loading = false;
	
	/**
	 * Stands in for super.onCreate, which the subclasses do not call themselves.
	 */
	protected void initActivity(Bundle savedInstanceState, String name) {
		super.onCreate(savedInstanceState);
		setTitle(name);
		// A handler on the main looper runs handleMessage on the UI thread, so setLoading can
		// touch views even when a task replies from another thread.
		handler = new Handler(Looper.getMainLooper(), this);
	}
	
	public boolean handleMessage(Message msg) {
		// Any other message code leaves the loading state as it is, but is still reported as
		// handled.
		if (msg.what == 1) {
			setLoading(false);
		}
		return true;
	}
	
	public boolean isLoading() {
		return loading;
	}
	
	protected void showLoading() {
		setLoading(true);
	}
	
	private void setLoading(boolean on) {
		loading = on;
		setProgressBarIndeterminateVisibility(on);
		// The R.id.loading view is optional. Without it, only the title-bar indicator changes.
		View indicator = findViewById(R.id.loading);
		if (indicator != null) {
			indicator.setVisibility(on ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * A reply that is not a JSON object reads as an empty one.
	 */
	protected Object parseJson(String text) {
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}
	
	protected void startFetch(FetchTask task) {
		// The flag is set before the task starts, so it is already true if the reply arrives
		// quickly.
		requestSent = true;
		task.start();
	}
}
