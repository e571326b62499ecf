/*
 * Two plain fields that ItemStore.saveResult writes to local_score as score and ranking.
 */
package com.elvavik.android.games.mjfjpfree.model;

/**
 * The person's standing at the end of a game: final points and rank (1 to 4, ties share the
 * better rank).
 */
public final class ResultData {
	public int points;
	public int rank;
}
