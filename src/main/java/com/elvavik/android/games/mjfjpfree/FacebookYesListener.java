/*
 * Opens the address in the facebook_url string resource with an ACTION_VIEW intent, so whichever
 * app handles that link shows the page.
 */
package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 是 in the Facebook dialog: opens the page to like.
 */
final class FacebookYesListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	FacebookYesListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.facebook_url))));
	}
}
