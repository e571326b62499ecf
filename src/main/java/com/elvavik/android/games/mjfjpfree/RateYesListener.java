/*
 * Handles acceptance in the rating dialog by unlocking the extra wallpapers, then sending the user
 * to the store page.
 */
package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elvavik.android.games.mjfjpfree.database.ItemStore;

/**
 * 是 in the rating dialog: opens this app's store page and unlocks the promised backgrounds.
 */
final class RateYesListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	RateYesListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The stored flag keeps the unlock across launches.
		ItemStore.putString(activity, "is_wallpaper_unlocked", "Y");
		// The static flag updates the current process, so the settings screen built afterwards
		// lists every wallpaper.
		MJ16Activity.wallpaperUnlocked = true;
		// The market: scheme with the app's own package name opens its store listing. The unlock
		// is already saved before this call.
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
