/*
 * Static scoring helpers that read hands held as Vectors of Tile objects, in which an Integer
 * element after a run of tiles gives the kind of group those tiles form. classifyHand pairs off
 * neighbouring equal tiles to sort a pairs-only shape into a result code and records its single
 * wait. scoreHand walks two such vectors and adds wait and chow points, counters and pattern flags
 * to the FanScorer passed in. countMatches derives indicator tiles from the dead wall through
 * nextTile and counts how many elements of two tile vectors are those same objects. No method
 * keeps state of its own; each writes only to its arguments.
 */
package app.mahjong.score;

import mahjong.hand.MahjongHand;
import app.tiles.Tile;
import app.tiles.TileNames;
import app.tiles.TileTable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A final class that defines the static helper methods used to score hands.
 */
public final class HandScorer {

    /*
     * Determines a hand's type.
     */
    public static int classifyHand(Vector tiles, Hashtable waits) {

        // Result codes: 0 when the tiles don't split into pairs plus at most one single, 1 for
        // pairs plus one single, 2 when every tile pairs off, 3 when those pairs also rise one
        // code at a time in one non-honor suit.
        int handType = 1;

        if (tiles.size() >= 13) {

            Vector list = HandDecomposer.copyVector(tiles);
            Vector slots = new Vector();
            Vector pairs = new Vector();

            // Scans downward comparing each tile with its upper neighbour in tiles, so equal tiles
            // must be adjacent to be seen as a pair; removals only touch positions i and above,
            // which keeps index i of list aligned with tiles.
            for (int i = tiles.size() - 2; i >= 0; i--) {
                // The same Tile object paired twice, e.g. four equal tiles, returns 0; contains
                // falls back to identity because Tile does not override equals.
                if (((Tile) tiles.elementAt(i)).getCode() == ((Tile) tiles
                        .elementAt(i + 1)).getCode())
                    if (pairs.contains(list.elementAt(i)))
                        return 0;
                    else {
                        // Inserting at the front while scanning downward leaves slots in the same
                        // order as tiles, lowest position first.
                        slots.insertElementAt((Tile) list.elementAt(i), 0);
                        list.removeElementAt(i + 1);
                        pairs.add((Tile) list.elementAt(i));
                        list.removeElementAt(i);
                        // Skips the partner tile just consumed.
                        i--;
                    }
            }

            // One leftover, e.g. 13 tiles as six pairs plus a single: that single is the wait
            // unless it matches a pair already found.
            if (list.size() == 1) {
                if (pairs.contains(list.firstElement()))
                    return 0;
                else {
                    Tile tile = (Tile) list.firstElement();
                    // Keyed by the label with an empty suffix, so a repeated call overwrites the
                    // entry instead of adding another.
                    waits.put(tile.withSuffix(""), tile);

                    return handType;
                }
            } else if (list.size() == 0) {

                Tile tile = (Tile) slots.firstElement();

                int suit = tile.getSuit();
                int code = tile.getCode();

                // Expects each pair's code to be one above the previous; pairs of codes 2 to 8 in
                // suit 0 give 3, while a gap, a suit change or an honor first pair gives 2.
                for (int i = 1; i < slots.size(); i++) {

                    Tile current = (Tile) slots.elementAt(i);

                    // suit 3 holds the honor tiles
                    if (suit != current.getSuit() || suit == 3)
                        return 2;
                    else {
                        code++;
                        if (code != current.getCode())
                            return 2;
                        else
                            code = current.getCode();
                    }
                }

                return 3;
            } else
                return 0;
        }

        // Fewer than 13 tiles never classifies.
        return 0;
    }

