package app.tiles;

import java.util.Hashtable;

/**
 * A final class that declares the objects used by the game.
 */
public final class TileTable {

    /* Hashtable containing the tiles used by the game. */
    public static Hashtable tileMap = new Hashtable();

    /* Array with the new tile configuration. */
    public static Tile[] tileArray = new Tile[144];

    /* Static initialization section. */
    static {
        // This block must stay below the two fields it fills, because static initializers run in
        // textual order.
        initTiles();
    }

    /*
     * Creates the tiles used by the game.
     */
    private static void initTiles() {

        // The count is 27 codes times 4 (108), plus codes 28 to 31 times 4 (16), plus 32 to 34
        // times 4 (12), plus 35 to 42 once each (8), which makes 144. Copies share one instance,
        // so equal codes mean equal references. names must cover codes 0 to 42.
        int index = 0;

        tileMap.put(TileNames.names[0], new Tile(0));

        for (int i = 0; i < 9; i++) {

            Tile tile1 = new Tile(i + 1);

            tileArray[index++] = tile1;
            tileArray[index++] = tile1;
            tileArray[index++] = tile1;
            tileArray[index++] = tile1;
            tileMap.put(TileNames.names[tile1.getCode()], tile1);

            Tile tile2 = new Tile(i + 10);

            tileArray[index++] = tile2;
            tileArray[index++] = tile2;
            tileArray[index++] = tile2;
            tileArray[index++] = tile2;
            tileMap.put(TileNames.names[tile2.getCode()], tile2);

            Tile tile3 = new Tile(i + 19);

            tileArray[index++] = tile3;
            tileArray[index++] = tile3;
            tileArray[index++] = tile3;
            tileArray[index++] = tile3;
            tileMap.put(TileNames.names[tile3.getCode()], tile3);

            if (i < 4) {

                Tile tile4 = new Tile(i + 28);

                tileArray[index++] = tile4;
                tileArray[index++] = tile4;
                tileArray[index++] = tile4;
                tileArray[index++] = tile4;
                tileMap.put(TileNames.names[tile4.getCode()], tile4);

                Tile tile5 = new Tile(i + 35);
                tileArray[index++] = tile5;
                tileMap.put(TileNames.names[tile5.getCode()], tile5);

                Tile tile6 = new Tile(i + 39);
                tileArray[index++] = tile6;
                tileMap.put(TileNames.names[tile6.getCode()], tile6);

                if (i < 3) {

                    Tile tile7 = new Tile(i + 32);

                    tileArray[index++] = tile7;
                    tileArray[index++] = tile7;
                    tileArray[index++] = tile7;
                    tileArray[index++] = tile7;
                    tileMap.put(TileNames.names[tile7.getCode()], tile7);
                }
            }
        }
    }
}
