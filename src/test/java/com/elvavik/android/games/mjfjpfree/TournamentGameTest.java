/*
 * Robolectric tests of a cup played through the tournament lobby. enter finds the lobby's buttons
 * by label and clicks one, open wraps the started screen in a TableDriver, and the table's overlay
 * and the ResultView page are read to follow stage intros and results. Tickets are checked both in
 * MJ16Activity.ticketCount and in ItemStore item 0, which must agree after each charge. The tests
 * cover two tickets per entry and one per retry, continuing a kept game with no charge, and
 * refusals for too few tickets or an unwon lower cup.
 */
package com.elvavik.android.games.mjfjpfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.elvavik.android.games.mjfjpfree.database.ItemStore;
import com.elvavik.android.games.mjfjpfree.tournament.TournamentActivity;
import com.elvavik.android.games.mjfjpfree.ui.overlay.ResultPanel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h442dp-land")
public class TournamentGameTest {
	private TableDriver driver;
	private MahjongTableView table;

	@After
	public void leaveGame() throws Exception {
		if (driver != null) {
			driver.leave();
		}
	}

	/** Clicks the lobby's 用2張遊戲劵挑戰這比賽 of cup type, or 繼續遊戲 for -1; the screen it starts, or null. */
	private Intent enter(int type) {
		TournamentActivity lobby = Robolectric.buildActivity(TournamentActivity.class).setup().get();
		// The buttons are looked up in the first child of the first child of the content view, so
		// this depends on the lobby's layout.
		ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) lobby.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		String label = type < 0 ? Strings.translate2("繼續遊戲") : Strings.translate("用2張遊戲劵挑戰這比賽");
		// skip counts down over the buttons that match, so type 1 clicks the second matching
		// button and type 2 the third; -1 uses skip 0 and clicks the first 繼續遊戲.
		for (int i = 0, skip = Math.max(type, 0); i < list.getChildCount(); i++) {
			if (list.getChildAt(i) instanceof Button && ((Button) list.getChildAt(i)).getText().equals(label) && skip-- == 0) {
				list.getChildAt(i).performClick();
			}
		}
		// null when the click started no screen, as when entry is refused with a toast.
		return shadowOf(lobby).getNextStartedActivity();
	}

	/** Taps the overlay's button on the middle column (關閉). */
	private void tapClose() throws Exception {
		int x = MJ16Activity.bitmapWidth / 2;
		// Scans the middle column from the bottom row up and taps the first point the overlay
		// answers on ACTION_DOWN; if none answers, nothing is tapped.
		for (int y = MJ16Activity.bitmapHeight - 1; y > 0; y--) {
			if (table.getGameOverlay().onTouch(x, y, MotionEvent.ACTION_DOWN, null) != null) {
				driver.tap(x, y);
				return;
			}
		}
	}

	private void open(Intent intent) {
		driver = new TableDriver(intent);
		table = driver.table;
	}

	private String shown() {
		// The page last loaded into ResultView, which holds the stage intro or result text.
		return shadowOf((WebView) driver.activity.findViewById(R.id.ResultView)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void cupStageIsPlayedToItsResultThenAdvancedOrRetried() throws Exception {
		MJ16ActivityTest.launch();
		AppSettings.fastMode = AppSettings.autoGet = true;
		int tickets = MJ16Activity.ticketCount;
		open(enter(0));
		assertEquals(tickets - 2, MJ16Activity.ticketCount);
		assertEquals(tickets - 2, ItemStore.getCount(driver.activity, 0).intValue());
		driver.waitFor(() -> table.getGameOverlay() instanceof ResultPanel);
		assertTrue(shown().contains(Strings.translate("優閒盃") + " - " + Strings.translate("賽") + " 1"));
		tapClose();
		// Four hands are played, each followed by closing the overlay that ends it.
		for (int hand = 0; hand < 4; hand++) {
			driver.playHand();
			tapClose();
		}
		// rank is 1 plus the number of other players with more money, so a tie does not lower it;
		// two players above gives rank 3.
		int rank = 1;
		for (int i = 1; i < 4; i++) {
			rank += table.state.players[i].money > table.state.players[0].money ? 1 : 0;
		}
		// Ranks 1 to 3 advance; rank 4 gets the retry offer instead.
		if (rank <= 3) {
			driver.waitFor(() -> table.getGameOverlay() instanceof ResultPanel);
			assertTrue(shown().contains(Strings.translate("成功晉級") + "!"));
			assertTrue(shown().contains(Strings.translate("下一關") + ": " + Strings.translate("準決賽")));
			tapClose();
		} else {
			driver.waitFor(() -> ShadowDialog.getLatestDialog() != null);
			AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(shadowOf(confirm).getMessage().toString().contains(Strings.translate("用1張遊戲劵再挑戰") + "?"));
			confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Retrying charges one ticket on top of the two paid to enter, three in all.
			driver.waitFor(() -> MJ16Activity.ticketCount == tickets - 3);
			assertEquals(tickets - 3, ItemStore.getCount(driver.activity, 0).intValue());
		}
		// the next stage, or the same one again: a new game from its first hand
		driver.waitFor(() -> table.getRoundNumber() == 1 && table.state != null && !table.state.gameOver);
	}

	@Test
	public void cupLeftUnfinishedIsContinuedWithoutTickets() throws Exception {
		MJ16ActivityTest.launch();
		open(enter(0));
		driver.waitFor(() -> table.getGameOverlay() instanceof ResultPanel);
		// leaving keeps the game of type 4
		driver.controller.destroy();
		// Counted only after the first entry's charge, so continuing must leave this number
		// unchanged.
		int tickets = MJ16Activity.ticketCount;
		open(enter(-1));
		driver.waitFor(() -> table.getGameOverlay() instanceof ResultPanel);
		assertTrue(shown().contains(Strings.translate("優閒盃") + " - " + Strings.translate("賽") + " 1"));
		assertEquals(tickets, MJ16Activity.ticketCount);
	}

	@Test
	public void cupNeedsTwoTicketsAndTheCupBelowWonFirst() throws Exception {
		MJ16ActivityTest.launch();
		MJ16Activity.ticketCount = 1;
		assertNull(enter(0));
		assertEquals(Strings.translate("需要2張遊戲劵"), ShadowToast.getTextOfLatestToast());
		MJ16Activity.ticketCount = 2;
		assertNull(enter(1));
		assertEquals(Strings.translate("以第一名完成賽事後，才可挑戰更高水平賽事。"), ShadowToast.getTextOfLatestToast());
		// One of item 100001 is what lets cup 1 be entered here.
		ItemStore.addItem(org.robolectric.RuntimeEnvironment.getApplication(), 100001, 1);
		Intent intent = enter(1);
		// The started screen gets type 4 and the cup index as extras.
		assertEquals(4, intent.getIntExtra("type", -1));
		assertEquals(1, intent.getIntExtra("tournament", -1));
		// Cup 2 is still refused, and no screen starts.
		assertNull(enter(2));
	}
}
