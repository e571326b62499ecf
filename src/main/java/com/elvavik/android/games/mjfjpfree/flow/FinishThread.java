package com.elvavik.android.games.mjfjpfree.flow;

/**
 * finishFlow hands this to screen.closeThen. It ends the flow's activity.
 */
final class FinishThread extends Thread {
	final BaseFlow proto;
	FinishThread(BaseFlow fl) {
		proto = fl;
	}
	public final void run() {
		proto.activity.finish();
	}
}
