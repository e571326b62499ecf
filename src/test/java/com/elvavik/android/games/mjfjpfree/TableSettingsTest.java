/*
 * Robolectric test that drives a local game to the person's discard turn, then checks that an
 * upward swipe on a hand tile discards it only while AppSettings.wipeDiscard is on. startAtDiscard
 * launches the title screen, starts a local game and wraps the new screen in a TableDriver, whose
 * table every later step reads. swipe turns bitmap rectangles into screen touches. The @After hook
 * leaves the game, so startAtDiscard must have set driver first.
 */
package com.elvavik.android.games.mjfjpfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h442dp-land")
public class TableSettingsTest {
	private TableDriver driver;
	private MahjongTableView table;

	@After
	public void leaveGame() throws Exception {
		driver.leave();
	}

	/**
	 * The person's turn with a tile to discard, the computer unpaced until then. 自動摸牌 draws it
	 * unless a claim is offered too; then the person passes or draws.
	 */
	private void startAtDiscard() throws Exception {
		AppSettings.fastMode = true;
		MJ16Activity title = MJ16ActivityTest.launch();
		MJ16Activity.startLocalGame(title, 0);
		driver = new TableDriver(shadowOf(title).getNextStartedActivity());
		table = driver.table;
		// The loop stops on a hand that holds a tile to discard: 17 tiles gives 17 % 3 == 2 and
		// ends it, while 16 gives 1 and waits for another turn.
		do {
			driver.waitForTurn();
			// Swiping an offered choice with dy 0 acts as a plain tap on it.
			if (driver.choice() != null) {
				swipe(driver.choice().getBounds(), 0);
			}
		} while (table.handRects.size() % 3 != 2);
		AppSettings.fastMode = false;
	}

	/** A touch going down on r and up dy bitmap pixels lower. */
	private void swipe(Rect r, int dy) {
		float s = MJ16Activity.displayScale;
		long t = SystemClock.uptimeMillis();
		// Rect coordinates are in bitmap pixels, so they are scaled by displayScale to land on the
		// same spot of the view.
		table.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX() * s, r.exactCenterY() * s, 0));
		// The up event comes 80 ms after the down, at the same x and dy bitmap pixels lower; -60
		// moves it up.
		table.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, r.exactCenterX() * s, (r.exactCenterY() + dy) * s, 0));
	}

	@Test
	public void swipeUpDiscardsOnlyWithWipeDiscard() throws Exception {
		startAtDiscard();
		int tiles = table.handRects.size();
		AppSettings.wipeDiscard = false;
		swipe(table.handRects.get(0), -60);
		// With wipeDiscard off, the same swipe leaves the hand at its size.
		assertEquals(tiles, table.state.players[0].handTiles.size());
		AppSettings.wipeDiscard = true;
		swipe(table.handRects.get(0), -60);
		assertTrue(MahjongTableView.isBusy());
		// the game thread takes the new state before the next move's pause
		Thread.sleep(200);
		assertEquals(tiles - 1, table.state.players[0].handTiles.size());
	}
}
