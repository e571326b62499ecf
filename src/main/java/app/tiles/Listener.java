package app.tiles;

/**
 * The interface containing the methods of a game listener.
 */
public interface Listener {

    /**
     * Invoked when a revealed seat's riichi stick is due.
     * 
     * @param seat
     *            the seat that pays the stick
     */
    public void onRiichiStick(int seat);

    /**
     * Invoked when a seat announces an action.
     * 
     * @param seat
     *            the acting seat
     * @param action
     *            the action code
     */
    public void onAction(int seat, int action);

    /**
     * Invoked when a seat's move is done.
     * 
     * @param seat
     *            the acting seat
     * @param action
     *            the action code, or 0 for a plain move
     */
    public void onResult(int seat, int action);
}
