/*
 * Handles the choice to stay in the exit dialog by closing the dialog and nothing else.
 */
package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 否 in the 離開遊戲? dialog: stays on the title screen.
 */
final class StayListener implements DialogInterface.OnClickListener {
	StayListener(Activity activity) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
