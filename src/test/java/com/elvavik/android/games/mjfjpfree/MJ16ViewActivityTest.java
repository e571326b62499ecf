/*
 * Plays local games end to end on MJ16ViewActivity through a TableDriver: a full hand with its
 * result overlay, the back-key dialog, which action buttons each GameState option shows, refusal
 * of an out-of-turn discard, and the final ranking after the last hand. startLocalGame sets the
 * static AppSettings, starts the game from the title screen and keeps the driver's activity and
 * table. AppSettings.fastMode is set before the title screen starts. The driver must be left after
 * every test, so the @After method leaves it.
 */
package com.elvavik.android.games.mjfjpfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.elvavik.android.games.mjfjpfree.model.GameState;
import com.elvavik.android.games.mjfjpfree.ui.overlay.GameOverlay;
import com.elvavik.android.games.mjfjpfree.ui.overlay.ResultOverlay;
import com.elvavik.android.games.mjfjpfree.ui.overlay.ResultPanel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h442dp-land")
public class MJ16ViewActivityTest {
	private TableDriver driver;
	private MJ16ViewActivity activity;
	private MahjongTableView table;

	/** 開始 → 本機遊戲 from the title screen, with the computer moves unpaced. */
	private void startLocalGame(int rounds) throws Exception {
		AppSettings.fastMode = true;
		MJ16Activity title = MJ16ActivityTest.launch();
		// Read when startLocalGame deals, so 1 makes the first hand the last.
		AppSettings.gameRounds = rounds;
		MJ16Activity.startLocalGame(title, 0);
		// Each driver move first checks that the person has something to do: either a choice
		// button shows, or the hand holds a tile to discard.
		driver = new TableDriver(shadowOf(title).getNextStartedActivity()) {
			@Override
			void move() throws Exception {
				// A hand count of 2 modulo 3, such as 17, holds one tile more than a waiting hand,
				// so a discard is due.
				assertTrue("a discard is due", choice() != null || table.handRects.size() % 3 == 2);
				super.move();
			}
		};
		activity = driver.activity;
		table = driver.table;
	}

	@After
	public void leaveGame() throws Exception {
		driver.leave();
	}

	/** Taps the overlay's button on the middle column (關閉). */
	private void tapClose() {
		// Probes onTouch with a null event from the bottom edge upward along the middle column.
		// The first y that hits a button gets the real tap, and if none does the method fails.
		GameOverlay overlay = table.getGameOverlay();
		int x = MJ16Activity.bitmapWidth / 2;
		for (int y = MJ16Activity.bitmapHeight - 1; y > 0; y--) {
			if (overlay.onTouch(x, y, MotionEvent.ACTION_DOWN, null) != null) {
				driver.tap(x, y);
				return;
			}
		}
		throw new AssertionError("no button to close the overlay");
	}

	@Test
	public void localGamePlaysHandShowsResultAndDealsNext() throws Exception {
		startLocalGame(8);
		driver.playHand();
		assertTrue(table.getGameOverlay() instanceof ResultOverlay);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ResultView).getVisibility());
		tapClose();
		assertFalse(GameOverlay.visible);
		// Closing the result deals the next hand as round 2.
		assertEquals(2, table.getRoundNumber());
		driver.waitForTurn();
		assertFalse(table.state.gameOver);
	}

	@Test
	public void backAsksBeforeLeavingTheGame() throws Exception {
		startLocalGame(8);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(Strings.translate2("離開遊戲") + "?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Finishing is posted from the dialog's handler, so the looper must run before isFinishing
		// turns true.
		driver.idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void buttonsFollowTheOptionsOfTheState() throws Exception {
		startLocalGame(8);
		driver.waitForTurn();
		GameState s = table.state;
		// All options are cleared first, so each later update shows only the buttons for the
		// options set after it.
		s.canGetTile = s.canWu = s.canPong = s.canListenType = s.canGiveup = false;
		s.canShungType = 0;
		s.canGongTiles.clear();
		s.canPong = true;
		s.canGiveup = true;
		// Pong with give-up allowed shows pong and pass; the draw, chow and give-up buttons stay
		// hidden.
		table.updateButtons();
		assertTrue(table.pongButton.isVisible() && table.passButton.isVisible());
		assertFalse(table.giveUpButton.isVisible() || table.drawButton.isVisible() || table.chowButton.isVisible());
		s.canPong = false;
		s.canGetTile = true;
		// Draw with give-up allowed shows draw and give up, and pong and pass go away.
		table.updateButtons();
		assertTrue(table.drawButton.isVisible() && table.giveUpButton.isVisible());
		assertFalse(table.pongButton.isVisible() || table.passButton.isVisible());
		s.canWu = true;
		table.updateButtons();
		// A hand holding a drawn tile (count 2 modulo 3) offers tsumo, and any other hand offers
		// ron.
		assertEquals(s.players[0].handTiles.size() % 3 == 2, table.tsumoButton.isVisible());
		assertEquals(s.players[0].handTiles.size() % 3 != 2, table.ronButton.isVisible());
		s.players[0].active = false;
		table.updateButtons();
		// An inactive seat sees no draw or win button, whatever the options say.
		assertFalse(table.drawButton.isVisible() || table.tsumoButton.isVisible() || table.ronButton.isVisible());
	}

	@Test
	public void discardIsRefusedOutOfTurn() throws Exception {
		startLocalGame(8);
		driver.waitForTurn();
		// Passes on claims or draws until the hand holds a tile to discard.
		while (table.handRects.size() % 3 != 2) {
			driver.tap((table.passButton.isVisible() ? table.passButton : table.drawButton).getBounds());
			driver.waitForTurn();
		}
		int tiles = table.handRects.size();
		// With the seat inactive, tapping a tile starts nothing and leaves the hand as it was.
		table.state.players[0].active = false;
		driver.tap(table.handRects.lastElement());
		assertFalse(MahjongTableView.isBusy());
		assertEquals(tiles, table.state.players[0].handTiles.size());
		table.state.players[0].active = true;
		// the computer moves are paced again, so the person's next draw is far off
		AppSettings.fastMode = false;
		driver.tap(table.handRects.lastElement());
		assertEquals(tiles - 1, table.state.players[0].handTiles.size());
	}

	@Test
	public void lastHandEndsGameWithPersonsRank() throws Exception {
		startLocalGame(1);
		driver.playHand();
		assertTrue(table.isGameOver());
		int rank = 1;
		for (int i = 1; i < 4; i++) {
			// Rank is one plus the number of seats holding strictly more money, so a tie does not
			// push the person down.
			rank += table.state.players[i].money > table.state.players[0].money ? 1 : 0;
		}
		tapClose();
		// The final panel appears after the result overlay closes and may take up to 5 seconds;
		// the loop keeps running the looper until then.
		for (long end = System.currentTimeMillis() + 5000; !(table.getGameOverlay() instanceof ResultPanel); Thread.sleep(5)) {
			assertTrue(System.currentTimeMillis() < end);
			driver.idle();
		}
		WebView view = (WebView) activity.findViewById(R.id.ResultView);
		assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains(Strings.translate("排名") + ": " + rank));
		tapClose();
		// Closing the final panel ends the game and finishes the activity.
		assertTrue(activity.isFinishing());
	}
}
