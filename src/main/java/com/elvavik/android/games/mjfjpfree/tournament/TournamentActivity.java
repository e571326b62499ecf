package com.elvavik.android.games.mjfjpfree.tournament;

import android.app.Activity;
import android.content.Context;

import com.elvavik.android.games.mjfjpfree.MJ16Activity;
import com.elvavik.android.games.mjfjpfree.database.ItemStore;

import java.util.Date;

/**
 * The tournament (挑戰賽) screen.
 */
public class TournamentActivity extends Activity {

	public static final long TICKET_PERIOD = 24L * 60 * 60 * 1000;

	/**
	 * 每24小時自動補充10張遊戲劵: once 24 hours have passed since MJ16Activity.lastTicketUpdate,
	 * 10 tickets are added and the current time is stored as the new last_ticket_update.
	 */
	public static void initialize(Context context) {
		long now = new Date().getTime();
		if (now - MJ16Activity.lastTicketUpdate >= TICKET_PERIOD) {
			ItemStore.addItem(context, 0, 10);
			MJ16Activity.ticketCount += 10;
			MJ16Activity.lastTicketUpdate = now;
			ItemStore.putString(context, "last_ticket_update", String.valueOf(now));
		}
	}
}
