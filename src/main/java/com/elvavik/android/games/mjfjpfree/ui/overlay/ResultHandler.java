/*
 * Answers any message, whatever its code, by asking the overlay's result view to lay itself out
 * again on the handler's thread.
 */
package com.elvavik.android.games.mjfjpfree.ui.overlay;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the UI thread: lays out the result view again after LayoutTask asked for it.
 */
final class ResultHandler extends Handler {
	final ResultOverlay overlay;

	ResultHandler(ResultOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public void handleMessage(Message msg) {
		overlay.resultView.requestLayout();
	}
}
