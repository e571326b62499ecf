/*
 * Builds a session either from a saved GameRound or from a new one, then attaches it to the
 * activity. With "is_restore" set, the round comes from ItemStore, and type 4 throws
 * RestoreException if none loads. A new round gets blank names and starting scores. Type 2 instead
 * uses an effectively unbounded round count and the stored endless money and points for seat 0. A
 * restored round puts its tile tables and round count back from its state table and canonicalizes
 * meld codes. Both paths then register as listener, set currentSeat to 0 and attach to the
 * activity.
 */
package com.elvavik.android.games.mjfjpfree.session;

import android.os.Bundle;

import com.elvavik.android.games.mjfjpfree.AppSettings;
import com.elvavik.android.games.mjfjpfree.MJ16ViewActivity;
import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.database.ItemStore;
import com.elvavik.android.games.mjfjpfree.state.RestoreException;

import app.game.round.GameRound;
import app.tiles.Tile;
import app.tiles.TileTable;

import java.util.Hashtable;

public final class RestorableGameSession extends GameSession
{
	public RestorableGameSession(MJ16ViewActivity context, int type, Bundle data)
		throws RestoreException
	{
		super(type);
		Integer rounds = AppSettings.gameRounds;
		String savedMoney = null;
		String savedPoints = null;
		
		if (data.getBoolean("is_restore", false))
		{
			Object restore = ItemStore.loadGame(context, type);
			// A loaded object that is not a GameRound is ignored, so the session falls through to
			// a new round.
			if (restore instanceof GameRound)
			{
				game = (GameRound) restore;
			}
			
			//----------------------------------------------------------
			// Mode 4 cannot go on without a restored game
			if ((type == 4) && (null == game))
			{
				throw new RestoreException();
			}
		}

		if (null == game)
		{
			game = new GameRound();
			restored = false;
			
			//-----------------------------------------------
			// Clear the player names
			for (int i = 0; i < game.getSeats().length; i++)
			{
				game.getSeats()[i].setName("");
			}
			
			//-----------------------------------------------------------
			// Mode 2 continues with the saved endless money and points
			int score = initialScore;
			int fanTotal = 0;
			if (type == 2)
			{
				rounds = 9999999;
				savedMoney = ItemStore.readString(context, "endless_money", null);
				savedPoints = ItemStore.readString(context, "endless_points", null);

				// Integer.parseInt throws NumberFormatException if a stored value is not numeric.
				// Only seat 0 takes the saved values.
				score = (null != savedMoney) ? Integer.parseInt(savedMoney) : score;
				fanTotal = (null != savedPoints) ? Integer.parseInt(savedPoints) : 0;
			}
			
			super.setScores(new int[] { score, initialScore, initialScore, initialScore }, new int[] { fanTotal, 0, 0, 0 });
		}
		else
		{
			//-------------------------------------------------------
			// Restore the shared tile tables from the saved state
			TileTable.tileMap = (Hashtable) game.stateTable.get("AllCardHash");
			TileTable.tileArray = (Tile[]) game.stateTable.get("AllCards");
			MahjongTableView.windTileNames = (String[]) game.stateTable.get("mAndroid_mapping");
			
			restored = true;
			if (game.stateTable.get("rounds") != null)
			{
				rounds = (Integer) game.stateTable.get("rounds");
			}
			
			canonicalizeTiles();
		}
		
		onPlayerChanged(AppSettings.startTurn);

		// Round events then reach this session's onAction, onResult and onRiichiStick.
		game.setListener(this);
		
		// Set after the constructor's reset to -1, so playTurn can index players by currentSeat.
		currentSeat = 0;
		
		context.attachSession(this, rounds.intValue());
	}
}
