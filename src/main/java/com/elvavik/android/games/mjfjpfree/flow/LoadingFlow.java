/*
 * Drives the end-of-game result sequence. While a game runs, action 0 plays the next round. Once
 * the game is over, action 0 loads the result data on a DataLoadThread, the next action 5 builds
 * the result panel on a ViewLoadThread, and a further 5 finishes the activity. loadState goes from
 * -1 to 0 to 1, so each stage starts only once.
 */
package com.elvavik.android.games.mjfjpfree.flow;

import android.app.Activity;

import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.model.ResultData;
import com.elvavik.android.games.mjfjpfree.ui.overlay.OverlayCallback;
import com.elvavik.android.games.mjfjpfree.ui.overlay.ResultPanel;

public final class LoadingFlow extends BaseFlow {
	
	private int mode = -1;
	ResultData loaded; 
	ResultPanel loadedView = null;
	private int loadState;
	
	public LoadingFlow(Activity owner, MahjongTableView gameView, int type) {
		super(owner, gameView);
		loadState = -1;
		mode = type;
	}
	
	public final void onAction(int actionCode, OverlayCallback callback) { 
		switch (actionCode) {
		case 0:
			if (game.isGameOver()) {
				if (loadState == -1) {
					loadState = 0;
					game.sendRefreshMessage();
					new DataLoadThread(this).start();
				}
			} else {
				game.nextRound();
			}
			break;
		case 5:
			if (game.isGameOver()) {
				if (loadState == 0) {
					loadState = 1;
					game.sendRefreshMessage();
					new ViewLoadThread(this).start();
				} else if (loadState == 1) {
					activity.finish();
				}
			}
			break;
		case 8:
			// firstRun makes sure a repeated action 8 starts the game only once.
			if (firstRun) {
				firstRun = false;
				game.startGame(); 
			}
			break;
		}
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
