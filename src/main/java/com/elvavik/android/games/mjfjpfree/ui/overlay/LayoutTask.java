/*
 * Posts empty message 0 to the overlay's mHandler from a new thread, then ends.
 */
package com.elvavik.android.games.mjfjpfree.ui.overlay;

/**
 * Started by ResultOverlay.drawResult after it moved the result view: asks the UI thread, through
 * the overlay's handler, to lay the view out again.
 */
final class LayoutTask extends Thread {
	final ResultOverlay overlay;

	LayoutTask(ResultOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public void run() {
		overlay.mHandler.sendEmptyMessage(0);
	}
}
