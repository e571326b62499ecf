/*
 * Marks the prepared game intent with is_restore and starts it; the caller has already put the
 * game's other extras on that intent.
 */
package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * 是 in the 繼續遊戲? dialog: starts the game screen restoring the saved game.
 */
final class ContinueGameListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final Intent intent;

	ContinueGameListener(Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	public void onClick(DialogInterface dialog, int which) {
		intent.putExtra("is_restore", true);
		activity.startActivity(intent);
	}
}