    /*
     * Scores a regular hand.
     */
    public static void scoreHand(Vector tiles, Vector slots, Tile ending,
            boolean selfDrawn, FanScorer scorer, boolean singleWait) {

        // orphans counts every Tile element of both vectors, grouped or not, that is an honor or
        // has code % 9 of 0 or 1; honors, terminals and triplets count groups and the winning
        // tile.
        int orphans = 0;
        int honors = 0, triplets = 0, terminals = 0;

        // suits and identical are indexed [suit][start rank - 1] for sequences starting at ranks 1
        // to 7; trebles is indexed [suit][rank - 1] and holds 3 or 4 per triplet-like group.
        int[][] suits = new int[3][7];
        int[][] identical = new int[3][7];
        int[][] trebles = new int[3][9];

        // wait is rebuilt from zero on each call, while the other scorer counters are only added
        // to here.
        scorer.points.wait = 0;

        // Each Integer link describes the tiles just before it: one tile at i - 1 for links 2 to
        // 5, three tiles at i - 3 to i - 1 for link 6.
        for (int i = tiles.size() - 1; i >= 0; i--)
            if (tiles.elementAt(i) instanceof Integer) {

                Integer link = (Integer) tiles.elementAt(i);
                Tile tile = (Tile) tiles.elementAt(i - 1);
                // code % 9 gives 1 to 8 for ranks 1 to 8 and 0 for rank 9, so number <= 1 picks
                // ranks 1 and 9.
                int number = tile.getCode() % 9;

                switch (link.intValue()) {
                case 2:
                case 3:
                case 4:
                case 5:

                    boolean terminal = false;

                    if (tile.getSuit() == 3) {
                        honors++;
                        terminal = true;
                    } else if (number <= 1) {
                        terminals++;
                        terminal = true;
                    }

                    // For example, a link-3 honor group adds 32 and a link-4 group of rank 5 adds
                    // 8.
                    if (link.intValue() == 5)
                        scorer.points.wait += terminal ? 4 : 2;
                    else if (link.intValue() == 3)
                        scorer.points.wait += terminal ? 32 : 16;
                    else
                        scorer.points.wait += terminal ? 16 : 8;

                    if (link.intValue() != 5)
                        if (link.intValue() == 3)
                            scorer.wildCount++;
                        else
                            scorer.sequenceSuitCount++;

                    triplets++;

                    // Honors are left out; code - suit * 9 - 1 turns codes 1 to 27 into rank index
                    // 0 to 8.
                    if (tile.getSuit() < 3)
                        if (link.intValue() == 5)
                            trebles[tile.getSuit()][tile.getCode()
                                    - tile.getSuit() * 9 - 1] = 3;
                        else
                            trebles[tile.getSuit()][tile.getCode()
                                    - tile.getSuit() * 9 - 1] = 4;

                    break;

                case 6:

                    Tile first = (Tile) tiles.elementAt(i - 3);
                    int start = first.getCode() % 9;

                    // Either end at rank 1 or 9 counts the sequence as terminal; 7-8-9 qualifies
                    // through its last tile, whose code % 9 is 0.
                    if (number <= 1 || start <= 1)
                        terminals++;

                    // A start of 0 means rank 9, mapped to 9 so the <= 7 check drops it.
                    if (start == 0)
                        start = 9;

                    if (start <= 7)
                        suits[first.getSuit()][start - 1]++;

                    break;
                }
            } else {

                Tile tile = (Tile) tiles.elementAt(i);

                if (tile.getSuit() == 3
                        || tile.getCode() % 9 <= 1)
                    orphans++;
            }

        Tile winning = (Tile) slots.elementAt(slots.size() - 1);

        // Chow points are 2 when the last slots element matches the ending code, or on a single
        // suited wait when the ending tile object is one of the three elements before a
        // MahjongHand.CHOW marker, compared by reference.
        if (winning.getCode() == ending.getCode())
            scorer.points.chow = 2;
        else
            if (singleWait && ending.getSuit() != 3)
            for (int i = 0; i < slots.size(); i++)
                if (MahjongHand.CHOW == slots.elementAt(i)) {
                    if (slots.elementAt(i - 3) == ending
                            || slots.elementAt(i - 1) == ending) {
                        scorer.points.chow = 2;
                        break;
                    }

                    if (slots.elementAt(i - 2) == ending) {
                        scorer.points.chow = 2;
                        break;
                    }
                }

        boolean pairAsTriplet = false, endInSequence = false;

        if (winning.getSuit() == 3)
            honors++;
        else if (winning.getCode() % 9 <= 1)
            terminals++;

        // Only links 5 and 6 are scored in slots; other link values fall through the switch.
        for (int i = slots.size() - 1; i >= 0; i--)
            if (slots.elementAt(i) instanceof Integer) {

                Integer link = (Integer) slots.elementAt(i);
                Tile tile = (Tile) slots.elementAt(i - 1);
                int number = tile.getCode() % 9;

                switch (link.intValue()) {
                case 6:

                    // Set once any sequence holds the ending tile object itself.
                    if (!endInSequence)
                        for (int n = 1; n <= 3; n++)
                            if (slots.elementAt(i - n) == ending) {
                                endInSequence = true;
                                break;
                            }

                    Tile base = (Tile) slots.elementAt(i - 3);
                    int first = base.getCode() % 9;

                    if (number <= 1 || first <= 1)
                        terminals++;

                    if (first == 0)
                        first = 9;

                    if (first <= 7) {
                        suits[base.getSuit()][first - 1]++;
                        identical[base.getSuit()][first - 1]++;
                    }

                    break;

                case 5:

                    if (ending.getCode() == tile.getCode())
                        pairAsTriplet = true;

                    if (tile.getSuit() == 3) {
                        honors++;
                        scorer.points.wait += 8;
                    } else if (number <= 1) {
                        scorer.points.wait += 8;
                        terminals++;
                    } else
                        scorer.points.wait += 4;

                    // In a win on a discard, the triplet that the ending tile completed is not
                    // counted.
                    if (selfDrawn || ending.getCode() != tile.getCode())
                        scorer.identicalCount++;

                    triplets++;

                    if (tile.getSuit() < 3)
                        trebles[tile.getSuit()][tile.getCode()
                                - tile.getSuit() * 9 - 1] = 3;

                    break;
                }
            } else {

                Tile tile = (Tile) slots.elementAt(i);

                if (tile.getSuit() == 3
                        || tile.getCode() % 9 <= 1)
                    orphans++;
            }

        // Restores the triplet skipped above when the discard also sits in a sequence, but only if
        // some triplet was already counted.
        if (!selfDrawn && pairAsTriplet && endInSequence
                && scorer.identicalCount > 0)
            scorer.identicalCount++;

        // Each group and the winning tile add at most one to terminals or honors, so 5 needs all
        // five to hold an end or honor tile; the terminals-only case is tested first.
        if (terminals == 5 && triplets != 4)
            scorer.terminalLevel = 2;
        else if (honors + terminals == 5 && triplets != 4)
            scorer.terminalLevel = 3;
        else if (orphans == 0)
            scorer.terminalLevel = 1;

        // Two 3-4-5 sequences in suit 1 give suits[1][2] = 2 and add 1; a count of 3 still adds
        // only 1.
        for (int i = 0; i < suits[0].length; i++) {

            if (suits[0][i] >= 2)
                scorer.identicalSequences += suits[0][i] / 2;

            if (suits[1][i] >= 2)
                scorer.identicalSequences += suits[1][i] / 2;

            if (suits[2][i] >= 2)
                scorer.identicalSequences += suits[2][i] / 2;

            if (suits[0][i] > 0 && suits[1][i] > 0
                    && suits[2][i] > 0)
                scorer.sameSequence = true;
        }

        // Entries are 3 or 4, so a sum of at least 9 needs the same rank filled in all three
        // suits; two suits reach at most 8.
        for (int i = 0; i < trebles[0].length; i++)
            if (trebles[0][i] + trebles[1][i]
                    + trebles[2][i] >= 9)
                scorer.sameTriplet = true;

        // Sequences starting at ranks 1, 4 and 7 in one suit.
        for (int i = 0; i < suits.length; i++)
            if (suits[i][0] != 0 && suits[i][3] != 0 && suits[i][6] != 0)
                scorer.straight = true;
    }

