package mahjong.hand;

import app.game.round.GameRound;
import app.mahjong.score.HandDecomposer;
import app.mahjong.score.HandScorer;
import app.tiles.Tile;
import app.tiles.TileUtils;
import mahjong.session.Player;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class MahjongHand implements Serializable {
    private static final long serialVersionUID = 2397510483764744733L;

    /**
     * Markers appended to melds after each group's tiles. Group boundaries are found by these
     * Integer elements.
     */
    public final static Integer CONCEALED_KONG = new Integer(2);
    public final static Integer CONCEALED_PONG = new Integer(3);
    public final static Integer EXPOSED_KONG = new Integer(4);
    public final static Integer CHOW = new Integer(6);
    public final static Integer EXPOSED_PONG = new Integer(5);
    private Vector handTiles = new Vector();
    private Tile drawnTile;
    private Hashtable tileCounts = new Hashtable();
    private Hashtable auxCounts = new Hashtable();
    private Vector discardPile = new Vector();
    private Vector seatLog = new Vector();
    private Vector flowers = new Vector();
    private Vector melds = new Vector();
    private Vector claims = new Vector();
    private Tile previousDraw;
    public boolean open;
    public int score = 0;
    public int index = -1;
    public boolean declared = false;
    public boolean finished = false;
    private Vector extras = null;

    /**
     * Returns the seat of other relative to current: 3, 2 or 1 when it is
     * one, two or three places further on, 0 otherwise.
     */
    private static int relativeSeat(Player current, Player other) {
        int seat;
        // Indices wrap modulo 4. For current 3 and other 0, (3+1)%4 is 0, giving 3. The same
        // player, or any index outside 0..3, gives 0.
        if ((current.getIndex() + 1) % 4 == other.getIndex()) {
            seat = 3;
        } else if ((current.getIndex() + 2) % 4 == other.getIndex()) {
            seat = 2;
        } else if ((current.getIndex() + 3) % 4 == other.getIndex()) {
            seat = 1;
        } else {
            seat = 0;
        }
        return seat;
    }

    /**
     * Tests whether a tile appears three consecutive times in a vector,
     * returns true if it does.
     */
    private static boolean hasTriple(Tile searchTile, Vector tileList) {
        boolean found = false;
        int run = 0;

        for (int i = 0; i < tileList.size(); ++i) {
            // Integer meld markers reset the run, so three equal tiles count only inside one
            // group. A chow never holds three equal codes.
            if (tileList.elementAt(i) instanceof Tile) {
                Tile entry = (Tile) tileList.elementAt(i);
                if (searchTile.getCode() == entry.getCode()) {
                    run++;
                    if (run == 3) {
                        found = true;
                        break;
                    }
                } else {
                    run = 0;
                }
            } else {
                run = 0;
            }
        }
        return found;
    }

    /**
     * Returns an empty string.
     */
    public static String describe() {
        return "";
    }

    public final void collectKongTiles(Vector kongTiles, Vector deadWall) {
        if (drawnTile == null) return;
        // Returns without change when deadWall holds exactly 10 elements. The same limit
        // applies in canKong.
        if (!(deadWall.size() != 10)) return;

        for (int h = 0; h < handTiles.size(); ++h) {
            Tile candidate = (Tile) handTiles.elementAt(h);
            // A hand tile is added once per copy held, so duplicates can appear in kongTiles.
            if (hasTriple(candidate, melds)) kongTiles.addElement(candidate);
        }

        // Needs at least one hand tile. Because the hand is sorted, equal codes are adjacent, and
        // a run of four adds the tile once. For example, four tiles of code 7 add 7 at the fourth.
        Tile pivot = (Tile) handTiles.elementAt(0);
        int run = 1;

        for (int g = 1; g < handTiles.size(); ++g) {
            if (((Tile) handTiles.elementAt(g)).getCode() == pivot.getCode()) {
                run++;
                if (run == 4) kongTiles.addElement(pivot);
            } else {
                run = 1;
            }
            pivot = (Tile) handTiles.elementAt(g);
        }

        // Add the drawn tile if it completes a triple in the melds
        // or in the hand.
        if (hasTriple(drawnTile, melds) ||
                hasTriple(drawnTile, handTiles))
            kongTiles.addElement(drawnTile);
    }

    /// <summary> Performs processing for a pong claim.
    /// </summary>
    /// <param name="player">The player the seat is measured from.
    /// </param>
    /// <param name="discardedTile">A discarded tile which should form a pong with local tiles.
    /// </param>
    /// <param name="actor">The player whose seat is recorded with the claim.
    /// </param>
    /// <returns> true if the pong was made, false otherwise.
    /// </returns>
    public final boolean claimPong(Player player, Player actor, Tile discardedTile) {
        if (drawnTile != null) return false;

        // Pair of candidate positions that match this discard
        Vector cards = handTiles;
        Vector marks = melds;
        int pos1 = -1, pos2 = -1;

        for (int i = 0; i < cards.size(); i++) {
            Tile t = (Tile) cards.elementAt(i);
            if (discardedTile.getCode() == t.getCode()) {
                // The first two matching tiles fill the pair slots.
                if (pos1 < 0) {
                    pos1 = i;
                } else if (pos2 < 0) {
                    pos2 = i;
                } else {
                    break;
                }
            }
        }

        boolean matched = pos1 != -1 && pos2 != -1;

        // Internal move processing; builds a marked set
        if (matched) {
            marks.addElement(cards.elementAt(pos1));
            marks.addElement(cards.elementAt(pos2));
            marks.addElement(discardedTile);
            marks.addElement(EXPOSED_PONG);

            // Remove the higher index first so that pos1 still points at the same tile; removing
            // pos1 first would shift pos2 down by one.
            cards.removeElementAt(pos2);
            cards.removeElementAt(pos1);
        }
        if (!matched)
            return false;

        // Move the last hand tile into the drawn slot so that the hand
        // has to discard, then refresh the counts.
        previousDraw = null;
        // Assumes at least one tile remains in the hand once the pair is removed. The last tile is
        // the highest code.
        drawnTile = (Tile) cards.elementAt(cards.size() - 1);
        cards.removeElementAt(cards.size() - 1);

        updateCounts();
        claims.add(new TileSlot(relativeSeat(player, actor), discardedTile));

        // Return an affirmative response
        return true;
    }

    /// <summary> Performs processing for a chow claim.
    /// </summary>
    /// <param name="player">The player the seat is measured from.
    /// </param>
    /// <param name="d">A discarded tile which should form a chow with local tiles.
    /// </param>
    /// <param name="actor">The player whose seat is recorded with the claim.
    /// </param>
    /// <param name="value">Position of the discarded tile in the chow (1 low, 2 middle, 3 high).
    /// </param>
    /// <returns> true if the chow was made, false otherwise.
    /// </returns>
    public final boolean claimChow(Player player, Player actor, Tile d,
                                   int value) {
        if (drawnTile != null) return false;
        int relative = relativeSeat(player, actor);

        Vector cards = handTiles;
        Vector marks = melds;
        int code1, code2;

        // Value 1 takes the two codes below d, 2 one on each side, and 3 the two above. Any other
        // value is rejected before the hand is touched.
        switch (value) {
            case 1: // low
                code1 = d.getCode() - 2;
                code2 = d.getCode() - 1;
                break;
            case 2: // middle
                code1 = d.getCode() - 1;
                code2 = d.getCode() + 1;
                break;
            case 3: // high
                code1 = d.getCode() + 1;
                code2 = d.getCode() + 2;
                break;
            default:
                return false;
        }

        int pos1 = -1, pos2 = -1;
        boolean found1 = false, found2 = false;

        for (int i = 0; i < cards.size(); ++i) {
            Tile t = (Tile) cards.elementAt(i);
            if (!found1 && t.getCode() == code1) {
                found1 = true;
                pos1 = i;
            } else if (!found2 && t.getCode() == code2) {
                found2 = true;
                pos2 = i;
            }
        }

        // Hand tiles stay sorted by code, and the two codes sought are always in ascending order
        // (d-2,d-1 / d-1,d+1 / d+1,d+2), so pos1 < pos2. The claimed tile's slot in the meld
        // follows the discarder's seat: 1 puts it first, 2 in the middle, 3 last. With seat 0 it
        // goes wherever keeps the meld ascending; with value 1 and code 12 that is 10, 11, 12.
        boolean performed = false;

        // Internal move processing; builds a marked set
        if (pos1 != -1 && pos2 != -1) {
            // The claimed tile is placed by the chow position and
            // the seat of the discarder.

            if ((value == 3 && relative == 0) || relative == 1) {
                marks.addElement(d);
            }
            marks.addElement(cards.elementAt(pos1));

            if ((value == 2 && relative == 0) || relative == 2) {
                marks.addElement(d);
            }
            marks.addElement(cards.elementAt(pos2));

            if ((value == 1 && relative == 0) || relative == 3) {
                marks.addElement(d);
            }

            marks.addElement(CHOW);
            cards.removeElementAt(pos2);
            cards.removeElementAt(pos1);
            performed = true;
        }
        if (!performed) return false;

        // Move the last hand tile into the drawn slot so that the hand
        // has to discard, then refresh the counts.
        previousDraw = null;
        drawnTile = (Tile) cards.elementAt(cards.size() - 1);
        cards.removeElementAt(cards.size() - 1);

        updateCounts();
        claims.add(new TileSlot(relative, d));

        // Return an affirmative response
        return true;
    }

    /// <summary> Adds a tile to the hand, or to the flowers if it is one.
    /// </summary>
    /// <param name="t">The tile to insert.
    /// </param>
    /// <returns> true if the tile was added to the hand, false if
    /// it went to the flowers.
    /// </returns>
    public final boolean addTile(Tile t) {
        // Add to the list.
        int idx = 0;
        int seekCode = t.getCode();
        // Codes of 35 and above go to the flowers and never enter the hand.
        boolean result = (t.getCode() < 35);

        if (!result) {
            // Flower tiles are kept sorted in their own list.
            for (idx = 0; idx < flowers.size(); ++idx) {
                int ownCode = ((Tile) flowers.elementAt(idx)).getCode();
                if (seekCode < ownCode) break;
            }
            flowers.insertElementAt(t, idx);
        } else if (result) {
            // Other tiles are inserted sorted into the hand.
            for (idx = 0; idx < handTiles.size(); ++idx) {
                // Inserts before the first higher code, i.e. after any equal codes. The run scan
                // and the chow removal order rely on the hand staying sorted this way.
                if (((Tile) handTiles.elementAt(idx)).getCode() > t.getCode())
                    break;
            }
            handTiles.insertElementAt(t, idx);
        }

        // Return the result.
        return result;
    }

    public final boolean canKong(Tile d, Vector deadWall) {
        if (deadWall.size() == 10) return false;

        // The hand must hold three tiles matching the given one.

        return hasTriple(d, handTiles);
    }

    /// <summary> Removes the specified tile from the hand or the drawn slot.
    /// </summary>
    /// <param name="key">The letter code of the tile.
    /// </param>
    /// <returns> The instance removed, or null if it could not
    /// be found.
    /// </returns>
    public final Tile takeTile(String key) {
        int discardIndex = -1;

        // Linear search: first see if the tile is in the hand.
        // Otherwise check the drawn tile.
        for (int i = 0; i < handTiles.size(); ++i) {
            // Found; keep the index and break out of the loop.
            if (((Tile) handTiles.elementAt(i)).withSuffix("").equals(key)) {
                discardIndex = i;
                break;
            }
        }

        // Set the instance if the index is not -1.
        Tile instance;

        if (discardIndex != -1) {
            // Take the tile from the hand.
            instance = (Tile) handTiles.elementAt(discardIndex);
            // The drawn tile takes the discarded tile's place and is inserted in sorted order.
            // This branch expects drawnTile to be set.
            handTiles.removeElementAt(discardIndex);

            // Move the drawn tile into the hand.
            addTile(drawnTile);
        } else {
            // Otherwise it can only be the drawn tile.
            instance = (drawnTile != null && drawnTile.withSuffix("").equals(key)) ? drawnTile : null;
        }

        // Recompute the counts unless the tile is the one just drawn.
        if (previousDraw == null || !previousDraw.withSuffix("").equals(key)) {
            // Discarding the tile that was just drawn leaves the hand as it was before the draw,
            // so the counts stay valid and the recount is skipped.
            updateCounts();
            previousDraw = null;
        }
        // The drawn slot is cleared and open reset even when no tile matched and null is returned.
        drawnTile = null;
        open = false;

        // Return the instance value.
        return instance;
    }

    /// <summary> Retrieves a string enumeration for the current hand.
    /// </summary>
    /// <param name="delimiter">The delimiter to use between the code letters.
    /// </param>
    /// <returns> Textual enumeration for the current hand.
    /// </returns>
    public final String handToString(String delimiter) {
        String str = TileUtils.formatList(handTiles, delimiter);
        // The drawn tile is listed last, after the sorted hand, with the delimiter as its suffix.
        return str + (drawnTile == null ? "" : drawnTile.withSuffix(delimiter));
    }


    /// <summary> Retrieves a string enumeration of the melds and claims.
    /// </summary>
    /// <returns> Textual enumeration for the melds.
    /// </returns>
    public final String claimsToString(String delimiter) {
        return TileUtils.formatMarked(claims, melds, delimiter, -1);
    }

    /// <summary> Retrieves a string enumeration for the current flowers.
    /// </summary>
    /// <returns> Textual enumeration for the current flowers.
    /// </returns>
    public final String flowersToString(String delimiter) {
        return TileUtils.formatMarked(null, flowers, delimiter, -1);
    }

    public final int claimKong(Player player, Player actor, Tile d) {
        // Find three hand tiles that match the given tile, or else
        // an exposed pong that it turns into a kong.

        Vector cards = handTiles;
        Vector marks = melds;

        int pos1 = -1, pos2 = -1, pos3 = -1;

        for (int i = 0; i < cards.size(); ++i) {
            Tile t = (Tile) cards.elementAt(i);
            if (d.getCode() == t.getCode()) {
                if (pos1 < 0) pos1 = i;
                else if (pos2 < 0) pos2 = i;
                else if (pos3 < 0) pos3 = i;
                else break;
            }
        }

        int result = 0;

        // Internal move processing; builds a marked set
        if (pos1 != -1 && pos2 != -1 && pos3 != -1) {
            marks.addElement(cards.elementAt(pos1));
            marks.addElement(cards.elementAt(pos2));
            marks.addElement(cards.elementAt(pos3));
            marks.addElement(d);
            marks.addElement(CONCEALED_KONG);

            // Remove in descending index order so that the earlier indices stay valid.
            cards.removeElementAt(pos3);
            cards.removeElementAt(pos2);
            cards.removeElementAt(pos1);
            result = 2;
        } else {
            // Look for a meld of three matching tiles to extend.
            int matches = 0;
            for (int i = 0; i < marks.size(); i++) {
                if (marks.elementAt(i) instanceof Tile) {
                    Tile t = (Tile) marks.elementAt(i);
                    matches = (t.getCode() == d.getCode()) ? matches + 1 : matches;
                } else if (matches == 3) {
                    // The marker closing a group of three tiles matching d becomes d followed by
                    // EXPOSED_KONG. Inserting EXPOSED_KONG and then d at the same index leaves d
                    // in front of the marker.
                    marks.removeElementAt(i);
                    marks.insertElementAt(EXPOSED_KONG, i);
                    marks.insertElementAt(d, i);
                    result = 4;
                    break;
                } else {
                    matches = 0;
                }
            }
        }
        if (result == 0) return 0;

        // Take the tile out of the hand or the drawn slot.
        previousDraw = null;
        // Removes the copy of d from the hand or the drawn slot. If no copy is held, nothing was
        // taken, so the counts are refreshed here. If a copy was taken after three hand matches,
        // result becomes 3 and the new group is marked CONCEALED_PONG.
        if (takeTile(d.withSuffix("")) == null) {
            open = false;
            updateCounts();
        } else if (result == 2) {
            result = 3;
        }

        switch (result) {
            case 2:
                // The group from the three-match branch was appended last, so its marker is the
                // final element. Extending an existing meld (result 4) logs no claim.
                melds.removeElementAt(melds.size() - 1);
                melds.addElement(CONCEALED_KONG);
                claims.add(new TileSlot(relativeSeat(player, actor), d));
                break;
            case 3:
                melds.removeElementAt(melds.size() - 1);
                melds.addElement(CONCEALED_PONG);
                claims.add(new TileSlot(relativeSeat(player, actor), d));
                break;
        }
        return result;
    }

    /// <summary> Takes a drawn tile, or adds it to the flowers if it is one.
    /// </summary>
    /// <param name="instance">Draw to add to the hand.
    /// </param>
    /// <returns> true if the tile became the drawn tile, false if it
    /// went to the flowers.
    /// </returns>
    public final boolean drawTile(Tile instance) {
        boolean result = false;
        int pos;

        int seekCode = instance.getCode();

        if (seekCode >= 35) {
            // Flowers are kept sorted in their own list.
            for (pos = 0; pos < flowers.size(); ++pos)
                if (seekCode < ((Tile) flowers.elementAt(pos)).getCode())
                    break;
            flowers.insertElementAt(instance, pos);
        } else {
            // previousDraw remembers the draw so that takeTile can skip recounting when this same
            // tile is discarded.
            previousDraw = drawnTile = instance;
            result = true;
        }

        return result;
    }

    /// <summary> Counts how often the given tile instance appears in the
    /// hand and the melds.
    /// </summary>
    /// <param name="t">The tile instance to compare with.
    /// </param>
    /// <returns> The number of occurrences.
    /// </returns>
    public final int countTile(Tile t) {
        int count = 0;

        // Check the hand.
        for (int i = 0; i < handTiles.size(); ++i)
            if (handTiles.elementAt(i) == t) count++;

        // Check the melds.
        for (int i = 0; i < melds.size(); ++i) {
            // Counts the same instance, not equal codes. Meld markers never match.
            if (melds.elementAt(i) == t) count++;
        }

        return count;
    }

    public final boolean hasPair(Tile ref) {
        boolean result = false;
        int count = 0;

        Vector cards = handTiles;
        for (int i = 0; i < cards.size(); i++) {
            // Only hand tiles are counted; the drawn tile is not.
            if (ref.getCode() == ((Tile) cards.elementAt(i)).getCode()) count++;
        }
        if (count >= 2) result = true;

        return result;
    }

    /// <summary> Retrieves the chow options the current hand has with the
    /// specified tile.
    /// </summary>
    /// <param name="tile">The tile offered for a chow.
    /// </param>
    /// <returns> Zero, or 10 to 15 by which runs the tile can complete.
    /// </returns>
    public final int chowOptions(Tile tile) {
        int result = 0;
        int suit = tile.getSuit();

        // Only suits below 3 form chows; any other suit returns 0.
        if (suit < 3) {
            // The two neighbours on each side of the tile.
            Vector cards = handTiles;
            int twoBelow = tile.getCode() - 2;
            int oneBelow = tile.getCode() - 1;
            int oneAbove = tile.getCode() + 1;
            int twoAbove = tile.getCode() + 2;

            // Drop neighbours that fall outside the tile's suit.
            twoBelow = (TileUtils.suitOf(twoBelow) != suit) ? 0 : twoBelow;
            oneBelow = (TileUtils.suitOf(oneBelow) != suit) ? 0 : oneBelow;
            oneAbove = (TileUtils.suitOf(oneAbove) != suit) ? 0 : oneAbove;
            twoAbove = (TileUtils.suitOf(twoAbove) != suit) ? 0 : twoAbove;

            // hasTwoBelow marks code-2, hasOneBelow code-1, hasOneAbove code+1 and hasTwoAbove
            // code+2. Neighbours outside the tile's suit were set to 0 above.
            boolean hasTwoAbove = false, hasOneAbove = false,
                    hasOneBelow = false, hasTwoBelow = false;

            for (int i = 0; i < cards.size(); i++) {
                Tile t = (Tile) cards.elementAt(i);
                if (twoBelow == t.getCode()) {
                    hasTwoBelow = true;
                } else if (oneBelow == t.getCode()) {
                    hasOneBelow = true;
                } else if (oneAbove == t.getCode()) {
                    hasOneAbove = true;
                } else if (twoAbove == t.getCode()) {
                    hasTwoAbove = true;
                }
            }

            // The runs the tile completes with the hand
            boolean l = hasTwoBelow && hasOneBelow, m = hasOneBelow && hasOneAbove,
                    r = hasOneAbove && hasTwoAbove;

            // l is both tiles below, m one on each side, r both above. l and r together imply m,
            // so that case always gives 15. With only code-1 and code+1 held the result is 12.
            if (l && m && r) result = 15;
            else if (l && m) result = 11;
            else if (m && r) result = 13;
            else if (l) result = 10;
            else if (m) result = 12;
            else if (r) result = 14;
        }
        return result;
    }

    public final void setExtras(Vector extras) {
        this.extras = extras;
    }

    public final Vector getDiscardPile() {
        return discardPile;
    }

    public final String getScoreString() {
        return TileUtils.formatMarked(null, seatLog,
                ".", index);
    }

    public final Hashtable getWaits() {
        return tileCounts;
    }

    public final Hashtable getAuxCounts() {
        return auxCounts;
    }

    public final int getFlowerBonus() {
        int s = flowers.size();
        int bonus;

        // Seven flowers give 4 and eight give 8. Every other count, including zero, gives -1.
        switch (s) {
            case 7:
                bonus = 4;
                break;
            case 8:
                bonus = 8;
                break;
            default:
                bonus = -1;
                break;
        }

        return bonus;
    }

    public final boolean canWin() {
        // The waits come from counts computed before the draw. With a tile drawn, the discard pile
        // check is skipped.
        return isWinningTile(drawnTile);
    }

    public final Vector getExtras() {
        return extras;
    }

    public final Vector getHandTiles() {
        return handTiles;
    }

    public final int countFixedSets() {
        int result = 0;
        for (int i = 0; i < melds.size(); i++) {
            if (melds.elementAt(i) instanceof Integer) {
                Integer item = (Integer) melds.elementAt(i);
                // Compares by reference. This works only while melds hold these exact static
                // markers. Any other Integer of value 3 would still be counted.
                if (item != CONCEALED_PONG) result++;
            }
        }
        return result;
    }

    public final Vector getMelds() {
        return melds;
    }

    public final Vector getFlowers() {
        return flowers;
    }

    public final void reset() {
        handTiles.removeAllElements();
        drawnTile = null;
        previousDraw = null;
        tileCounts.clear();
        auxCounts.clear();
        discardPile.removeAllElements();
        seatLog.removeAllElements();
        flowers.removeAllElements();
        melds.removeAllElements();
        claims.removeAllElements();

        // Reset the score to zero
        score = 0;
        extras = null;
        index = -1;
        declared = false;
        // A reset hand starts open, unlike a new instance, where open is false.
        open = true;
        finished = false;
    }

    public final Tile getDrawnTile() {
        return drawnTile;
    }

    public final int getTileCount() {
        return handTiles.size() + ((drawnTile == null) ? 0 : 1);
    }

    public final void updateCounts() {
        tileCounts.clear();
        HandDecomposer.isThirteenOrphans(handTiles, tileCounts);

        // Perform a detailed analysis if this does not
        // end up being a special case.

        if (tileCounts.size() == 0) {
            // groupCache is static on GameRound, so each decomposition clears a cache shared with
            // every other hand.
            GameRound.groupCache.clear();
            HandDecomposer.isWaitingHand(handTiles, tileCounts,
                    GameRound.groupCache);

            HandScorer.classifyHand(handTiles, tileCounts);
        }
    }

    public final Vector getSeatLog() {
        return seatLog;
    }

    public final boolean isWinningTile(Tile extra) {
        if (extra == null) return false;

        // The values of tileCounts are the waiting tiles. While the hand waits with no drawn tile,
        // any wait already in its own discard pile blocks every win. A finished hand also gets
        // false here.
        if (tileCounts.size() > 0 && drawnTile == null) {
            if (this.finished) return false;
            Enumeration keys = tileCounts.keys();

            // No win while any of the waiting tiles is in the discard pile.
            while (keys.hasMoreElements()) {
                Tile t = (Tile) tileCounts.get(keys.nextElement());
                if (discardPile.contains(t)) return (false);
            }
        }
        // Matching uses the Tile equals of the stored values, not the keys.
        return tileCounts.containsValue(extra);
    }
}
