package app.tiles;

import java.io.Serializable;

/**
 * A final class that defines a tile object used in the game.
 */
public final class Tile implements Serializable {

    private static final long serialVersionUID = -4486287311499722583L;

    private int value = 0, suit;

    private String label;

    /**
     * Creates a new tile object for the value.
     * 
     * @param value
     *            the tile's code or value
     */
    public Tile(int value) {

        // value must be set first because suitOf and formatTile both read it. The label is fixed
        // once here.
        this.value = value;

        suit = TileUtils.suitOf(this.value);
        label = TileUtils.formatTile(this, "");
    }

    /**
     * Appends the suffix to the tile's label.
     * 
     * @param suffix
     *            the suffix to append to the label
     * 
     * @return the resulting string
     */
    public final String withSuffix(String suffix) {
        return new StringBuilder(String.valueOf(label)).append(suffix)
                .toString();
    }

    /**
     * Gets the code of this tile.
     * 
     * @return this tile's code or value
     */
    public final int getCode() {
        return value;
    }

    /**
     * Gets the suit of this tile.
     * 
     * @return the suit key of this tile
     */
    public final int getSuit() {
        return suit;
    }

    /**
     * Returns true for a valid tile.
     */
    public final boolean isValid() {
        // Accepts only 1 to 34, so code 0 and codes 35 to 42 (suits 4 and 5) are not valid.
        return value > 0 && value < 35;
    }
}
