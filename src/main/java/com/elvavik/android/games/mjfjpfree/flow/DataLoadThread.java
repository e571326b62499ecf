package com.elvavik.android.games.mjfjpfree.flow;

final class DataLoadThread extends Thread {
	
	final LoadingFlow flow;
	
	DataLoadThread(LoadingFlow flow) {
		this.flow = flow;
	}
	
	@Override
	public final void run() {
		// Runs off the caller's thread and leaves its result in flow.loaded.
		flow.loaded = flow.game.loadResultData(flow);
	}
	
}
