package app.tiles;

import mahjong.hand.TileSlot;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A final class that defines the static helper methods used by the game.
 */
public final class TileUtils {

    /*
     * Determines a tile's suit.
     */
    public static int suitOf(int value) {
        // Codes 1 to 9 give 0, 10 to 18 give 1, 19 to 27 give 2, 28 to 34 give 3, 35 to 38 give 4,
        // and 39 to 42 give 5. Zero, negatives and codes above 42 give -1.
        if (value > 0) {
            if (value <= 9)
                return 0;
            else if (value <= 18)
                return 1;
            else if (value <= 27)
                return 2;
            else if (value <= 34)
                return 3;
            else if (value <= 38)
                return 4;
            else if (value <= 42)
                return 5;
        }

        return -1;
    }

    /*
     * Computes the sequence link between two tiles.
     */
    public static int sequenceLink(Tile one, Tile two) {

        // Returns 2 for equal or adjacent codes, 1 for a one-code gap (for example 3 and 5), and 0
        // otherwise. Honors link only when they are equal.
        if (suitOf(one.getCode()) == suitOf(two.getCode())) {

            Tile smaller = two, bigger = one;

            // The swap makes the result independent of argument order.
            if (bigger.getCode() <= smaller.getCode()) {
                smaller = one;
                bigger = two;
            }

            if (smaller.getCode() == bigger.getCode())
                return 2;

            if (smaller.getSuit() != 3)
                if (smaller.getCode() + 1 == bigger.getCode())
                    return 2;
                else if (smaller.getCode() + 2 == bigger.getCode())
                    return 1;
        }

        return 0;
    }

    /*
     * Returns the tile's label for the specified tile.
     */
    public static String formatTile(Tile tile, String suffix) {

        String text = "-" + suffix;

        // A null tile renders as "-".
        if (tile != null) {
            int code = tile.getCode();
            text = TileNames.names[code] + suffix;
        }

        return text;
    }

    /*
     * Returns a String representing the given all-tiles.
     */
    public static String formatAll(Hashtable list, String suffix) {

        // Hashtable enumeration order is unspecified, so the tiles may appear in any order.
        Enumeration iterator = list.elements();
        String result = "";

        while (iterator.hasMoreElements()) {
            Tile tile = (Tile) iterator.nextElement();
            result = new StringBuilder(String.valueOf(result)).append(
                    tile.withSuffix(suffix)).toString();
        }

        return result;
    }

    /*
     * Returns a String representing the given tiles with separators.
     */
    public static String formatMarked(Vector slots, Vector tiles,
            String suffix, int marked) {

        String text = "";

        int index = -1, count = 0;
        TileSlot slot = null;

        if (slots != null)
            if (slots.size() > 0) {
                slot = (TileSlot) slots.elementAt(0);
                index = 0;
            }

        // Non-Tile elements act as separators. Each one renders as "-", moves to the next TileSlot
        // and restarts count. A tile gets "_" before the suffix when it is the slot.index-th tile
        // of its group, counting from 1, or sits at position marked.
        for (int i = 0; i < tiles.size(); i++) {

            Object element = tiles.elementAt(i);

            if (element instanceof Tile) {

                String postfix = suffix;

                count++;

                if ((slot != null && slot.index == count) || i == marked)
                    postfix = "_" + suffix;

                text = new StringBuilder(String.valueOf(text)).append(
                        formatTile((Tile) element, postfix)).toString();
            } else {

                if (slots != null) {

                    index++;

                    if (index < slots.size())
                        slot = (TileSlot) slots.elementAt(index);
                    else
                        slot = null;

                    count = 0;
                }

                text = new StringBuilder(String.valueOf(text)).append(
                        formatTile(null, suffix)).toString();
            }
        }

        return text;
    }

    /*
     * Returns a string representation of the given tiles list.
     */
    public static String formatList(Vector tiles, String suffix) {
        // -1 never equals a position, so no tile is marked.
        return formatMarked(null, tiles, suffix, -1);
    }
}
