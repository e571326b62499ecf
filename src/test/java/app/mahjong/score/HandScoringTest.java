/*
 * Checks hand scoring on a four-seat GameRound: which tiles complete a hand, which yaku and fu a
 * win scores, and how HandDecomposer.distributeScores turns scores into per-seat payments after a
 * win or at an exhaustive draw. setUp builds a fresh round, gives every seat the same hand and
 * refills the dead wall. Each test then overwrites only the seats it needs through hand(), scores
 * a win with win() and settles it with pay(). Seats a test leaves alone keep the setUp hand, which
 * matters for the draw settlement.
 */
package app.mahjong.score;

import static org.junit.Assert.*;

import app.game.round.GameRound;
import app.tiles.Tile;
import app.tiles.TileTable;
import java.util.Vector;
import mahjong.hand.HandScore;
import mahjong.hand.MahjongHand;
import mahjong.session.Player;
import org.junit.Before;
import org.junit.Test;

public class HandScoringTest {

    private GameRound game;
    private Player[] seats;

    /**
     * The cast is unchecked, so a map entry that is not a Tile fails here with ClassCastException.
     */
    static Tile t(String name) {
        return (Tile) TileTable.tileMap.get(name);
    }

    /** Empties the seat's hand and gives it the named tiles (codes: m/b/p suit, rank a-i). */
    private MahjongHand hand(int seat, String tiles) {
        MahjongHand h = seats[seat].getHand();
        h.reset();
        // Cleared on every refill so each hand starts closed, whatever it held before; the pinfu
        // and self-drawn yaku asserted below need a closed hand.
        h.open = false;
        for (String n : tiles.split(" ")) h.addTile(t(n));
        // Run once after all tiles are in, so the wait and win checks read counts for the whole
        // hand.
        h.updateCounts();
        return h;
    }

    @Before
    public void setUp() {
        game = new GameRound();
        seats = game.getSeats();
        // Every seat starts on the same hand, one tile short of thirteen orphans, so any seat a
        // test does not refill still counts as waiting.
        for (int i = 0; i < 4; i++) hand(i, "ma mi ba bi pa pi we ws ww wn dr dg dw");
        // dead wall of 6-dots indicators: the dora, 7-dots, is in none of the hands below
        Vector deadWall = game.getDeadWall();
        deadWall.clear();
        // Fourteen identical indicators mean every dead-wall position gives the same tile,
        // whichever one the round reads.
        for (int i = 0; i < 14; i++) deadWall.add(t("pf"));
    }

    /**
     * The seat, the discarder (stored in round, -1 for a self-draw) and the dealer are set after
     * scoreHand, and the payment step reads them. The same ron pays 2000 with dealer 3 but 2900
     * when the winner is dealer 0.
     */
    private HandScore win(int seat, Tile tile, int from, int dealer) {
        HandScore score = new HandScore();
        score.scoreHand(game, seats[seat], tile);
        score.seat = seat;
        score.round = from;
        score.dealerSeat = dealer;
        return score;
    }

    /**
     * Settles a log holding just this score. The result is indexed by seat: positive for the
     * winner, negative for each payer, and in every asserted case the entries sum to zero.
     */
    private int[] pay(HandScore score) {
        Vector log = new Vector();
        log.add(score);
        HandDecomposer.distributeScores(game, log, seats);
        return score.getPayments();
    }

    private static boolean has(HandScore score, String yaku) {
        // Matches the yaku by its exact name string, so the names below must match the scorer's
        // spelling character for character.
        for (Object o : score.getFanEntries()) {
            if (((app.tiles.Player) o).getName().equals(yaku)) return true;
        }
        return false;
    }

    @Test
    public void waitsAndFuriten() {
        // mf mg is the only open shape, so the hand waits on me or mh; mf would leave mf mf mg
        // unfinished.
        MahjongHand h = hand(0, "mb mc md pc pd pe bf bg bh mf mg ph ph");
        assertTrue(h.isWinningTile(t("me")));
        assertTrue(h.isWinningTile(t("mh")));
        assertFalse(h.isWinningTile(t("mf")));
        // a wait in the hand's own discards blocks every win on a discard
        h.getDiscardPile().add(t("mh"));
        // me is refused even though only mh sits in the discard pile.
        assertFalse(h.isWinningTile(t("me")));
        // seven pairs wait on the single tile
        assertTrue(hand(1, "ma ma mc mc pe pe bg bg bi bi wn wn dr").isWinningTile(t("dr")));
        assertFalse(hand(1, "ma mb md pe pe bg bg bi bi wn wn dr dr").isWinningTile(t("mc")));
    }

