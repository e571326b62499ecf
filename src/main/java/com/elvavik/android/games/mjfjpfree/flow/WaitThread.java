package com.elvavik.android.games.mjfjpfree.flow;

final class WaitThread extends Thread {
	
	final StepFlow proto;
	
	WaitThread(StepFlow fl) {
		proto = fl;
	}
	
	@Override
	public void run() {
		// Polls every 20 ms until the animation flag clears.
		while (proto.game.animating) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// An index at or past size means the script has ended, either by finishFlow or by a seekTo
		// that found no match.
		if (proto.stepIndex >= proto.steps.size()) {
			proto.activity.finish();
		}
		else {
			proto.game.runAfterAnimation(null);
			proto.game.refreshGame();
			proto.game.nextRound();
		}
	}
	
}
