/*
 * A plain serializable holder, so a cup's stages and results are saved with its TournamentState.
 */
package com.elvavik.android.games.mjfjpfree.tournament;

import java.io.Serializable;

/**
 * One stage of a cup: the rank needed to go on (minRank; -1 in the final), its game (gameLength 4
 * hands, 東風戰, in roundCount wind rounds) and the person's result in it (score, rankPoints).
 */
public final class TournamentRecord implements Serializable {
	public int minRank;
	public int gameLength = 4;
	public int roundCount = 1;
	public int score;
	public int rankPoints;

	/**
	 * Only minRank is set here; the game settings keep their defaults until changed.
	 */
	public TournamentRecord(int minRank) {
		this.minRank = minRank;
	}
}
