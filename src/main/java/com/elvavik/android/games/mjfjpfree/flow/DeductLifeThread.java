/*
 * Spends one ticket to retry the current stage: once the game is no longer busy, it saves the
 * selected result, lowers the ticket count in memory and in the item store, closes the result
 * panel, refreshes the game and resumes the turn.
 */
package com.elvavik.android.games.mjfjpfree.flow;

import com.elvavik.android.games.mjfjpfree.MJ16Activity;
import com.elvavik.android.games.mjfjpfree.database.ItemStore;

/**
 * 挑戰時扣除遊戲劵Thread
 *
 */
final class DeductLifeThread extends Thread
{
	final TournamentFlow flow;

	DeductLifeThread(final TournamentFlow outerInstance)
	{
		this.flow = outerInstance;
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
		ItemStore.saveResult(this.flow.activity, this.flow.selected);
		MJ16Activity.ticketCount--;
		ItemStore.addItem(this.flow.activity, 0, -1);
		this.flow.game.getResultPanel().close();
		this.flow.game.refreshGame();
		this.flow.game.resumeTurn(true);
	}
}
