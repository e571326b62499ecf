/*
 * Holds a cup's stages and the index of the stage reached, and names each stage by its position
 * from the end of the list.
 */
package com.elvavik.android.games.mjfjpfree.tournament;

import com.elvavik.android.games.mjfjpfree.Strings;

import java.io.Serializable;
import java.util.Vector;

/**
 * A cup being played (挑戰賽): its type (0 優閒盃 to 5 雀友盃), its stages (records, as
 * TournamentFlow.addRecords gives them; the last is the final) and the stage reached. It is kept
 * with the saved game of type 4.
 */
public final class TournamentState implements Serializable {
	/**
	 * Fixed, so a saved state still reads back after compatible changes to the class.
	 */
	private static final long serialVersionUID = -7208826714768724271L;
	public static final String[] NAMES = { "優閒盃", "初級盃", "中級盃", "高級盃", "大師盃", "雀友盃" };

	/**
	 * Holds TournamentRecord objects; callers cast on the way out.
	 */
	public Vector records = new Vector();
	public int type;
	public int stageIndex;

	public TournamentRecord getCurrentStage() {
		// Vector.elementAt throws when stageIndex falls outside the records.
		return (TournamentRecord) records.elementAt(stageIndex);
	}

	/** The stage after the current one; null in the final. */
	public TournamentRecord getNextStage() {
		return stageIndex + 1 < records.size() ? (TournamentRecord) records.elementAt(stageIndex + 1) : null;
	}

	/** 決賽 for the last stage, 準決賽 for the one before it, else 賽 and its number. */
	public String getStageName(int index) {
		if (index == records.size() - 1) {
			return Strings.translate("決賽");
		}
		// With three stages, 0 is 賽 1, 1 is 準決賽 and 2 is 決賽; with a single stage there is only 決賽.
		return index == records.size() - 2 ? Strings.translate("準決賽") : Strings.translate("賽") + " " + (index + 1);
	}

	public String getStageTitle() {
		return getStageName(stageIndex);
	}

	public String getName() {
		// A type outside 0 to 5 throws.
		return Strings.translate(NAMES[type]);
	}

	/** The hands of the current stage's game. */
	public int getGameLength() {
		return getCurrentStage().gameLength;
	}
}
