package com.elvavik.android.games.mjfjpfree.state;

/**
 * Thrown when a game that must be resumed has no saved state.
 */
public final class RestoreException extends Exception {
}
