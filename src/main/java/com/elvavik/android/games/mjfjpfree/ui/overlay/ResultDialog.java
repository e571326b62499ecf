package com.elvavik.android.games.mjfjpfree.ui.overlay;

import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.flow.ActionListener;

/**
 * The flow's screen on the table: it hands the action codes to the flow bound with setListener (8
 * the table is ready, 0 a hand's result closed, 5 a message closed) and holds the dialog a story
 * step shows (mode, speaker, message).
 */
public final class ResultDialog {
	private final MahjongTableView tableView;
	private ActionListener listener;
	private int mode;
	private String message;
	private String speaker;
	private boolean shown;

	public ResultDialog(MahjongTableView tableView) {
		this.tableView = tableView;
	}

	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	public void sendAction(int actionCode, OverlayCallback callback) {
		if (listener != null) {
			listener.onAction(actionCode, callback);
		}
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSpeaker(String speaker) {
		this.speaker = speaker;
	}

	public void showDialog() {
		shown = true;
		tableView.sendRefreshMessage();
	}

	/**
	 * Closes the dialog, or the overlay that is shown, and then runs the thread.
	 */
	public void closeThen(Thread thread) {
		shown = false;
		GameOverlay overlay = tableView.getGameOverlay();
		if (overlay != null) {
			overlay.closeWith(thread);
		} else if (thread != null) {
			thread.start();
		}
	}
}
