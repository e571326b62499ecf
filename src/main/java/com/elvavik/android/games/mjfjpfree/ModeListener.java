/*
 * Maps the position picked in the game-mode list to a screen: the first two rows start a local
 * game of type 0 or 2 through MJ16Activity, the third opens the tournament screen, and every later
 * row opens the network screen with the row shifted down to a link number.
 */
package com.elvavik.android.games.mjfjpfree;

import android.content.DialogInterface;
import android.content.Intent;

import com.elvavik.android.games.mjfjpfree.network.NetworkActivity;
import com.elvavik.android.games.mjfjpfree.tournament.TournamentActivity;

/**
 * The 遊戲模式 list: 本機遊戲, 積分模式, 挑戰賽, then the three network modes.
 */
final class ModeListener implements DialogInterface.OnClickListener {
	private final MJ16Activity activity;

	ModeListener(MJ16Activity activity) {
		this.activity = activity;
	}

	/**
	 * The which value is the tapped row's index, counted from 0. Any index of 3 or more falls to
	 * default, so a seventh row would pass link 3.
	 */
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case 0:
				MJ16Activity.startLocalGame(activity, 0);
				break;
			case 1:
				// Type 2 is the endless points mode.
				MJ16Activity.startLocalGame(activity, 2);
				break;
			case 2:
				activity.startActivity(new Intent(activity, TournamentActivity.class));
				break;
			default:
				// 3-5: 連線 藍牙 / 網路 / 伺服器, the connection screen's links 0-2.
				activity.startActivity(new Intent(activity, NetworkActivity.class).putExtra("link", which - 3));
				break;
		}
	}
}
