/*
 * Checks that Strings.updateGameState builds a fresh GameRound's state as seen from one seat. The
 * viewer's seat gets its real tiles in handToString order, and every other seat gets as many "BK"
 * tiles as it holds, so counts show but faces do not.
 */
package com.elvavik.android.games.mjfjpfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.game.round.GameRound;

import com.elvavik.android.games.mjfjpfree.model.GameState;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class StringsTest {
	@Test
	public void updateGameStateShowsOnlyTheViewersConcealedTiles() {
		GameRound round = new GameRound();
		GameState state = Strings.updateGameState(1, round);
		assertEquals(1, state.seat);
		for (int seat = 0; seat < 4; seat++) {
			// Splitting the "."-joined hand string gives the seat's tile names in order.
			String[] tiles = round.getSeats()[seat].getHand().handToString(".").split("\\.");
			if (seat == 1) {
				assertEquals(Arrays.asList(tiles), state.players[seat].handTiles);
				assertFalse(state.players[seat].handTiles.contains("BK"));
			} else {
				assertEquals(Collections.nCopies(tiles.length, "BK"), state.players[seat].handTiles);
			}
		}
	}
}
