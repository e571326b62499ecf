/*
 * Minimal flow. Action 0 plays the next round on a ResumeThread, and action 8 starts the game only
 * on its first arrival. Every action is then passed on to BaseFlow.onAction.
 */
package com.elvavik.android.games.mjfjpfree.flow;

import android.app.Activity;

import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.ui.overlay.OverlayCallback;

public final class SimpleFlow extends BaseFlow {

	private int mode;
	
	public SimpleFlow(Activity context, MahjongTableView gameView, int type) {
		super(context, gameView);
		this.mode = type;
	}
	
	public final void onAction(int actionCode, OverlayCallback callback) {
		switch (actionCode) {
		case 0: 
			new ResumeThread(this).start();
			break;
		case 5:
			game.getRoundNumber();
			break;
		case 8:
			// Clearing firstRun here stops a later action 8 from restarting the game.
			if (firstRun) { 
				firstRun = false;
				game.startGame(); 
			}
			break;
		}
		super.onAction(actionCode, callback);
	}
	
	public final int getMode() {
		return mode;
	}
	
	public final void bindScreen() {
		super.bindScreen();
	}
	
	public final void finishFlow() {
		super.finishFlow(); 
	}
	
}
