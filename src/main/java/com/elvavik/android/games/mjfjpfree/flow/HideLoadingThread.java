/*
 * Closes the result panel and resumes the turn with false, where the retry and next-stage threads
 * pass true.
 */
package com.elvavik.android.games.mjfjpfree.flow;

/**
 * 關閉面板Thread
 *
 */
final class HideLoadingThread extends Thread
{
	final TournamentFlow flow;

	HideLoadingThread(final TournamentFlow flow)
	{
		this.flow = flow;
	}

	@Override
	public final void run()
	{
		this.flow.game.getResultPanel().close();
		this.flow.game.resumeTurn(false);
	}
}
