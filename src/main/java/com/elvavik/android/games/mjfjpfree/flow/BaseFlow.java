/*
 * Base for the scripted flows that drive the result dialog over the mahjong table. steps holds
 * ScriptStep and ScriptEvent objects in order, and stepIndex points at the current one. bindScreen
 * must run before advance or finishFlow, because both use screen. advance shows the next step's
 * message, speaker and background, and sets a dialog mode from an event's kind. seekTo and
 * seekNextUnlocked move stepIndex onto an event.
 */
package com.elvavik.android.games.mjfjpfree.flow;

import android.app.Activity;

import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.model.ScriptEvent;
import com.elvavik.android.games.mjfjpfree.model.ScriptStep;
import com.elvavik.android.games.mjfjpfree.ui.overlay.OverlayCallback;
import com.elvavik.android.games.mjfjpfree.ui.overlay.ResultDialog;

import java.util.Vector;

public abstract class BaseFlow implements ActionListener {

	protected int stepIndex;
	protected Vector steps;
	protected MahjongTableView game;
	protected ResultDialog screen;
	protected boolean firstRun;
	protected Activity activity;
	
	public BaseFlow(Activity owner, MahjongTableView gameView) {
		steps = new Vector();
		// Starting at -1 makes the first advance land on index 0.
		stepIndex = -1;
		firstRun = true;
		game = gameView;
		activity = owner;
	}
	
	private void incrementIndex() {
		stepIndex++;
	}
	
	public void onAction(int actionCode, OverlayCallback callback) {};
	
	protected final Object currentStep() {
		return steps.elementAt(stepIndex);
	}
	
	public void bindScreen() {
		screen = game.getResultDialog();
		screen.setListener(this);
	}
	
	public void finishFlow() {
		// Setting stepIndex to the size of steps marks the flow as ended; WaitThread checks for
		// this.
		stepIndex = steps.size(); 
		// The activity is finished only after the dialog has closed.
		screen.closeThen(new FinishThread(this));
	}
	
	protected final void seekNextUnlocked() {
		// The scan starts at the current index, so a current kind 0 event matches itself. With no
		// match, stepIndex is left unchanged.
		for (int i = stepIndex; i< steps.size(); i++) {
			Object step = steps.elementAt(i);
			if (step instanceof ScriptEvent) {
				ScriptEvent s = (ScriptEvent)step;
				if (s.kind == 0) {
					stepIndex = i; 
					break;
				}
			}
		}
	}
	
	protected final void advance() {
		ScriptStep step;
		// Advancing past the last entry ends the flow.
		if (stepIndex == steps.size() - 1) { 
			finishFlow();
		} else {
			incrementIndex();
			Object stepObj = currentStep();
			if (stepObj instanceof ScriptEvent) {
				ScriptEvent event = (ScriptEvent)stepObj;
				if (event.kind == 2) { 
					step = event.step;
					screen.setMode(0x2);
				} else if (event.kind == 1) { 
					step = event.step;
					screen.setMode(0);
				} else {
					// Other kinds use up two indexes: the event and the entry after it, which is
					// read as a ScriptStep. For example, from index 2 with a kind 3 event at 3,
					// the layout is reset and the step at 4 is shown.
					switch (event.kind) {
					case 0: 
						screen.setMode(0);
						break;
					case 3: 
						game.resetLayoutState();
						break;
					}
					incrementIndex();
					step = (ScriptStep)currentStep();
				}
			} else {
				step = (ScriptStep)stepObj;
			}
			// A null background keeps the one currently shown.
			if (step.background != null)
				game.setBackgroundName(step.background);
			screen.setMessage(step.message);
			screen.setSpeaker(step.speaker);
		}
	}
	
	protected final void seekTo(int id) { 
		if (id == ScriptEvent.NO_ID)
			return;
		// Leaves stepIndex at steps.size() when no event carries the id
		for (stepIndex = 0; stepIndex < steps.size(); stepIndex++) {
			Object step = steps.elementAt(stepIndex);
			if (step instanceof ScriptEvent) {
				ScriptEvent s = (ScriptEvent)step;
				if (s.id == id)
					break;
			}
		}
	}
	
}
