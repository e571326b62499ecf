package app.tiles;

import java.io.Serializable;

/**
 * A final class that defines a fan entry of a scored hand.
 */
public final class Player implements Serializable {

    /* Fan value of the entry. */
    public int index;

    /* Ranking fan of the entry, and how many times it counts. */
    public int count, points;

    /* Compound-fan flag, false unless set by the constructor. */
    public boolean concealed = false;

    private String name;

    /**
     * Creates a new fan entry with the initial values.
     * 
     * @param fan
     *            the entry's fan value
     * @param rankingFan
     *            the fan value the entry is ranked by
     * @param name
     *            the fan's name
     * @param compound
     *            whether the fan is a compound fan
     * @param times
     *            how many times the entry counts
     */
    public Player(int fan, int rankingFan, String name, boolean compound,
            int times) {

        // Both constructors end here. The one-argument form gives index 0, count 0, concealed
        // false and points 1, so the field initializer on concealed is always overwritten.
        this.count = rankingFan;
        this.index = fan;

        this.name = name;
        this.concealed = compound;

        this.points = times;
    }

    /**
     * Creates a new fan entry with the specified name and default values.
     * 
     * @param name
     *            the fan's name
     */
    public Player(String name) {
        this(0, 0, name, false, 1);
    }

    /**
     * Gets the fan's name.
     * 
     * @return this fan's name
     */
    public final String getName() {
        return name;
    }
}
