/*
 * Only dismisses the dialog; the activity passed to the constructor is not kept.
 */
package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 否 in the Facebook dialog.
 */
final class FacebookNoListener implements DialogInterface.OnClickListener {
	FacebookNoListener(Activity activity) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
