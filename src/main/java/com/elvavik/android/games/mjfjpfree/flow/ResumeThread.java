/*
 * Plays the next round on its own thread; SimpleFlow starts it for action 0.
 */
package com.elvavik.android.games.mjfjpfree.flow;

final class ResumeThread extends Thread {
	final SimpleFlow flow;
	ResumeThread(SimpleFlow flow) {
		this.flow = flow;
	}
	public final void run() {
		flow.game.nextRound();
	}
}
