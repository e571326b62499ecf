/*
 * Plays local games from the title screen through TableDriver and checks what outlives the game
 * screen. These are the points-mode money and fan total kept in ItemStore, the saved hand offered
 * by the resume dialog, a fan history written only once, and the screenshot and share intent from
 * the result overlay. open() starts a game and answers the resume dialog, move() and
 * TableDriver.playHand() advance it, and tapOverlayButton() finds the overlay's buttons by probing
 * touch hits. leaveGame() waits for the game thread after every test, so the next test never
 * starts beside a running game.
 */
package com.elvavik.android.games.mjfjpfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import com.elvavik.android.games.mjfjpfree.database.ItemStore;
import com.elvavik.android.games.mjfjpfree.model.GameState;
import com.elvavik.android.games.mjfjpfree.model.HandResult;
import com.elvavik.android.games.mjfjpfree.session.GameSession;
import com.elvavik.android.games.mjfjpfree.ui.overlay.GameOverlay;

import java.io.File;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Points mode, saving and resuming a game, capturing and sharing the result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h442dp-land")
public class SavedGameTest {
	private MJ16Activity title;
	private TableDriver driver;
	private MahjongTableView table;

	@Before
	public void launchTitle() throws Exception {
		// Set before the title is launched, so every game opened in the test runs with it.
		AppSettings.fastMode = true;
		title = MJ16ActivityTest.launch();
	}

	@After
	public void leaveGame() throws Exception {
		// driver stays null in a test that never opens a game, such as the tournament one.
		if (driver != null) {
			driver.leave();
		}
	}

