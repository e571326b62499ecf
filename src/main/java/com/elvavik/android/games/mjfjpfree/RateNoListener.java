/*
 * Handles the refusal in the rating dialog by closing the dialog and nothing else.
 */
package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 否 in the rating dialog.
 */
final class RateNoListener implements DialogInterface.OnClickListener {
	RateNoListener(Activity activity) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