    /*
     * Counts matching surrounding tiles.
     */
    public static void countMatches(Vector concealed, Vector surrounding,
            Vector deadWall, FanScorer scorer, boolean revealed) {

        // Reading starts at deadWall.size() - 10 and takes kongs + 1 tiles per list. For
        // example, a size of 13 reads places 3 and 4 into bonuses, then places 8 and 9 into
        // flowers.
        int kongs = 14 - deadWall.size();

        Vector bonuses = new Vector();
        Vector flowers = new Vector();

        scorer.flowerTiles = 0;
        scorer.bonusTiles = 0;

        Vector target = bonuses;

        for (int start = 4 - kongs, index = 0; start < deadWall
                .size(); index++, start++) {

            // Without revealed, reading stops at the switch point, so flowers stays empty and
            // flowerTiles stays 0.
            if (start == 4 - kongs + 5)
                if (revealed) {
                    index = 0;

                    target = flowers;
                } else
                    break;

            // Limits each list to kongs + 1 tiles; a full 14-tile wall gives one tile each.
            if (index <= kongs)
                target.addElement(nextTile((Tile) deadWall.elementAt(start)));
        }

        Vector current = surrounding;

        // Matches by ==, surrounding first, then concealed; an element matching two equal
        // indicators counts twice.
        for (int i = 0; i < 2; i++) {

            if (i == 1)
                current = concealed;

            for (int n = 0; n < bonuses.size(); n++)
                for (int k = 0; k < current.size(); k++)
                    if (current.elementAt(k) == bonuses.elementAt(n))
                        scorer.bonusTiles++;

            for (int n = 0; n < flowers.size(); n++)
                for (int k = 0; k < current.size(); k++)
                    if (current.elementAt(k) == flowers.elementAt(n))
                        scorer.flowerTiles++;
        }
    }

    /*
     * Returns the next tile for the given tile.
     */
    public static final Tile nextTile(Tile tile) {

        // next keeps its start value 33 only for code 34.
        int code = tile.getCode(), next = 33;

        // Suited codes step up and wrap within their nine, e.g. 9 gives (9 - 1 + 1) % 9 + 1 = 1;
        // codes 28 to 31 wrap within four, so 31 gives 28; 32, 34 and 33 cycle as 32 to 34 to 33
        // to 32; code 0 and any code above 34 give 0.
        if (code > 0 && code <= 9)
            next = (code - 1 + 1) % 9 + 1;
        else if (code >= 10 && code <= 18)
            next = (code - 10 + 1) % 9 + 10;
        else if (code >= 19 && code <= 27)
            next = (code - 19 + 1) % 9 + 19;
        else if (code >= 28 && code <= 31)
            next = (code - 28 + 1) % 4 + 28;
        else if (code != 34)
            next = code == 33 ? 32 : code == 32 ? 34 : 0;

        // Looks up the stored Tile object under the name of the computed code.
        return (Tile) TileTable.tileMap.get(TileNames.names[next]);
    }
}
