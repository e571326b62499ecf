package app.game.round;

import static org.junit.Assert.*;

import app.tiles.Listener;
import mahjong.hand.HandScore;
import mahjong.session.Player;
import org.junit.Test;

public class GameRoundTest {

    /** The computer plays all four seats until the deal ends; the result is paid; the next deal starts. */
    @Test
    public void computerPlaysWholeDealThenNextIsDealt() {
        GameRound game = new GameRound();
        game.setListener(new Listener() {
            public void onSelected(int from) {}
            public void onAdded(int from, int count) {}
            public void onRemoved(int from, int count) {}
        });
        for (Player p : game.getSeats()) assertEquals(13, p.getHand().getTileCount());
        int moves = 0;
        while (!game.isDealPending() && moves++ < 2000) game.scoreRound();
        assertTrue("deal did not end", game.isDealPending());
        if (game.getActionLog().isEmpty()) {
            // exhaustive draw: the payments between waiting and other seats sum to zero
            assertEquals(0, game.getDrawPileSize());
            int sum = 0;
            for (Player p : game.getSeats()) sum += p.flags;
            assertEquals(0, sum);
        } else {
            for (Object o : game.getActionLog()) {
                HandScore win = (HandScore) o;
                assertTrue(win.getTotal() >= 1);
                assertTrue(win.getCounts()[win.seat] > 0);
                assertNotEquals(win.seat, win.round);
            }
        }
        assertTrue(game.advanceTurn());
        assertFalse(game.isDealPending());
        assertTrue(game.getActionLog().isEmpty());
        for (Player p : game.getSeats()) assertEquals(13, p.getHand().getTileCount());
    }
}
