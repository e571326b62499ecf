/*
 * Robolectric test of TournamentActivity.initialize's ticket top-up: with the last update 23 hours
 * back the count stays at 20 and the time is kept, while 25 hours back adds ten tickets, stores 30
 * as item 0 and writes the new time under "last_ticket_update".
 */
package com.elvavik.android.games.mjfjpfree.tournament;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import com.elvavik.android.games.mjfjpfree.MJ16Activity;
import com.elvavik.android.games.mjfjpfree.database.ItemStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TournamentActivityTest {

	@Test
	public void tenTicketsOnlyAfter24Hours() {
		Context context = RuntimeEnvironment.getApplication();
		long hour = 60 * 60 * 1000;
		MJ16Activity.ticketCount = ItemStore.getCount(context, 0);
		long before = System.currentTimeMillis() - 23 * hour;
		MJ16Activity.lastTicketUpdate = before;
		TournamentActivity.initialize(context);
		assertEquals(20, MJ16Activity.ticketCount);
		assertEquals(before, MJ16Activity.lastTicketUpdate);

		MJ16Activity.lastTicketUpdate = System.currentTimeMillis() - 25 * hour;
		TournamentActivity.initialize(context);
		assertEquals(30, MJ16Activity.ticketCount);
		assertEquals(30, ItemStore.getCount(context, 0).intValue());
		assertEquals(String.valueOf(MJ16Activity.lastTicketUpdate), ItemStore.readString(context, "last_ticket_update", null));
		// The new time falls within the last hour, so it was reset to the call's time rather than
		// kept 25 hours back.
		assertEquals(true, System.currentTimeMillis() - MJ16Activity.lastTicketUpdate < hour);
	}
}
