package app.tiles;

/**
 * The interface containing the methods of a tile selection listener.
 */
public interface Listener {

    /**
     * Invoked when the tiles selection put one of them up.
     * 
     * @param from
     *            the top selection tile
     */
    public void onSelected(int from);

    /**
     * Invoked when the tiles selection sort finishes.
     * 
     * @param from
     *            the top selection tile
     * @param count
     *            the total number of sorted tiles
     */
    public void onAdded(int from, int count);

    /**
     * Invoked when some tiles of the selection where sorted out.
     * 
     * @param from
     *            the top selection tile
     * @param count
     *            the total number of sorted tiles out
     */
    public void onRemoved(int from, int count);
}
