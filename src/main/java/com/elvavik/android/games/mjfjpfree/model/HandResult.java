/*
 * Data holder for one winner of a deal; a deal with several winners gives several of these, each
 * with its own money array indexed by seat 0 to 3.
 */
package com.elvavik.android.games.mjfjpfree.model;

import java.util.Vector;

/**
 * One winning hand of a finished deal, filled by Strings.loadGameState.
 */
public final class HandResult {
	public int winner;
	/** The seat that dealt in, -1 for a self-drawn win. */
	public int loser;
	public int forPlayer;
	public int responsiblePlayer;
	/** Score change of each seat. */
	public int[] money = new int[4];
	public int totalFan;
	public int fuInfo;
	public boolean isDoubleYakuman;
	public boolean isRobGong;
	/** Tile names of the winning hand's melds. */
	public Vector winningTiles = new Vector();
	/** app.tiles.Player entries, one per fan. */
	public Vector winningFans = new Vector();
}
