/*
 * Turns the index of the tapped entry in the Action list into the screen it opens: local games
 * through MJ16Activity.startLocalGame, the three stories, the network links, the colour picker,
 * challenges and cups. Indexes with no case fall through and do nothing.
 */
package com.elvavik.android.games.mjfjpfree;

import android.content.DialogInterface;
import android.content.Intent;

import com.elvavik.android.games.mjfjpfree.admin.MJColorPicker;
import com.elvavik.android.games.mjfjpfree.challenge.ChallengeActivity;
import com.elvavik.android.games.mjfjpfree.network.NetworkActivity;
import com.elvavik.android.games.mjfjpfree.tournament.TournamentActivity;

/**
 * The Action list: Play, Play(Endless), Story 1-3, MAP, Network(Server), Network(Local), Bluetooth,
 * Bump, Capture, Admin, Challenge, Tournament.
 */
final class ActionMenuListener implements DialogInterface.OnClickListener {
	private final MJ16Activity activity;

	ActionMenuListener(MJ16Activity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case 0:
				MJ16Activity.startLocalGame(activity, 0);
				break;
			case 1:
				// Type 2 is the endless game, which MJ16ViewActivity runs with SimpleFlow.
				MJ16Activity.startLocalGame(activity, 2);
				break;
			case 2:
			case 3:
			case 4:
				Intent story = new Intent(activity, MJ16ViewActivity.class);
				// With is_local_game true, MJ16ViewActivity builds a RestorableGameSession rather
				// than a SessionManager.
				story.putExtra("is_local_game", true);
				// Entries 2 to 4 become stories 1 to 3. A story above 0 makes MJ16ViewActivity use
				// StepFlow and skip saving on exit.
				story.putExtra("story", which - 1);
				activity.startActivity(story);
				break;
			case 6:
			case 7:
			case 8:
				// Network(Server), Network(Local), Bluetooth: the connection screen's links 2, 1, 0.
				activity.startActivity(new Intent(activity, NetworkActivity.class).putExtra("link", 8 - which));
				break;
			case 11:
				// the colour picker draws with the table's tile bitmaps
				MahjongTableView.loadTileBitmaps(activity);
				activity.startActivity(new Intent(activity, MJColorPicker.class));
				break;
			case 12:
				activity.startActivity(new Intent(activity, ChallengeActivity.class));
				break;
			case 13:
				activity.startActivity(new Intent(activity, TournamentActivity.class));
				break;
			default:
				// MAP, Bump and Capture have no job of their own.
				break;
		}
	}
}
