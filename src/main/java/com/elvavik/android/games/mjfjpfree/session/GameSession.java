/*
 * Wraps a GameRound for one seat and turns player actions into calls on that round. Each action
 * method calls the matching GameRound method when a round exists. On success it logs "UpdateSnap"
 * and, unless the acting seat is the shared currentSeat, rebuilds the snapshot and tells the
 * listener. Without a round, the action name is only passed to logEvent. Scores are settled by
 * applyRoundScores after wu, pass, sendCard and each computer turn from playTurn. setListener must
 * be called before any call that notifies, because the listener is used without a null check.
 */
package com.elvavik.android.games.mjfjpfree.session;

import com.elvavik.android.games.mjfjpfree.Strings;
import com.elvavik.android.games.mjfjpfree.model.GameState;

import mahjong.hand.MahjongHand;
import mahjong.session.Player;
import app.game.round.GameRound;
import app.tiles.HandInfo;
import app.tiles.Listener;

import java.util.Date;
import java.util.Vector;

/**
 * The logic for a game session. Holds the round, the scores and the listener that is told about
 * player actions.
 */
public abstract class GameSession implements Listener
{
	/**
	 * Static, so it is shared by every session. Each constructor resets it to -1, and the action
	 * methods compare it with the acting seat to decide whether to notify.
	 */
	public static int currentSeat = -1;
	
	protected GameRound game = null;
	protected int seat;
	protected Listener listener;
	protected GameState snapshot;
	protected Vector pendingEvents = new Vector();
	protected boolean restored = false;
	/**
	 * Starting bonus given to each seat by newRound, and to seats 1 to 3 of a new restorable
	 * session.
	 */
	public static int initialScore = 25000;
	
	public GameSession(int setSeat)
	{
		currentSeat = -1;
		this.seat = setSeat;
	}
	
	// Hook for subclasses that forward actions; does nothing here
	public void logEvent(int inSeat, String methodName, String parameter)
	{
	}
	
