/*
 * Finishes the flow's activity; finishFlow queues it to run when the dialog closes.
 */
package com.elvavik.android.games.mjfjpfree.flow;

final class FinishThread extends Thread {
	final BaseFlow flow;
	FinishThread(BaseFlow flow) {
		this.flow = flow;
	}
	public final void run() {
		flow.activity.finish();
	}
}
