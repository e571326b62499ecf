package app.tiles;

/**
 * The interface used by the tiles selection to provide hint for a hand search
 * callback.
 */
public interface HandInfo {

    /**
     * Gets the seat that discarded the winning tile, or -1 when there is none.
     */
    public int getLoser();

    /**
     * Gets the seat this score was computed for.
     */
    public int getPlayerIndex();

    /**
     * Gets the winner's seat.
     */
    public int getWinner();

    /**
     * Gets the array containing the list of different tiles of a selection.
     */
    public int[] getCounts();

    /**
     * Gets the total number of tiles in the selection.
     */
    public int getTotal();
}
