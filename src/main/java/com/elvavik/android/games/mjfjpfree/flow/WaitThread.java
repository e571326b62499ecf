/*
 * Polls every 20 ms until the table stops animating. It then finishes the activity if the flow has
 * passed its last step; otherwise it clears the queued action, refreshes the table and plays the
 * next round.
 */
package com.elvavik.android.games.mjfjpfree.flow;

final class WaitThread extends Thread {
	
	final StepFlow flow;
	
	WaitThread(StepFlow flow) {
		this.flow = flow;
	}
	
	@Override
	public void run() {
		while (flow.game.animating) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (flow.stepIndex >= flow.steps.size()) {
			flow.activity.finish();
		}
		else {
			flow.game.runAfterAnimation(null);
			flow.game.refreshGame();
			flow.game.nextRound();
		}
	}
	
}
