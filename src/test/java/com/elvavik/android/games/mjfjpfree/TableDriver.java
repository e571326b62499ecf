/*
 * Wraps one MJ16ViewActivity for tests. The constructor builds and sets it up and finds the
 * MahjongTableView, tap() sends down-up pairs in bitmap pixels, waitFor() polls until a condition
 * holds, and move() and playHand() act as a passive person. Each action ends with idle(), which
 * runs the main looper and draws the table, since drawing places the buttons and tile rectangles
 * the next tap aims at. leave() must run after each test.
 */
package com.elvavik.android.games.mjfjpfree;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.elvavik.android.games.mjfjpfree.ui.ActionButton;
import com.elvavik.android.games.mjfjpfree.ui.overlay.GameOverlay;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The tests' hands on a game screen: opens it, taps its table, plays the person passively and closes it. */
class TableDriver {
	final ActivityController<MJ16ViewActivity> controller;
	final MJ16ViewActivity activity;
	final MahjongTableView table;

	/** Opens the game screen that this intent (from the title or the lobby) starts. */
	TableDriver(Intent intent) {
		controller = Robolectric.buildActivity(MJ16ViewActivity.class, intent).setup();
		activity = controller.get();
		// The table is the first child of the content view's first child; a change to that layout
		// breaks every test using the driver.
		table = (MahjongTableView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		idle();
	}

	/** Closes the screen if still open and waits for the game thread; an overlay left open keeps no static flag. */
	void leave() throws Exception {
		if (!activity.isDestroyed()) {
			controller.destroy();
		}
		while (MahjongTableView.isBusy()) {
			Thread.sleep(5);
		}
		// GameOverlay.visible is static, and left true it would make the next test's playHand stop
		// at once.
		GameOverlay.visible = false;
	}

	/** Runs the main looper's messages and draws the table, which places its buttons and tiles. */
	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		table.draw(new Canvas(Bitmap.createBitmap(table.getWidth(), table.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** A touch at bitmap pixel x, y. */
	void tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Bitmap pixels times displayScale give view pixels; with scale 2, (100, 50) becomes (200,
		// 100).
		x *= MJ16Activity.displayScale;
		y *= MJ16Activity.displayScale;
		table.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		table.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	void tap(Rect r) {
		tap(r.exactCenterX(), r.exactCenterY());
	}

	void waitFor(Callable<Boolean> done) throws Exception {
		// Polls every 5 ms for up to 60 seconds, running the main looper each time so work posted
		// from the game thread runs; a timeout fails with "the game stalled".
		for (long end = System.currentTimeMillis() + 60000; !done.call(); Thread.sleep(5)) {
			assertTrue("the game stalled", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
		idle();
	}

	/** Waits for the person's turn, or the end of the hand. */
	void waitForTurn() throws Exception {
		waitFor(() -> !MahjongTableView.isBusy() && table.state != null);
	}

	/** The button a passive player taps: pass, give up or draw; null for a discard. */
	ActionButton choice() {
		// Pass comes first, then give up, then draw; only when none shows does move() discard.
		return table.passButton.isVisible() ? table.passButton
				: table.giveUpButton.isVisible() ? table.giveUpButton : table.drawButton.isVisible() ? table.drawButton : null;
	}

	/** The person's move of a passive player: the choice, else discarding the last tile. */
	void move() throws Exception {
		// With no choice showing, the last hand rectangle, the newest tile, is tapped as the
		// discard.
		tap(choice() != null ? choice().getBounds() : table.handRects.lastElement());
	}

	/** Plays the person's turns passively until the hand's result shows. */
	void playHand() throws Exception {
		// The static GameOverlay.visible flag marks the end of the hand; each move is followed by
		// a wait for the next turn.
		for (waitForTurn(); !GameOverlay.visible; waitForTurn()) {
			move();
		}
	}
}
