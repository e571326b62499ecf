package com.elvavik.android.games.mjfjpfree.flow;

final class DataLoadThread extends Thread {
	
	final LoadingFlow proto;
	
	DataLoadThread(LoadingFlow fl) {
		proto = fl;
	}
	
	@Override
	public final void run() {
		// Runs off the caller's thread and leaves its result in proto.loaded.
		proto.loaded = proto.game.loadResultData(proto);
	}
	
}
