package com.elvavik.android.games.mjfjpfree.flow;

import android.app.Activity;

import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.model.ScriptEvent;
import com.elvavik.android.games.mjfjpfree.model.ScriptStep;
import com.elvavik.android.games.mjfjpfree.ui.overlay.OverlayCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class StepFlow extends BaseFlow { 
	
	MahjongTableView game; 
	
	public StepFlow(Activity owner, MahjongTableView gameView) { 
		super(owner, gameView);
		game = gameView;
	}
	
	/**
	 * Walks story number story: its script is the asset story/<story>.txt, one entry a line with
	 * the fields split by |, "step|background|speaker|message" or
	 * "event|id|kind|jumpId|minRound", followed for kinds 1 and 2 by the step's three fields. An
	 * empty background keeps the one shown; other lines are comments.
	 */
	public StepFlow(Activity owner, MahjongTableView gameView, int story) {
		this(owner, gameView);
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(owner.getAssets().open("story/" + story + ".txt"), "UTF-8"));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				String[] f = line.split("\\|", -1);
				if (f[0].equals("step")) {
					steps.addElement(readStep(f, 1));
				} else if (f[0].equals("event")) {
					ScriptEvent event = new ScriptEvent();
					event.id = Integer.parseInt(f[1]);
					event.kind = Integer.parseInt(f[2]);
					event.jumpId = Integer.parseInt(f[3]);
					event.minRound = Integer.parseInt(f[4]);
					if (f.length > 5)
						event.step = readStep(f, 5);
					steps.addElement(event);
				}
			}
			in.close();
		} catch (IOException e) {
			// an unreadable script ends the flow at the first tap
			e.printStackTrace();
		}
	}
	
	private static ScriptStep readStep(String[] f, int from) {
		ScriptStep step = new ScriptStep();
		step.background = f[from].length() > 0 ? f[from] : null;
		step.speaker = f[from + 1];
		step.message = f[from + 2];
		return step;
	}
	
	public final void onAction(int actionCode, OverlayCallback callback) {
		switch (actionCode) {
		case 0:
			ScriptEvent event = (ScriptEvent)currentStep();
			// Before event.minRound is reached, another round is played instead of jumping.
			if (game.getRoundNumber() < event.minRound) {
				game.nextRound(); 
			} else { 
				super.seekTo(event.jumpId); 
				bindScreen();
				screen.showDialog(); 
			}
			break;
		case 2:
			// On an event entry, the next round starts only after the dialog closes and WaitThread
			// sees the animation end.
			if (super.currentStep() instanceof ScriptEvent) { 
				screen.closeThen(new WaitThread(this));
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
