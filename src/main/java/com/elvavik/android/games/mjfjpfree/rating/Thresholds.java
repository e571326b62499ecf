/*
 * Maps a score to a tier, one table per difficulty from 1 to 10, each holding five ascending
 * thresholds; row 0 is unused. tierIndex and tierIndexAlt use the same logic on tiersPrimary and
 * tiersSecondary, which hold equal values here.
 */
package com.elvavik.android.games.mjfjpfree.rating;

public final class Thresholds {
	
	public static final int[][] tiersPrimary = new int[11][];
	static {
		tiersPrimary[1] = new int[]{1, 2, 3, 5, 8};
		tiersPrimary[2] = new int[]{1, 3, 5, 8, 12};
		tiersPrimary[3] = new int[]{2, 4, 6, 9, 15};
		tiersPrimary[4] = new int[]{3, 6, 9, 12, 20};
		tiersPrimary[5] = new int[]{3, 6, 10, 15, 22};
		tiersPrimary[6] = new int[]{3, 7, 12, 20, 30};
		tiersPrimary[7] = new int[]{5, 10, 20, 32, 50};
		tiersPrimary[8] = new int[]{5, 15, 30, 50, 80};
		tiersPrimary[9] = new int[]{5, 15, 25, 40, 60};
		tiersPrimary[10] = new int[]{10, 20, 40, 70, 100};
	};
	
	/**
	 * Returns 1 to 5 by the highest threshold the score reaches. It returns 0 for a difficulty
	 * outside 1 to 10 or a score below the first threshold. For difficulty 4, a score of 10 falls
	 * in [9,12) and gives 3; a score of 25 is at least 20 and gives 5; a score of 2 gives 0.
	 */
	public static int tierIndex(int difficulty, int score) {
		if (difficulty <= 0 || difficulty > 10)
			return 0;
		int[] tiers = tiersPrimary[difficulty];
		for (int i=0; i<tiers.length-1; i++)
			if (score >= tiers[i] && score < tiers[i+1])
				return i+1;
		return (score >= tiers[tiers.length-1]) ? tiers.length : 0;
	}
	
	public static final int[][] tiersSecondary = new int[11][];
	static {
		tiersSecondary[1] = new int[]{1, 2, 3, 5, 8};
		tiersSecondary[2] = new int[]{1, 3, 5, 8, 12};
		tiersSecondary[3] = new int[]{2, 4, 6, 9, 15};
		tiersSecondary[4] = new int[]{3, 6, 9, 12, 20};
		tiersSecondary[5] = new int[]{3, 6, 10, 15, 22};
		tiersSecondary[6] = new int[]{3, 7, 12, 20, 30};
		tiersSecondary[7] = new int[]{5, 10, 20, 32, 50};
		tiersSecondary[8] = new int[]{5, 15, 30, 50, 80};
		tiersSecondary[9] = new int[]{5, 15, 25, 40, 60};
		tiersSecondary[10] = new int[]{10, 20, 40, 70, 100};
	};
	
	/**
	 * Works the same way as tierIndex, but reads tiersSecondary.
	 */
	public static int tierIndexAlt(int difficulty, int score) {
		if (difficulty <= 0 || difficulty > 10)
			return 0;
		int[] tiers = tiersSecondary[difficulty];
		for (int i=0; i<tiers.length-1; i++)
			if (score >= tiers[i] && score < tiers[i+1])
				return i+1;
		return (score >= tiers[tiers.length-1]) ? tiers.length : 0;
	}
	
}
