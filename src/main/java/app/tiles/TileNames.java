/*
 * Maps each tile code to its two-character name: the array index is the code, so a name's position
 * is the only link between the two. Code 0 is "BK", the key under which MahjongTableView keeps the
 * tile back.
 */
package app.tiles;

/**
 * The tile names, indexed by tile code (0..42): also the keys of TileTable.tileMap and of the
 * tile bitmaps. Each name is two characters and holds none of '.', '_', '-' or '|', which
 * TileUtils and Strings use as separators and marks.
 */
public final class TileNames {

    /**
     * Order matters: MahjongTableView.play finds a discard's code with indexOf here and names chow
     * tiles by adding to that code, so each suit must stay nine entries in a row.
     */
    public static final String[] names = {
            // 0: the placeholder tile (hidden tiles, no discard)
            "BK",
            // 1-9 characters, 10-18 bamboo, 19-27 dots
            "ma", "mb", "mc", "md", "me", "mf", "mg", "mh", "mi",
            "ba", "bb", "bc", "bd", "be", "bf", "bg", "bh", "bi",
            "pa", "pb", "pc", "pd", "pe", "pf", "pg", "ph", "pi",
            // 28-31 East, South, West, North
            "we", "ws", "ww", "wn",
            // 32-34 red, green and white dragons
            "dr", "dg", "dw",
            // 35-38 flowers, 39-42 seasons
            "f1", "f2", "f3", "f4",
            "s1", "s2", "s3", "s4" };
}
