/*
 * Drives a network game over the Connection links made by the connection screen. The constructor
 * takes its links out of the static connections list, builds the round only on the host and
 * attaches itself to the activity. Only then does it start each link's reading thread, so no
 * message arrives before the session is ready. On the host, every incoming command runs as the
 * game thread and each change goes out as the full state. On a guest, moves go out as commands and
 * host messages are queued for the table.
 */
package com.elvavik.android.games.mjfjpfree.session;

import android.app.Activity;
import android.widget.Toast;

import com.elvavik.android.games.mjfjpfree.AppSettings;
import com.elvavik.android.games.mjfjpfree.MJ16ViewActivity;
import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.Strings;
import com.elvavik.android.games.mjfjpfree.model.GameState;
import com.elvavik.android.games.mjfjpfree.network.Connection;

import org.json.JSONException;
import org.json.JSONObject;

import protocol.message.Request;
import protocol.message.RequestException;

import app.game.round.GameRound;

import java.util.Arrays;
import java.util.Vector;

/**
 * A network game. The host (seat 0) holds the round: each guest's command runs through
 * CommandRunner on that guest's seat, the seats without a person are played by the computer, and
 * after every move each guest gets the round's state. A guest holds no round (game == null): its
 * moves go to the host as commands, and each state the host sends runs through
 * QueuedCommandThread onto its table.
 */
public final class SessionManager extends GameSession
{
	/** The links the connection screen made: the guests' on the host, the host's on a guest. */
	public static final Vector connections = new Vector();

	final Vector commandQueue = new Vector();
	Thread runningCommand = null;
	final boolean[] readyForNext = new boolean[4];
	final MahjongTableView tableView;
	private final Vector links = new Vector();

	public SessionManager(MJ16ViewActivity context, MahjongTableView inTableView, int setSeat)
	{
		super(setSeat);
		tableView = inTableView;
		for (Object link : connections.toArray())
		{
			// the host takes its guests' links, a guest its link to the host (seat 0)
			if ((((Connection) link).getSeatIndex() == 0) == (setSeat != 0))
			{
				links.add(link);
				// Removing the taken links from the static list means a later session never picks
				// up this game's links.
				connections.remove(link);
			}
		}

		if (setSeat == 0)
		{
			game = new GameRound();
			game.getSeats()[0].setName(AppSettings.userName);
			for (int i = 1; i < game.getSeats().length; i++)
			{
				game.getSeats()[i].setName("");
			}
			for (Object link : links)
			{
				// Guest seats take the names given in Join; seats left with an empty name are the
				// ones the computer plays.
				game.getSeats()[((Connection) link).getSeatIndex()].setName(((Connection) link).name);
			}
			setScores(new int[] { initialScore, initialScore, initialScore, initialScore }, new int[4]);
			game.setListener(this);
		}

		currentSeat = setSeat;
		context.attachSession(this, AppSettings.gameRounds);

		for (Object link : links)
		{
			((Connection) link).attach(this);
		}
		// On a guest game is null, so this sends nothing.
		sendState();
	}

	/** The state of the round in a message from the host. */
	static JSONObject readState(Request request) throws RequestException
	{
		if (request.isNull("mj16gameinfo"))
		{
			throw new RequestException("no state: " + request);
		}
		return request;
	}

	/**
	 * A message from a link: on the host a guest's command, run as the game thread, after which
	 * the computer seats play on; on a guest the host's state or Quit, queued.
	 */
	public void receive(Connection from, Request request) throws JSONException, InterruptedException
	{
		if (null == game)
		{
			new QueuedCommandThread(this, request);
			return;
		}
		CommandRunner runner = new CommandRunner(this, from, request.getString("command"),
				request.isNull("args") ? null : request.getString("args"));
		// tryStartThread fails while another game thread runs, so the command retries every 20 ms;
		// this blocks the link's reading thread, so that guest's next message is not read until
		// the command has run.
		while (!MahjongTableView.tryStartThread(runner))
		{
			Thread.sleep(20);
		}
		runner.join();
		tableView.startGame();
	}

	/** The host sends the state after every move; a guest sends its move as a command. */
	@Override
	public void logEvent(int inSeat, String methodName, String parameter)
	{
		if (null != game)
		{
			sendState();
			return;
		}
		try
		{
			send(new Request(methodName, parameter));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/** A computer seat has played. */
	@Override
	protected void onPlayerChanged(int result)
	{
		sendState();
	}

	/** The host deals the next hand; a guest tells the host it is ready for it. */
	@Override
	public boolean reset()
	{
		if (null == game)
		{
			logEvent(seat, "Next", null);
			return super.reset();
		}
		// The host clears every ready flag before dealing, so allReadyForNext waits for all guests
		// again.
		Arrays.fill(readyForNext, false);
		boolean ret = super.reset();
		sendState();
		return ret;
	}

	public boolean allReadyForNext()
	{
		// Only seats with a live link are checked, so a guest that quit never holds up the next
		// hand.
		for (Object link : links.toArray())
		{
			if (!readyForNext[((Connection) link).getSeatIndex()])
			{
				return false;
			}
		}
		return true;
	}

	/** True when the seat to play is a guest's: the host's computer waits for its command. */
	public boolean isPlayersTurn(GameState state)
	{
		for (Object link : links.toArray())
		{
			if (state.players[((Connection) link).getSeatIndex()].active)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * A guest has quit or its link is lost: the computer plays its seat from now on. A guest that
	 * loses the host's link ends its game.
	 */
	public void playerQuit(Connection player)
	{
		// remove returns false for a link already dropped, so a second report for the same link,
		// such as the read failure after quitGame closes it, does nothing.
		if (!links.remove(player))
		{
			return;
		}
		player.close();
		if (null == game)
		{
			// The toast and finish go through the view's post because this runs on the link's
			// reading thread, not the UI thread.
			tableView.post(new Runnable()
			{
				public void run()
				{
					Toast.makeText(tableView.getContext(), Strings.translate2("連線中斷，遊戲結束"), Toast.LENGTH_LONG).show();
					((Activity) tableView.getContext()).finish();
				}
			});
		}
	}

	/** Leaves the game: the other side gets a Quit and the links close. */
	public void quitGame()
	{
		try
		{
			// Quit goes out before the links close, so each peer's reading loop ends on the Quit
			// rather than on an error.
			send(new Request("Quit", null));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		for (Object link : links.toArray())
		{
			links.remove(link);
			((Connection) link).close();
		}
	}

	private void send(JSONObject message)
	{
		// toArray takes a snapshot, so a link removed by playerQuit on another thread during the
		// loop does not disturb it.
		for (Object link : links.toArray())
		{
			((Connection) link).send(message);
		}
	}

	private void sendState()
	{
		if (null != game)
		{
			try
			{
				// The whole round is serialized each time rather than only what changed.
				send(Strings.toGameInfoJson(game));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
