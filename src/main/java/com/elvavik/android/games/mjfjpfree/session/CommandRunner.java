/*
 * Carries out one command received from a connection, on its own thread, by calling the
 * SessionManager action whose name matches the command, passing the connection's seat index. The
 * command names are the same ones GameSession hands to logEvent when it has no round. "Next"
 * instead marks the seat ready and, once allReadyForNext is true, enables the continue button and
 * refreshes the table. Every path ends by clearing MahjongTableView's game thread.
 */
package com.elvavik.android.games.mjfjpfree.session;

import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.network.Connection;

final class CommandRunner extends CommandThread
{
	final SessionManager	owner;

	CommandRunner(final SessionManager inManager, final Connection connection, final String command, final String args)
	{
		super(inManager, connection, command, args);
		owner = inManager;
	}

	@Override
	public final void run()
	{
		// A command name that matches no branch does nothing except the final clear.
		if (command.equals("Pong"))
		{
			owner.pong(player.getSeatIndex());
		}
		else if (command.equals("Shung"))
		{
			// The argument carries the chow index as a decimal string, and Integer.valueOf throws
			// NumberFormatException if it is not numeric.
			owner.shung(player.getSeatIndex(), Integer.valueOf(argument));
		}
		else if (command.equals("Gong"))
		{
			owner.gong(player.getSeatIndex(), argument);
		}
		else if (command.equals("GetCard"))
		{
			owner.drawCard(player.getSeatIndex());
		}
		else if (command.equals("SendCard"))
		{
			owner.sendCard(player.getSeatIndex(), argument);
		}
		else if (command.equals("Listen"))
		{
			owner.listen(player.getSeatIndex());
		}
		else if (command.equals("Wu"))
		{
			owner.wu(player.getSeatIndex());
		}
		else if (command.equals("Pass"))
		{
			owner.pass(player.getSeatIndex());
		}
		else if (command.equals("Quit"))
		{
			owner.playerQuit(player);
		}
		else if (command.equals("Next"))
		{
			//----------------------------------------------------------
			// Mark this player as ready for the next round
			owner.readyForNext[player.getSeatIndex()] = true;

			//-------------------------------------------------------------------
			// Once all players are ready, enable the continue button and refresh
			if (owner.allReadyForNext() == true)
			{
				owner.tableView.getContinueButton().setEnabled(true);
				MahjongTableView.clearGameThread();
				owner.tableView.sendRefreshMessage();
			}
		}

		MahjongTableView.clearGameThread();
	}
}
