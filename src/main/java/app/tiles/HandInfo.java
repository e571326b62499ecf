package app.tiles;

/**
 * The interface used by the tiles selection to provide hint for a hand search
 * callback.
 */
public interface HandInfo {

    /**
     * Gets the total number of pairs in the selection.
     */
    public int getPairs();

    /**
     * Gets the total number of sequences in the selection.
     */
    public int getSequences();

    /**
     * Gets the total number of honor (or terminal) tiles in the selection.
     */
    public int getHonors();

    /**
     * Gets the array containing the list of different tiles of a selection.
     */
    public int[] getCounts();

    /**
     * Gets the total number of tiles in the selection.
     */
    public int getTotal();
}
