/*
 * Gives the overlays a common show and close path. show registers the overlay with the table and
 * sets the static visible flag, and finish undoes both before handing control on. Subclasses
 * supply touch handling and drawing, and override closeWith when they have views to hide first.
 */
package com.elvavik.android.games.mjfjpfree.ui.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.elvavik.android.games.mjfjpfree.MJ16ViewActivity;
import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.flow.ActionListener;
import com.elvavik.android.games.mjfjpfree.ui.ActionButton;

/**
 * A panel drawn over the table, one at a time. The table hands it touches (onTouch, then
 * onButtonClick on release) and draws it after the table (arrangeButtons, drawResult). Closing it
 * (closeWith, finish) runs the thread given, or else hands closeCode to the flow.
 */
public abstract class GameOverlay implements OverlayCallback {
	/** True while an overlay is shown. */
	public static boolean visible;
	protected MJ16ViewActivity activity;
	protected MahjongTableView tableView;
	protected ActionButton panel;
	protected Rect panelRect;
	/** 0 while hidden, 1 when shown, then counts the frames drawn up to 4. */
	protected int phase;
	/** The action code the flow gets when the overlay is closed with no thread to run. */
	protected int closeCode;
	/** Who gets closeCode; null for the flow bound to the table's ResultDialog. */
	protected ActionListener listener;

	public void show() {
		visible = true;
		// Drawing counts up from here.
		phase = 1;
		tableView.setGameOverlay(this);
	}

	public abstract Object onTouch(int x, int y, int action, Object hit);

	public void onButtonClick(Object invoker) {
		tableView.sendRefreshMessage();
	}

	public void finish(Thread thread) {
		visible = false;
		phase = 0;
		// Detached before the thread or the notice runs, so either one finds no overlay on the
		// table.
		tableView.setGameOverlay(null);
		// A thread takes the place of the closeCode notice, so the listener hears nothing then.
		if (thread != null) {
			thread.start();
		} else {
			tableView.notifyOverlay(this, closeCode, listener);
		}
	}

	public void onBack() {
		closeWith(null);
	}

	public void onCancel() {
	}

	public void onBitmapReady(Bitmap bitmap, boolean sharing) {
	}

	public void arrangeButtons(Canvas canvas) {
		// show sets 1 and the first three calls take it to 4, where it stays.
		if (phase < 4) {
			phase++;
		}
	}

	public abstract void drawResult(Canvas canvas);

	public void closeWith(Thread thread) {
		finish(thread);
	}
}
