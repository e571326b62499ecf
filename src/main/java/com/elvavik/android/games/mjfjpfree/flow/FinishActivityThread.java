/*
 * Polls every 20 ms until the game is no longer busy. It then leaves tournament mode, closes the
 * result panel and finishes the activity.
 */
package com.elvavik.android.games.mjfjpfree.flow;

/**
 * 關閉Activity Thread
 *
 */
final class FinishActivityThread extends Thread
{
	final TournamentFlow flow;

	FinishActivityThread(final TournamentFlow flow)
	{
		this.flow = flow;
	}

	@Override
	public final void run()
	{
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
		this.flow.game.tournamentMode = false;
		this.flow.game.getResultPanel().close();
		this.flow.activity.finish();
	}
}
