/*
 * Checks GameRound through whole deals played by the computer and through prepared turns. newGame
 * gives a game with a do-nothing listener. afterChow plays out the turns pending from the deal,
 * rebuilds the active seat's hand and claims a chow, so a single playComputerTurn then shows which
 * tile is discarded. The search test instead plays deals until it reaches a lone 13-tile turn.
 */
package app.game.round;

import static org.junit.Assert.*;

import app.tiles.Listener;
import app.tiles.Tile;
import app.tiles.TileTable;
import java.util.Vector;
import mahjong.hand.HandScore;
import mahjong.hand.MahjongHand;
import mahjong.session.Player;
import mahjong.session.RoundState;
import org.junit.Test;

public class GameRoundTest {

    /** The computer plays all four seats until the deal ends; the result is paid; the next deal starts. */
    @Test
    public void computerPlaysWholeDealThenNextIsDealt() {
        GameRound game = newGame();
        for (Player p : game.getSeats()) assertEquals(13, p.getHand().getTileCount());
        int moves = 0;
        while (!game.isDealPending() && moves++ < 2000) game.playComputerTurn();
        assertTrue("deal did not end", game.isDealPending());
        // No win was logged, so the deal ended by drawing out the pile.
        if (game.getActionLog().isEmpty()) {
            // exhaustive draw: the payments between waiting and other seats sum to zero
            assertEquals(0, game.getDrawPileSize());
            int sum = 0;
            // Summed over the four seats' flags, per the payment rule noted above.
            for (Player p : game.getSeats()) sum += p.flags;
            assertEquals(0, sum);
        } else {
            for (Object o : game.getActionLog()) {
                HandScore win = (HandScore) o;
                // Each logged win scores at least 1 and pays its own seat a positive amount; its
                // seat and round fields must differ.
                assertTrue(win.getTotal() >= 1);
                assertTrue(win.getPayments()[win.seat] > 0);
                assertNotEquals(win.seat, win.round);
            }
        }
        // nextDeal reports true, clears the log and deals 13 tiles to each seat again.
        assertTrue(game.nextDeal());
        assertFalse(game.isDealPending());
        assertTrue(game.getActionLog().isEmpty());
        for (Player p : game.getSeats()) assertEquals(13, p.getHand().getTileCount());
    }

    private static GameRound newGame() {
        GameRound game = new GameRound();
        // GameRound calls back through this listener; the test ignores every call.
        game.setListener(new Listener() {
            public void onRiichiStick(int seat) {}
            public void onAction(int seat, int action) {}
            public void onResult(int seat, int action) {}
        });
        return game;
    }

    static Tile t(String name) {
        return (Tile) TileTable.tileMap.get(name);
    }

    /**
     * The dealer's first turn, as after a draw, with a hand that chowed ba with bb bc and holds the
     * named tiles, the highest of them as drawn. The tiles held apart from the pile are swapped for
     * bamboo and honors from it, so none of the named tiles is counted there or made dora.
     */
    private static GameRound afterChow(String tiles) {
        GameRound game = newGame();
        // seats waiting from the deal are asked first
        while (game.getActiveTurnCount() > 1) game.playComputerTurn();
        RoundState turn = game.getActiveTurn();
        turn.robbing = false;
        Vector apart = game.getDeadWall(), pile = game.getDrawPile();
        // The dead wall and the pile are pooled first, so the 14 tiles set apart are picked
        // afresh.
        pile.addAll(apart);
        apart.clear();
        // Walking from the end means a removal never shifts an index still to be visited; the loop
        // stops at 14 tiles.
        for (int i = pile.size() - 1; apart.size() < 14; i--) {
            int suit = ((Tile) pile.elementAt(i)).getSuit();
            if (suit == 1 || suit == 3) apart.add(pile.remove(i));
        }
        MahjongHand hand = turn.player.getHand();
        // The named tiles plus bb bc make the hand: with 11 names, as in the tests below, that is
        // 13 tiles before the chow.
        hand.reset();
        for (String n : (tiles + " bb bc").split(" ")) hand.addTile(t(n));
        // (index + 3) % 4 is the seat before this one, e.g. seat 0 chows from seat 3.
        Player left = game.getSeats()[(turn.player.getIndex() + 3) % 4];
        assertTrue(hand.claimChow(turn.player, left, t("ba"), 3));
        return game;
    }

    /** A lone turn with nothing drawn or to claim and the pile empty passes, which ends the deal. */
    @Test
    public void loneTurnWithEmptyPileEndsDeal() {
        GameRound game = newGame();
        RoundState turn;
        do {
            // Deals that end during the search are replaced, so the search goes on.
            if (game.isDealPending()) game.nextDeal();
            game.playComputerTurn();
            turn = game.getActiveTurn();
        } while (game.isDealPending() || !game.getLastDiscard().isValid()
                || game.getActiveTurnCount() != 1 || turn.player.getHand().getTileCount() != 13
                || turn.dealCount != 0 || turn.kanDrawn || turn.finished);
        // nobody can claim the discard just made; had it been the pile's last tile, tryDiscard
        // would have queued the next seat so
        game.getDrawPile().clear();
        turn.robbing = false;
        // 7 is the code playComputerTurn returns for that pass.
        assertEquals(7, game.playComputerTurn());
        assertTrue("deal did not end", game.isDealPending());
    }

    /** A run's middle tile counts as part of it: mg mh mi stays whole, mb of the edge ma mb goes. */
    @Test
    public void computerKeepsRunsMiddleTile() {
        GameRound game = afterChow("ma mb mg mh mi pa pa pb pc pc pd");
        // 6 is returned for the discard, and the tile is then compared after withSuffix("").
        assertEquals(6, game.playComputerTurn());
        assertEquals("mb", game.getLastDiscard().withSuffix(""));
    }

    /**
     * Of two discards each leaving one wait, the one whose wait has more unseen copies is made: mb
     * leaves mc mc md mf waiting on four me; mc would leave a wait on mf, one of which is in hand.
     */
    @Test
    public void computerTakesWaitWithMoreUnseenCopies() {
        GameRound game = afterChow("mb mc mc md mf pa pb pc pg ph pi");
        assertEquals(6, game.playComputerTurn());
        assertEquals("mb", game.getLastDiscard().withSuffix(""));
    }
}
