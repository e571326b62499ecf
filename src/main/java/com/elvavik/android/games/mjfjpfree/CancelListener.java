/*
 * Only dismisses the dialog; the activity passed to the constructor is not kept.
 */
package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 取消 in the 繼續遊戲? dialog: starts nothing.
 */
final class CancelListener implements DialogInterface.OnClickListener {
	CancelListener(Activity activity) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
