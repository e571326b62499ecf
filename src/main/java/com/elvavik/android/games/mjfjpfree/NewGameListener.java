/*
 * Handles the answer that discards a saved game and starts fresh, reusing the game-screen intent
 * prepared by the caller.
 */
package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.elvavik.android.games.mjfjpfree.database.ItemStore;

/**
 * 否 in the 繼續遊戲? dialog: drops the saved game and starts the game screen with a new game.
 */
final class NewGameListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final Intent intent;

	NewGameListener(Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Storing null for the game type read from the intent (0 when absent) clears that type's
		// saved game before the screen starts.
		ItemStore.saveItem(activity, intent.getIntExtra("type", 0), null);
		// The flag is overwritten on the same intent object, so the started screen is told not to
		// restore.
		intent.putExtra("is_restore", false);
		activity.startActivity(intent);
	}
}
