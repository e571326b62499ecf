package com.elvavik.android.games.mjfjpfree.flow;

final class ViewLoadThread extends Thread {
	
	final LoadingFlow proto;
	
	ViewLoadThread(LoadingFlow fl) {
		proto = fl;
	}
	
	@Override
	public final void run() {
		// Builds the panel from what DataLoadThread left in loaded.
		proto.loadedView = proto.game.createResultPanel(proto, proto.loaded);
	}
	
}
