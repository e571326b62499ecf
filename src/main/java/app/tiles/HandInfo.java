package app.tiles;

/**
 * The interface through which a scored hand gives its seats, payments and fan total.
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
     * Gets the amount each seat gains or pays for the hand, indexed by seat.
     */
    public int[] getPayments();

    /**
     * Gets the hand's fan total.
     */
    public int getTotal();
}
