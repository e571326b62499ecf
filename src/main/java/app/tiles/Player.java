package app.tiles;

import java.io.Serializable;

/**
 * A final class that defines a player object used by the Mahjong game.
 */
public final class Player implements Serializable {

    /* Player's index. */
    public int index;

    /* Tile count and points for the player. */
    public int count, points;

    /* Player's flag, false unless set by the constructor. */
    public boolean concealed = false;

    private String name;

    /**
     * Creates a new player with the initial values.
     * 
     * @param index
     *            the player's index
     * @param count
     *            the number of tiles for the player
     * @param name
     *            the player's name
     * @param concealed
     *            the initial value of the player's flag
     * @param points
     *            the player's number of points
     */
    public Player(int index, int count, String name, boolean concealed,
            int points) {

        // Both constructors end here. The one-argument form gives index 0, count 0, concealed
        // false and points 1, so the field initializer on concealed is always overwritten.
        this.count = count;
        this.index = index;

        this.name = name;
        this.concealed = concealed;

        this.points = points;
    }

    /**
     * Creates a new player with the specified name and default values.
     * 
     * @param name
     *            the player's name
     */
    public Player(String name) {
        this(0, 0, name, false, 1);
    }

    /**
     * Gets the player's name.
     * 
     * @return this player's name
     */
    public final String getName() {
        return name;
    }
}
