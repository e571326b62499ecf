package com.elvavik.android.games.mjfjpfree.flow;

final class ResumeThread extends Thread {
	final SimpleFlow proto;
	ResumeThread(SimpleFlow fl) {
		proto = fl;
	}
	public final void run() {
		// SimpleFlow starts this on action 0.
		proto.game.nextRound();
	}
}
