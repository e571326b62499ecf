/*
 * Plain JUnit tests of MahjongHand's claims on one 13-tile hand. hand() resets the hand of seat 1,
 * adds tiles named as in TileTable.tileMap and refreshes the counts. The tests cover chow options
 * and claims from the left seat, a pung from across later extended to a kong, and kongs from a
 * discard and from a drawn tile. Each checks the melds list, where a meld's tiles are followed by
 * a marker such as MahjongHand.CHOW, and the tile count.
 */
package mahjong.hand;

import static org.junit.Assert.*;

import app.tiles.Tile;
import app.tiles.TileTable;
import java.util.Arrays;
import java.util.Vector;
import mahjong.session.Player;
import org.junit.Test;

public class MahjongHandClaimsTest {

    private final Player left = new Player(0, "L"), me = new Player(1, "M"), across = new Player(3, "A");

    static Tile t(String name) {
        return (Tile) TileTable.tileMap.get(name);
    }

    private MahjongHand hand(String tiles) {
        MahjongHand h = me.getHand();
        h.reset();
        for (String n : tiles.split(" ")) h.addTile(t(n));
        h.updateCounts();
        return h;
    }

    @Test
    public void chowFromTheLeftSeat() {
        MahjongHand h = hand("mc md mf pe pf bb bb bb wn wn ma ma dr");
        // offered to the next seat: 10 = both lower neighbours, 11 = also one on each side
        assertEquals(11, h.chowOptions(t("me")));
        assertEquals(0, h.chowOptions(t("we")));
        // Option 3 is refused for "me" here, while option 1 is taken.
        assertFalse(h.claimChow(me, left, t("me"), 3));
        assertTrue(h.claimChow(me, left, t("me"), 1));
        // the claimed tile goes first when the left seat discarded it
        assertEquals(Arrays.asList(t("me"), t("mc"), t("md"), MahjongHand.CHOW), h.getMelds());
        assertEquals(t("dr"), h.getDrawnTile());
        // The 13 tiles lose mc and md to the chow, leaving 11, with dr still the drawn tile.
        assertEquals(11, h.getTileCount());
        // a hand with a drawn tile claims nothing
        assertFalse(h.claimPong(me, left, t("wn")));
    }

    @Test
    public void pungThenAddedKong() {
        MahjongHand h = hand("mc md mf pe pf bb bb bb wn wn ma ma dr");
        assertTrue(h.hasPair(t("wn")));
        assertFalse(h.hasPair(t("dr")));
        assertFalse(h.claimPong(me, across, t("dr")));
        assertTrue(h.claimPong(me, across, t("wn")));
        assertEquals(Arrays.asList(t("wn"), t("wn"), t("wn"), MahjongHand.EXPOSED_PONG), h.getMelds());
        assertEquals(1, h.countFixedSets());
        assertNotNull(h.takeTile("dr"));
        // the fourth copy drawn later extends the pung
        assertTrue(h.drawTile(t("wn")));
        // Extending the exposed pung with the drawn fourth copy returns 4 and clears the drawn
        // tile.
        assertEquals(4, h.claimKong(me, me, t("wn")));
        assertEquals(Arrays.asList(t("wn"), t("wn"), t("wn"), t("wn"), MahjongHand.EXPOSED_KONG), h.getMelds());
        assertNull(h.getDrawnTile());
    }

    @Test
    public void kongsFromADiscardAndFromTheWall() {
        MahjongHand h = hand("mc md mf pe pf bb bb bb wn wn ma ma dr");
        Vector deadWall = new Vector();
        // With an empty dead wall, three bb in hand allow a kong, while two wn do not.
        assertTrue(h.canKong(t("bb"), deadWall));
        assertFalse(h.canKong(t("wn"), deadWall));
        // no kong once the dead wall is down to 10 (four kongs made)
        for (int i = 0; i < 10; i++) deadWall.add(t("dr"));
        assertFalse(h.canKong(t("bb"), deadWall));
        // The kong on across's bb returns 2 and is stored as CONCEALED_KONG.
        assertEquals(2, h.claimKong(me, across, t("bb")));
        assertEquals(Arrays.asList(t("bb"), t("bb"), t("bb"), t("bb"), MahjongHand.CONCEALED_KONG), h.getMelds());
        // 13 tiles minus the three bb moved into the kong leaves 10.
        assertEquals(10, h.getTileCount());

        h = hand("mc md mf pe pf bb bb bb wn wn ma ma dr");
        assertTrue(h.drawTile(t("bb")));
        assertEquals(3, h.claimKong(me, me, t("bb")));
        assertEquals(MahjongHand.CONCEALED_PONG, h.getMelds().lastElement());
        assertEquals(4, h.getMelds().size() - 1);
        assertEquals(0, h.countFixedSets());
        // Drawing f1 returns false and puts it among the flowers.
        assertFalse(h.drawTile(t("f1")));
        assertEquals(1, h.getFlowers().size());
    }
}
