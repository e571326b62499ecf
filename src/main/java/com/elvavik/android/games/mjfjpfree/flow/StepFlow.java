package com.elvavik.android.games.mjfjpfree.flow;

import android.app.Activity;

import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.model.ScriptEvent;
import com.elvavik.android.games.mjfjpfree.ui.overlay.OverlayCallback;

public final class StepFlow extends BaseFlow { 
	
	MahjongTableView game; 
	
	public StepFlow(Activity owner, MahjongTableView gameView) { 
		super(owner, gameView);
		game = gameView;
	}
	
	public final void onAction(int actionCode, OverlayCallback callback) {
		WaitThread waitThread;
		switch (actionCode) {
		case 0:
			ScriptEvent step = (ScriptEvent)currentStep();
			// Before step.minRound is reached, another round is played instead of jumping.
			if (game.getRoundNumber() < step.minRound) {
				game.nextRound(); 
			} else { 
				super.seekTo(step.jumpId); 
				bindScreen();
				screen.showDialog(); 
			}
			break;
		case 2:
			// On an event entry, the next round starts only after the dialog closes and WaitThread
			// sees the animation end.
			if (super.currentStep() instanceof ScriptEvent) { 
				waitThread = new WaitThread(this);
				screen.closeThen(waitThread);
			} else {
				advance(); 
			}
			break;
		case 4: 
			finishFlow();
			break;
		case 1:
			super.seekNextUnlocked(); 
			// advance increments before reading, so stepping back one makes it land on the entry
			// just found.
			stepIndex--;
			advance(); 
			break;
		case 3:
			super.seekTo(((ScriptEvent)super.currentStep()).jumpId);
			stepIndex--;
			advance();
			break;
		case 6:
			if (firstRun) { 
				firstRun = false;
			}
			advance();
			break;
		case 8:
			if (firstRun) { 
				bindScreen();
				screen.setMode(0x1); 
				screen.showDialog(); 
			}
			break;
		}
		super.onAction(actionCode, callback);
	}
	
}
