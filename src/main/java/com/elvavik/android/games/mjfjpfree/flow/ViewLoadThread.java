/*
 * Builds the result panel from flow.loaded on its own thread and stores it in flow.loadedView.
 */
package com.elvavik.android.games.mjfjpfree.flow;

final class ViewLoadThread extends Thread {
	
	final LoadingFlow flow;
	
	ViewLoadThread(LoadingFlow flow) {
		this.flow = flow;
	}
	
	@Override
	public final void run() {
		flow.loadedView = flow.game.createResultPanel(flow, flow.loaded);
	}
	
}