	public final void setListener(Listener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * Copies scores[i] into bonus and fanTotals[i] into fanTotal for each seat, so both arrays
	 * need at least one entry per seat. Without a round nothing changes.
	 */
	public void setScores(int[] scores, int[] fanTotals)
	{
		if (null != game)
		{
			for (int i = 0; i < game.getSeats().length; i++)
			{
				game.getSeats()[i].bonus = scores[i];
				game.getSeats()[i].fanTotal = fanTotals[i];
			}
		}
	}
	
	/**
	 * Acts only while the round reports a pending deal. With logged hands, each seat's bonus gains
	 * its pending payment, and each logged hand's total goes to its winner's fanTotal. For
	 * example, two logged hands won by seat 2 with totals 8 and 3 add 11 to seat 2. With an empty
	 * log, each seat's flags value is added to its own bonus instead.
	 */
	private void applyRoundScores()
	{
		if ((null != game) && (game.isDealPending()))
		{
			//-----------------------------------------
			// Add the pending counts to each bonus
			if (game.getActionLog().size() > 0)
			{
				int[] counts = game.getPendingState().getPayments();
				
				for (int i = 0; i < game.getSeats().length; i++)
				{
					game.getSeats()[i].bonus += counts[i];
				}
				
				//---------------------------------------------------------
				// Apply the total of each logged hand to its seat
				for (int i = 0; i < game.getActionLog().size(); i++)
				{
					// getWinner() is used as a seat index, so it must lie within the seats array.
					Player player = game.getSeats()[((HandInfo) game.getActionLog().elementAt(i)).getWinner()];
					player.fanTotal += ((HandInfo) game.getActionLog().elementAt(i)).getTotal();
				}
			}
			
			//----------------------------------------------------------------
			// Nothing logged: apply each seat's own flags value
			else
			{
				for (int i = 0; i < game.getSeats().length; i++)
				{
					game.getSeats()[i].bonus += game.getSeats()[i].flags;
				}
			}
		}
	}
	
	public final boolean gong(int inSeat, String tile)
	{
		boolean ret = false;

		if (null != game)
		{
			ret = game.tryKong(inSeat, tile);
			if (ret)
			{
				// The event is logged even when the acting seat is currentSeat; only the snapshot
				// refresh and the notifications are skipped then.
				logEvent(inSeat, "UpdateSnap", null);
				//-----------------------------------------
				// Update the snapshot (notify too)
				if (inSeat != currentSeat)
				{
					snapshot = refreshSnapshot();
					// Code 4 goes to both the action and result callbacks; shung, pong, wu and
					// listen send 6, 5, 1 and 7 the same way, which are among the codes playTurn's
					// switch forwards.
					notifyAction(inSeat, 4);
					notifyResult(inSeat, 4);
				}
			}
		}
		else
		{
			// Without a round the action is only passed to logEvent under its command name, which
			// does nothing in this class.
			logEvent(inSeat, "Gong", tile);
		}
		
		return ret;
	}

	public final boolean shung(int inSeat, int index)
	{
		boolean ret = false;

		if (null != game)
		{
			ret = game.tryChow(inSeat, index);
			if (ret)
			{
				logEvent(inSeat, "UpdateSnap", null);
				//-----------------------------------------
				// Update the snapshot (notify too)
				if (inSeat != currentSeat)
				{
					snapshot = refreshSnapshot();
					notifyAction(inSeat, 6);
					notifyResult(inSeat, 6);
				}
			}
		}
		else
		{
			// The index is logged as a decimal string, the form CommandRunner parses back with
			// Integer.valueOf.
			logEvent(inSeat, "Shung", String.valueOf(index));
		}
		
		return ret;
	}

	public final boolean pong(int inSeat)
	{
		boolean ret = false;

		if (null != game)
		{
			ret = game.tryPong(inSeat);
			if (ret)
			{
				logEvent(inSeat, "UpdateSnap", null);
				//-----------------------------------------
				// Update the snapshot (notify too)
				if (inSeat != currentSeat)
				{
					snapshot = refreshSnapshot();
					notifyAction(inSeat, 5);
					notifyResult(inSeat, 5);
				}
			}
		}
		else
		{
			logEvent(inSeat, "Pong", null);
		}
		
		return ret;
	}

	public final boolean wu(int inSeat)
	{
		boolean ret = false;
		
		if (null != game)
		{
			ret = game.declareWin(inSeat);
			// Scores are applied whether or not declareWin succeeded.
			applyRoundScores();
			
			if (ret)
			{
				logEvent(inSeat, "UpdateSnap", null);
				//---------------------------------------------------------------
				// Update the snapshot (notify too)
				if (inSeat != currentSeat)
				{
					snapshot = refreshSnapshot();
					notifyAction(inSeat, 1);
					notifyResult(inSeat, 1);
				}
			}
		}
		else
		{
			logEvent(inSeat, "Wu", null);
		}

		return ret;
	}

	public final boolean pass(int inSeat)
	{
		boolean ret = false;
		
		if (null != game)
		{
			ret = game.skipClaim(inSeat);
			applyRoundScores();
			
			if (ret)
			{
				logEvent(inSeat, "UpdateSnap", null);
				//---------------------------------------------------------------
				// Update the snapshot and notify the listener
				if (inSeat != currentSeat)
				{
					snapshot = refreshSnapshot();
					// A pass is flagged as manual and sends only a result with code 0, with no
					// action notification.
					snapshot.wasManual = true;
					notifyResult(inSeat, 0);
				}
			}
		}
		else
		{
			logEvent(inSeat, "Pass", null);
		}

		return ret;
	}

	public final boolean listen(int inSeat)
	{
		boolean ret = false;

		if (null != game)
		{
			ret = game.tryReveal(inSeat);
			if (ret)
			{			
				logEvent(inSeat, "UpdateSnap", null);
				//-----------------------------------------
				// Update the snapshot (notify too)
				if (inSeat != currentSeat)
				{
					snapshot = refreshSnapshot();
					notifyAction(inSeat, 7);
					notifyResult(inSeat, 7);
				}
			}
		}
		else
		{
			logEvent(inSeat, "Listen", null);
		}

		return ret;
	}

	public final boolean sendCard(int inSeat, String tile)
	{
		boolean ret = false;

		if (null != game)
		{
			ret = game.tryDiscard(inSeat, tile);
			applyRoundScores();
			if (ret)
			{
				logEvent(inSeat, "UpdateSnap", null);
				//---------------------------------------------------------------
				// Update the snapshot and notify the listener
				if (inSeat != currentSeat)
				{
					snapshot = refreshSnapshot();
					// A discard, like a draw, sends only a result with code 0.
					notifyResult(inSeat, 0);
				}
			}
		}
		else
		{
			logEvent(inSeat, "SendCard", tile);
		}

		return ret;
	}

	public final boolean drawCard(int inSeat)
	{
		boolean ret = false;
		
		if (null != game)
		{
			ret = game.tryDrawDefault(inSeat);
			if (ret)
			{
				logEvent(inSeat, "UpdateSnap", null);
				//---------------------------------------------------------------
				// Update the snapshot and notify the listener
				if (inSeat != currentSeat)
				{
					snapshot = refreshSnapshot();
					notifyResult(inSeat, 0);
				}
			}
		}
		else
		{
			logEvent(inSeat, "GetCard", null);
		}

		return ret;
	}

	public boolean canWin(int inSeat)
	{
		return false;
	}

	public final void penalize(int inSeat)
	{
		if (null != game)
		{
			// inSeat must be a valid seat index, otherwise the array access throws.
			game.getSeats()[inSeat].bonus -= 1000;
		}
	}

	public final int getSeat()
	{
		return seat;
	}

	/**
	 * Returns the playComputerTurn result, or -1 when there is no game.
	 */
	public int playTurn()
	{
		int ret = -1;

		if (null != game)
		{
			// Start time of the turn, used below to shorten the pause by the time scoring already
			// took.
			Date started = new Date();
			ret = game.playComputerTurn();
			applyRoundScores();

			snapshot = refreshSnapshot();
			// wasManual is true only when the computer turn returned 7.
			snapshot.wasManual = ( ret == 7 );
			onPlayerChanged( ret );
		
			//-------------------------------------------------------------------------
			// Keep a minimum time per turn, less the time already spent scoring it
			if (!snapshot.players[currentSeat].skipDelay)
			{
				// A result of 5 aims for 300 ms per turn and any other result for 100 ms. If
				// scoring took 120 ms after a 5, the thread sleeps 180 ms; if it already took
				// longer than the target, it does not sleep.
				int delay = (ret != 5 ? 100 : 300) - (int) ((new Date()).getTime() - started.getTime());
				
				if (delay > 0)
				{
					try
					{
						Thread.sleep(delay);
					}
					catch (InterruptedException e)
					{
					}
				}
			}
			
			// Notifications name the seat that owns the active card, not currentSeat. Codes
			// outside 0 to 7 send nothing.
			switch (snapshot.lastAction)
			{
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					notifyAction(snapshot.activeCardOwner, snapshot.lastAction);
					//---------------------------------------------------------
					// Fall through, an action is always followed by a result
				case 0:
					notifyResult(snapshot.activeCardOwner, snapshot.lastAction);
					break;
				default:
					break;
			}
		}
		
		return ret;
	}
	
	public final boolean isRestored()
	{
		return restored;
	}
	
	public final GameRound getGame()
	{
		return game;
	}
	
	public boolean isFinished()
	{
		return false;
	}
	
	/**
	 * Replaces each Integer meld code that equals one of the MahjongHand constants by value with
	 * that constant's own instance, so the element is the same object as the constant. Other
	 * Integers are reinserted unchanged. Removing and reinserting at x keeps the vector's size and
	 * order, so the index loop stays valid. There is no null check on game, so a round must exist.
	 */
	protected final void canonicalizeTiles()
	{
		for (int i = 0; i < game.getSeats().length; i++)
		{
			Vector current = game.getSeats()[i].getHand().getMelds();
			for (int x = 0; x < current.size(); x++)
			{
				if (current.elementAt(x) instanceof Integer)
				{
					Integer code = (Integer) current.elementAt(x);
					
					if (code.intValue() == MahjongHand.EXPOSED_PONG.intValue())
					{
						code = MahjongHand.EXPOSED_PONG;
					}
					else if (code.intValue() == MahjongHand.CHOW.intValue())
					{
						code = MahjongHand.CHOW;
					}
					else if (code.intValue() == MahjongHand.EXPOSED_KONG.intValue())
					{
						code = MahjongHand.EXPOSED_KONG;
					}
					else if (code.intValue() == MahjongHand.CONCEALED_PONG.intValue())
					{
						code = MahjongHand.CONCEALED_PONG;
					}
					else if (code.intValue() == MahjongHand.CONCEALED_KONG.intValue())
					{
						code = MahjongHand.CONCEALED_KONG;
					}

					current.remove( x );
					current.insertElementAt( code, x );
				}
			}
		}
	}

	/**
	 * The restored flag and the pending events are cleared even without a round, and the method
	 * then returns false.
	 */
	public boolean reset()
	{
		boolean ret = false;
		
		restored = false;
		
		if (null != game)
		{
			ret = game.nextDeal();
		}
		
		pendingEvents.clear();
		
		return ret;
	}

	public final boolean newRound()
	{
		boolean ret = true;
		if (null != game)
		{
			game.start();
			// Every seat starts at initialScore with a fan total of 0. The four-entry arrays must
			// cover every seat that setScores loops over.
			setScores(new int[] { initialScore, initialScore, initialScore, initialScore }, new int[4]);
		}
		else
		{
			ret = false;
		}
		
		return ret;
	}

	public final void finish()
	{
		if (null != game)
		{
			game.endRound();
		}
	}

	/**
	 * Action and result events from the game are dropped here; only the riichi stick is passed on.
	 */
	@Override
	public final void onAction(int player, int action)
	{
	}

	@Override
	public final void onResult(int player, int action)
	{
	}

	@Override
	public final void onRiichiStick(int player)
	{
		// Only riichi stick events reach the listener, and setListener must have been called
		// first.
		listener.onRiichiStick(player);
	}
	
	// Hook for subclasses, called with the result of each scored turn; does nothing here
	protected void onPlayerChanged(int result)
	{
	}
	
	protected final void notifyAction(int player, int state)
	{
		listener.onAction(player, state);
	}

	protected final void notifyResult(int player, int state)
	{
		listener.onResult(player, state);
	}
	
	public final void setStrongComputer(boolean setting)
	{
		if (null != game)
		{
			game.setStrongComputer(setting);
		}
	}

	/**
	 * The snapshot is built from currentSeat's point of view. Without a round, the previous
	 * snapshot is returned unchanged.
	 */
	public GameState refreshSnapshot()
	{
		if (null != game)
		{
			snapshot = Strings.updateGameState( currentSeat, game );
		}
		
		return snapshot;
	}

	public final boolean hasGame()
	{
		return (null != game);
	}
}
