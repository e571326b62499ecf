/*
 * Robolectric tests that run TournamentResultThread directly on a game screen opened with type 4
 * and a cup index, without the lobby. openCup keeps MJ16Activity.ticketCount equal to ItemStore
 * item 0 and waits for the stage intro overlay. result builds a TournamentFlow at a chosen stage
 * and rank, runs the thread on the test thread and idles the main looper so its dialog or
 * ResultView page appears. leaveGame destroys the screen, waits while the table is busy and resets
 * GameOverlay.visible so the next test does not find it set.
 */
package com.elvavik.android.games.mjfjpfree.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elvavik.android.games.mjfjpfree.MJ16Activity;
import com.elvavik.android.games.mjfjpfree.MJ16ViewActivity;
import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.R;
import com.elvavik.android.games.mjfjpfree.Strings;
import com.elvavik.android.games.mjfjpfree.database.ItemStore;
import com.elvavik.android.games.mjfjpfree.model.ResultData;
import com.elvavik.android.games.mjfjpfree.ui.RewardDialog;
import com.elvavik.android.games.mjfjpfree.ui.overlay.GameOverlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h442dp-land")
public class TournamentResultThreadTest {
	private ActivityController<MJ16ViewActivity> controller;
	private MJ16ViewActivity activity;
	private MahjongTableView table;

	/** The game screen of a new 優閒盃, with its stage intro shown. */
	@Before
	public void openCup() throws Exception {
		// The static count starts equal to the stored one, which the final test compares both
		// against.
		MJ16Activity.ticketCount = ItemStore.getCount(RuntimeEnvironment.getApplication(), 0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MJ16ViewActivity.class).putExtra("type", 4).putExtra("tournament", 0);
		controller = Robolectric.buildActivity(MJ16ViewActivity.class, intent).setup();
		activity = controller.get();
		// The table is the first child of the first child of the content view.
		table = (MahjongTableView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		// Polls every 5 ms, idling the main looper, and fails if no overlay appears within 10 s.
		for (long end = System.currentTimeMillis() + 10000; table.getGameOverlay() == null; Thread.sleep(5)) {
			assertTrue(System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@After
	public void leaveGame() throws Exception {
		controller.destroy();
		// Waits until the table is no longer busy before the next test begins.
		while (MahjongTableView.isBusy()) {
			Thread.sleep(5);
		}
		// the static flag of an overlay left on the closed screen
		GameOverlay.visible = false;
	}

	/** Runs the stage result of cup type's stage, the person at rank. */
	private TournamentFlow result(int type, int stage, int rank) {
		TournamentFlow flow = new TournamentFlow(activity, table, type);
		flow.tournament.stageIndex = stage;
		flow.selected = new ResultData();
		flow.selected.rank = rank;
		// run() is called rather than start(), so the whole result is done before the looper is
		// idled.
		new TournamentResultThread(flow).run();
		shadowOf(Looper.getMainLooper()).idle();
		return flow;
	}

	private String shown() {
		return shadowOf((WebView) activity.findViewById(R.id.ResultView)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void aFailedStageOffersARetryForATicketButNotInTheFriendsCup() throws Exception {
		// Rank 4 in stage 1 of cup 0 gets the retry dialog.
		result(0, 1, 4);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(confirm).getMessage().toString().contains(Strings.translate("用1張遊戲劵再挑戰") + "?"));
		ShadowDialog.reset();
		// In cup 5 rank 3 at stage 0 already fails, with no dialog, and the page shows 挑戰失敗
		// instead.
		result(5, 0, 3);
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(shown().contains(Strings.translate("挑戰失敗") + "!"));
		assertFalse(table.tournamentMode);
	}

	@Test
	public void theFinalGivesRanksOneToThreeAnItemAndATrophyAndOthersTwoTickets() throws Exception {
		// Rank 1 in stage 2 of cup 0 gives one of item 100001 and one item from 1 to 9, both shown
		// on the page.
		result(0, 2, 1);
		assertEquals(1, ItemStore.getCount(activity, 100001).intValue());
		int item = 1;
		// Finds the one item from 1 to 9 that was given, to look up its reward text.
		while (ItemStore.getCount(activity, item) == 0) {
			assertTrue("an item of 1 to 9", ++item <= 9);
		}
		assertTrue(shown().contains("images/medal1.png"));
		assertTrue(shown().contains(RewardDialog.getRewardText(activity, item)));

		int tickets = MJ16Activity.ticketCount;
		// Rank 4 in stage 4 of cup 3: the static and stored counts both end where they started.
		result(3, 4, 4);
		assertEquals(tickets - 2 + 2, MJ16Activity.ticketCount);
		assertEquals(tickets, ItemStore.getCount(activity, 0).intValue());
		// None of items 100010 to 100012 is given at rank 4.
		assertEquals(0, ItemStore.getCount(activity, 100010) + ItemStore.getCount(activity, 100011) + ItemStore.getCount(activity, 100012));
		assertTrue(shown().contains(RewardDialog.getRewardText(activity, 0) + "x2"));
		assertFalse(table.tournamentMode);
	}
}