	/** 開始 → a local game of this type; a non-zero button answers 繼續遊戲?. */
	private void open(int type, int button) throws Exception {
		MJ16Activity.startLocalGame(title, type);
		// With button 0 no dialog is expected; a non-zero DialogInterface button constant is
		// clicked on the latest dialog, which must be the resume question.
		if (button != 0) {
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The game screen is built from the intent the title started; getNextStartedActivity
		// consumes it, so this must come after the dialog's answer.
		driver = new TableDriver(shadowOf(title).getNextStartedActivity());
		table = driver.table;
		driver.waitForTurn();
	}

	/** The person's move of a passive player, and the computer's moves up to the next turn. */
	private void move() throws Exception {
		driver.move();
		driver.waitForTurn();
	}

	/** Taps the overlay's lowest row of buttons at its column-th button from the left (抓圖, 關閉, 分享). */
	private void tapOverlayButton(int column) throws Exception {
		GameOverlay overlay = table.getGameOverlay();
		// Scans rows from the bottom up and, within a row, counts distinct hit objects from left
		// to right. For example, hits A, A, B, B, C take found to 0 at A, 1 at B and 2 at C, so
		// column 2 taps at C's first pixel. The lowest row holding enough buttons wins.
		for (int y = MJ16Activity.bitmapHeight - 1; y > 0; y--) {
			Object last = null;
			int found = -1;
			for (int x = 0; x < MJ16Activity.bitmapWidth; x++) {
				// Only whether onTouch returns an object matters here; the probe passes
				// ACTION_DOWN with no event.
				Object hit = overlay.onTouch(x, y, MotionEvent.ACTION_DOWN, null);
				if (hit != null && hit != last && ++found == column) {
					// The offset of two pixels right and two up puts the tap inside the button
					// rather than on its bottom-left edge.
					driver.tap(x + 2, y - 2);
					driver.waitForTurn();
					return;
				}
				last = hit;
			}
		}
		throw new AssertionError("no such button");
	}

	@Test
	public void pointsModeCarriesMoneyAndPointsToTheNextVisit() throws Exception {
		// These strings are read back as the starting money and fan total when a type 2 game
		// opens.
		ItemStore.putString(title, "endless_money", "31000");
		ItemStore.putString(title, "endless_points", "7");
		open(2, 0);
		assertEquals(31000, table.state.players[0].money);
		assertEquals(7, table.state.players[0].fanTotal);
		driver.playHand();
		int money = table.state.players[0].money;
		int points = table.state.players[0].fanTotal;
		// After a hand, the new totals have already been written back to ItemStore as strings.
		assertEquals(String.valueOf(money), ItemStore.readString(title, "endless_money", null));
		assertEquals(String.valueOf(points), ItemStore.readString(title, "endless_points", null));
		driver.controller.destroy();
		// left before its end: the hand is kept; 否 drops it and a new game goes on from the points
		assertTrue(ItemStore.hasSavedGame(title, 2));
		open(2, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(ItemStore.hasSavedGame(title, 2));
		// Round number 1 shows a new game rather than the saved hand, while money and points carry
		// over.
		assertEquals(1, table.getRoundNumber());
		assertEquals(money, table.state.players[0].money);
		assertEquals(points, table.state.players[0].fanTotal);
	}

	@Test
	public void leftGameIsSavedAndResumesTheSameHand() throws Exception {
		open(0, 0);
		// on to the second hand
		driver.playHand();
		// Closes the first hand's result so the second hand is dealt; the snapshot below is taken
		// at its start.
		tapOverlayButton(1);
		GameState s = table.state;
		// Copies are taken, because the live vectors go on changing and are compared with the
		// restored game after the screen is destroyed.
		Vector hand = new Vector(s.players[0].handTiles);
		Vector discards = new Vector(s.players[1].playedTiles);
		int[] money = { s.players[0].money, s.players[1].money, s.players[2].money, s.players[3].money };
		int left = s.remainingCards;
		int round = table.getRoundNumber();
		driver.controller.destroy();
		assertTrue(ItemStore.hasSavedGame(title, 0));
		MJ16Activity.startLocalGame(title, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(title).getNextStartedActivity());
		open(0, DialogInterface.BUTTON_POSITIVE);
		s = table.state;
		assertEquals(hand, s.players[0].handTiles);
		assertEquals(discards, s.players[1].playedTiles);
		assertEquals(left, s.remainingCards);
		for (int i = 0; i < 4; i++) {
			assertEquals(money[i], s.players[i].money);
		}
		assertEquals(round, table.getRoundNumber());
		// the restored hand plays on
		move();
		// Either a tile was drawn from the wall or the hand ended with an overlay.
		assertTrue(table.state.remainingCards < left || table.getGameOverlay() != null);
	}

	@Test
	public void aHandLeftOnItsResultIsRecordedOnce() throws Exception {
		String empty = LocalFanHistoryActivityTest.shownHistory(title);
		open(2, 0);
		// The session lets playTurn move for the person's seat as the computer would.
		GameSession session = NetworkPlayTest.session(table);
		// the computer plays the person's seat too, hand after hand, until the person wins one
		while (!personWon()) {
			if (table.getGameOverlay() != null) {
				tapOverlayButton(1);
			} else {
				session.playTurn();
				table.startGame();
				driver.waitForTurn();
			}
		}
		String recorded = LocalFanHistoryActivityTest.shownHistory(title);
		// a win whose fans have no row (門風刻 alone) is still counted in its total's range
		assertNotEquals(empty, recorded);
		driver.controller.destroy();
		open(2, DialogInterface.BUTTON_POSITIVE);
		// The resumed game opens on its result overlay; an unchanged history shows the result is
		// not counted a second time.
		driver.waitFor(() -> table.getGameOverlay() != null);
		assertEquals(recorded, LocalFanHistoryActivityTest.shownHistory(title));
	}

	/**
	 * True only while a result overlay shows and some HandResult in state.winners has winner seat
	 * 0; a draw or another seat's win gives false, and the loop plays on.
	 */
	private boolean personWon() {
		if (table.getGameOverlay() != null) {
			for (Object hand : table.state.winners) {
				if (((HandResult) hand).winner == 0) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void resultIsCapturedAndSharedAndAFinishedGameLeavesNoSave() throws Exception {
		// With one round the first hand ends the game, so destroying the screen leaves no save.
		AppSettings.gameRounds = 1;
		open(0, 0);
		driver.playHand();
		tapOverlayButton(0);
		String saved = ShadowToast.getTextOfLatestToast();
		assertTrue(saved.startsWith(Strings.translate2("截圖已儲存至")));
		// The toast is the translated prefix, one separator character, then the file path; the
		// file must be non-empty.
		assertTrue(new File(saved.substring(Strings.translate2("截圖已儲存至").length() + 1)).length() > 0);
		tapOverlayButton(2);
		Intent chooser = shadowOf(driver.activity).getNextStartedActivity();
		// The started activity is a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// Reading one byte through the content resolver proves the shared URI resolves to data.
		assertTrue(driver.activity.getContentResolver().openInputStream(shared).read() >= 0);
		driver.controller.destroy();
		assertFalse(ItemStore.hasSavedGame(title, 0));
	}

	@Test
	public void tournamentGameWithoutSaveIsNotStarted() throws Exception {
		// Type 4 with is_restore set and no saved game for it.
		Intent intent = new Intent(title, MJ16ViewActivity.class).putExtra("type", 4).putExtra("is_restore", true);
		// an activity that finishes in onCreate is not started
		ActivityController<MJ16ViewActivity> controller = Robolectric.buildActivity(MJ16ViewActivity.class, intent).create();
		assertTrue(controller.get().isFinishing());
		controller.destroy();
	}
}
