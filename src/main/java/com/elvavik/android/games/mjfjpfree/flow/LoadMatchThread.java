/*
 * Asks the game to refresh and polls every 20 ms until it is no longer busy. It then stores the
 * loaded result in flow.selected, which the other flow threads read.
 */
package com.elvavik.android.games.mjfjpfree.flow;

/**
 * 等待並取得對局結果Thread
 *
 */
final class LoadMatchThread extends Thread
{
	final TournamentFlow flow;

	LoadMatchThread(final TournamentFlow flow)
	{
		this.flow = flow;
	}

	@Override
	public final void run()
	{
		this.flow.game.sendRefreshMessage();
		while (this.flow.game.busy)
		{
			try
			{
				Thread.sleep(20);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		this.flow.selected = this.flow.game.loadResultData(this.flow);
	}
}