    @Test
    public void pinfuTanyaoOnDiscardAndSelfDrawn() {
        hand(0, "mb mc md pc pd pe bf bg bh mf mg ph ph");
        // Ron from seat 2, dealer 3: 2 fan at 30 fu gives a base of 30 × 2^4 = 480, times 4 is
        // 1920, rounded up to 2000. As dealer the winner gets 480 × 6 = 2880, rounded up to 2900.
        HandScore ron = win(0, t("me"), 2, 3);
        assertEquals(2, ron.getTotal());
        assertTrue(has(ron, "平和") && has(ron, "斷么九"));
        assertEquals(30, ron.getRules().points.getPoints());
        assertArrayEquals(new int[] {2000, 0, -2000, 0}, pay(ron));
        assertArrayEquals(new int[] {2900, 0, -2900, 0}, pay(win(0, t("me"), 2, 0)));

        MahjongHand h = hand(0, "ma mb mc pc pd pe bf bg bh mf mg ph ph");
        // Drawing mh completes ma mb mc … mf mg mh, so canWin holds before any scoring.
        assertTrue(h.drawTile(t("mh")));
        assertTrue(h.canWin());
        HandScore tsumo = win(0, t("mh"), -1, 3);
        tsumo.selfDrawn = true; // as GameRound sets it after scoring a draw
        assertEquals(2, tsumo.getTotal());
        assertTrue(has(tsumo, "平和") && has(tsumo, "門清自摸"));
        assertEquals(20, tsumo.getRules().points.getPoints());
        // Self-drawn pinfu at 20 fu and 2 fan gives a base of 320. Dealer seat 3 pays 640, rounded
        // up to 700; the two others pay 320 each, rounded up to 400. The winner gets 1500.
        assertArrayEquals(new int[] {1500, -400, -400, -700}, pay(tsumo));
    }

    @Test
    public void limitHands() {
        // thirteen orphans on its single wait: yakuman from the discarder
        hand(1, "ma mi ba bi pa pi we ws ww wn dr dg dg");
        assertTrue(seats[1].getHand().isWinningTile(t("dw")));
        HandScore orphans = win(1, t("dw"), 0, 2);
        assertTrue(orphans.thirteenOrphans);
        assertEquals(13, orphans.getTotal());
        // Yakuman from a non-dealer: discarder seat 0 pays the full 32000 and the other seats pay
        // nothing.
        assertArrayEquals(new int[] {-32000, 32000, 0, 0}, pay(orphans));
        // big three dragons on a discard: yakuman too
        hand(2, "dr dr dr dg dg dg dw dw mb mc md pe pe");
        HandScore dragons = win(2, t("dw"), 3, 0);
        assertTrue(dragons.bigThreeDragons);
        assertTrue(dragons.getTotal() >= 13);
        // Seat 3 discarded, so it alone pays the 32000.
        assertEquals(-32000, pay(dragons)[3]);
    }

    @Test
    public void exhaustiveDrawPaysWaitingSeats() {
        // setUp leaves every hand on a thirteen-orphans wait: nobody pays
        HandDecomposer.distributeScores(game, null, seats);
        for (Player p : seats) assertEquals(0, p.flags);
        // Seat 1 is now waiting on md as seven pairs, while seats 2 and 3 hold no wait. Two
        // waiting seats receive 1500 each and the two others pay 1500 each, for 3000 in all.
        hand(1, "ma ma mc mc pe pe bg bg bi bi wn wn md");
        hand(2, "ma mb md pe pe bg bg bi bi wn wn dr dw");
        hand(3, "ma mb md pe pe bg bg bi bi wn wn dr dw");
        HandDecomposer.distributeScores(game, null, seats);
        assertEquals(1500, seats[0].flags);
        assertEquals(1500, seats[1].flags);
        assertEquals(-1500, seats[2].flags);
        hand(1, "ma mb md pe pe bg bg bi bi wn wn dr dw");
        // With seat 0 the only waiting seat, it takes 3000 and each of the three others pays 1000.
        // Flags are overwritten on each call, not added to: seat 0 goes from 1500 to 3000, not
        // 4500.
        HandDecomposer.distributeScores(game, null, seats);
        assertEquals(3000, seats[0].flags);
        assertEquals(-1000, seats[1].flags);
    }
}
