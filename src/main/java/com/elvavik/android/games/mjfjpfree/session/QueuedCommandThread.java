/*
 * Runs request-based commands one at a time through manager.commandQueue. Creating a thread queues
 * it, and starts it only if no command is running. run waits until the table view is idle, then
 * does one of two things. A request without a command loads a full game state and replays its last
 * action notifications. A "Quit" command ends the game. Afterwards, holding the queue lock, run
 * removes itself from the queue. It then either hands the next thread to the table view, starts
 * it, or clears runningCommand when the queue is empty.
 */
package com.elvavik.android.games.mjfjpfree.session;

import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.Strings;
import com.elvavik.android.games.mjfjpfree.ui.overlay.GameOverlay;

import protocol.message.Request;
import protocol.message.RequestException;

import org.json.JSONException;

final class QueuedCommandThread extends Thread
{
	final SessionManager	manager;
	private Request 		request;
	
	public QueuedCommandThread(final SessionManager inManager, final Request request)
	{
		super();
		this.manager = inManager;
		this.request = request;
		
		//--------------------------------------------------------
		// Add this thread to the command queue
		synchronized( manager.commandQueue )
		{
			manager.commandQueue.add( this );

			//-------------------------------------------------
			// Only the first queued command is started here
			if( manager.runningCommand == null )
			{
				manager.runningCommand = (Thread)manager.commandQueue.elementAt(0);
				manager.runningCommand.start();
			}
		}
	}

	@Override
	public final void run()
	{
		boolean startCurrent = false;
		
		try
		{
			//-----------------------------------
			// Wait for the table view to be ready
			while ((manager.tableView.mode != 1) ||
					manager.tableView.refreshing ||
					MahjongTableView.isBusy() ||
					manager.tableView.getBoard().moving)
			{
				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException ie)
				{
					ie.printStackTrace();
				}
			}

			//--------------------------------------------------
			// Sleep a little to give the views time to refresh
			try
			{
				Thread.sleep( 200 );
			}
			catch (InterruptedException ie)
			{
				ie.printStackTrace();
			}

			MahjongTableView.tryStartThread( this );
			
			// A request whose command field is null carries a saved game state rather than a
			// command.
			if (request.isNull("command"))
			{
				manager.snapshot = Strings.loadGameState( SessionManager.readState( request ), GameSession.currentSeat );
				
				//-----------------------------------------------------------------------
				// At the end of the round, enable the continue button
				if (manager.snapshot.gameOver)
				{
					manager.tableView.getContinueButton().setEnabled(true);
				}
				else
				{
					startCurrent = true;
				}

				// When another seat owns the active card, its notifications are replayed the same
				// way playTurn sends them: action then result for codes 1 to 7, and result only
				// for 0. Otherwise the view reloads the whole state.
				if (manager.snapshot.activeCardOwner != manager.snapshot.seat)
				{
					switch (manager.snapshot.lastAction)
					{
						case 0:
							manager.notifyResult(manager.snapshot.activeCardOwner, manager.snapshot.lastAction);
							break;
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
							manager.notifyAction(manager.snapshot.activeCardOwner, manager.snapshot.lastAction);
							manager.notifyResult(manager.snapshot.activeCardOwner, manager.snapshot.lastAction);
							break;
						default:
							break;
					}
				}
				else
				{
					manager.tableView.reloadGameState();
				}
				
				// Polls every 20 ms so the queue only advances after the view has finished with
				// the loaded state.
				while (MahjongTableView.isBusy())
				{
					try
					{
						Thread.sleep(20);
					}
					catch (InterruptedException ie)
					{
						ie.printStackTrace();
					}
				}
			}
			else
			{
				String command = request.getString( "command" );
				if( command.equals( "Quit" ))
				{
					manager.quitGame();
					manager.tableView.onBackPressedGame();
					startCurrent = false;
				}
			}
		}
		catch ( RequestException re )
		{
			re.printStackTrace();
		}
		catch ( JSONException je )
		{
			je.printStackTrace();
		}
		catch ( RuntimeException e )
		{
			e.printStackTrace();
		}

		//------------------------------------------
		// Remove this command from the queue
		synchronized (manager.commandQueue)
		{
			// Index 0 is this thread, because only the head of the queue is ever started.
			manager.commandQueue.remove( 0 );
			MahjongTableView.clearGameThread();

			if (manager.commandQueue.size() > 0)
			{
				manager.runningCommand = (Thread) manager.commandQueue.elementAt(0);
			}

			// If the queue is now empty, runningCommand still refers to this thread, which is
			// alive, so execution skips to the overlay wait. A not-yet-started successor is
			// instead left to the table view to start.
			if (startCurrent)
			{
				//----------------------------------------------------------------------------------
				// A waiting command is handed to the table view to start
				if (!manager.runningCommand.isAlive())
				{
					manager.tableView.setPendingThread(manager.runningCommand);
					return;
				}

				//----------------------------------------------------------------------------------
				// Wait until the overlay is gone
				manager.tableView.setPendingThread( null );
				while (GameOverlay.visible)
				{
					try
					{
						Thread.sleep(20);
					}
					catch (InterruptedException ie)
					{
						ie.printStackTrace();
					}
				}
			}

			//--------------------------------------
			// Start the next queued command, if any
			if (!manager.runningCommand.isAlive())
			{
				manager.runningCommand.start();
			}
			else
			{
				manager.runningCommand = null;
			}
		}
	}
}
