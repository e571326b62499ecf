/*
 * Builds the game's tile objects once, in the static initializer: one Tile per code, referenced
 * four times in tileArray for codes 1 to 34 and once for codes 35 to 42, plus a name-to-Tile map
 * that also holds code 0. Because each code has exactly one object, tiles taken from either table
 * can be compared by reference.
 */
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
        // Runs after the two field initializers above because static initializers execute in
        // textual order; placed above them, initTiles would write into null fields.
        initTiles();
    }

    /*
     * Creates the tiles used by the game.
     */
    private static void initTiles() {

        int index = 0;

        // Code 0 is mapped but never placed in tileArray.
        tileMap.put(TileNames.names[0], new Tile(0));

        for (int i = 0; i < 9; i++) {

            Tile characterTile = new Tile(i + 1);

            // The same object fills four places, so tileArray ends with 144 references to 42
            // distinct tiles: 34 codes four times each (136) plus eight codes once.
            tileArray[index++] = characterTile;
            tileArray[index++] = characterTile;
            tileArray[index++] = characterTile;
            tileArray[index++] = characterTile;
            tileMap.put(TileNames.names[characterTile.getCode()], characterTile);

            Tile bambooTile = new Tile(i + 10);

            tileArray[index++] = bambooTile;
            tileArray[index++] = bambooTile;
            tileArray[index++] = bambooTile;
            tileArray[index++] = bambooTile;
            tileMap.put(TileNames.names[bambooTile.getCode()], bambooTile);

            Tile dotTile = new Tile(i + 19);

            tileArray[index++] = dotTile;
            tileArray[index++] = dotTile;
            tileArray[index++] = dotTile;
            tileArray[index++] = dotTile;
            tileMap.put(TileNames.names[dotTile.getCode()], dotTile);

            // Winds, flowers and seasons are added only on the first four passes and dragons on
            // the first three, interleaving them with suited tiles, so tileArray is not in code
            // order.
            if (i < 4) {

                Tile windTile = new Tile(i + 28);

                tileArray[index++] = windTile;
                tileArray[index++] = windTile;
                tileArray[index++] = windTile;
                tileArray[index++] = windTile;
                tileMap.put(TileNames.names[windTile.getCode()], windTile);

                // Both the map key and each Tile's label index TileNames.names by code, so it
                // needs an entry for every code up to 42.
                Tile flowerTile = new Tile(i + 35);
                tileArray[index++] = flowerTile;
                tileMap.put(TileNames.names[flowerTile.getCode()], flowerTile);

                Tile seasonTile = new Tile(i + 39);
                tileArray[index++] = seasonTile;
                tileMap.put(TileNames.names[seasonTile.getCode()], seasonTile);

                if (i < 3) {

                    Tile dragonTile = new Tile(i + 32);

                    tileArray[index++] = dragonTile;
                    tileArray[index++] = dragonTile;
                    tileArray[index++] = dragonTile;
                    tileArray[index++] = dragonTile;
                    tileMap.put(TileNames.names[dragonTile.getCode()], dragonTile);
                }
            }
        }
    }
}
