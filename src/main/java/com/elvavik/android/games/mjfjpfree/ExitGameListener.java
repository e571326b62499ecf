/*
 * Finishes the activity given at construction, which closes that screen.
 */
package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 是 in the 離開遊戲? dialog: leaves the app.
 */
final class ExitGameListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	ExitGameListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
