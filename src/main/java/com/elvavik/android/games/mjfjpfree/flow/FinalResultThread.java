/*
 * Builds an HTML briefing for the current stage and shows it with the flow as the callback. The
 * briefing holds the tournament name, the stage title and the game length. It also holds the
 * minimum rank to advance, but only when a later stage exists. Fast mode is forced on for the
 * final stage; other stages use the setting.
 */
package com.elvavik.android.games.mjfjpfree.flow;

import com.elvavik.android.games.mjfjpfree.MJ16Activity;
import com.elvavik.android.games.mjfjpfree.AppSettings;
import com.elvavik.android.games.mjfjpfree.Strings;
import com.elvavik.android.games.mjfjpfree.tournament.TournamentRecord;

/**
 * 比賽關卡資訊Thread
 *
 */
final class FinalResultThread extends Thread
{
	final TournamentFlow flow;

	FinalResultThread(final TournamentFlow flow)
	{
		this.flow = flow;
	}

	@Override
	public final void run()
	{
		TournamentRecord userRankData = this.flow.tournament.getCurrentStage();
		// A gameLength of 4 selects the 東風戰 label, and any other value selects 東南戰. The title font
		// is tileSize plus 3, so a tileSize of 20 gives 23px.
		String outMsg = "<center><font color='#101010' style='font-size:" + (MJ16Activity.tileSize + 3) + "px'><div style='padding-top:5px;text-align:center'>" + this.flow.tournament.getName() + " - " + this.flow.tournament.getStageTitle() + "</div></font><hr><font color='#505050' style='font-size:" + MJ16Activity.tileSize + "px'>" + Strings.translate(userRankData.gameLength == 4 ? Strings.translate2("東風戰") : Strings.translate2("東南戰")) + "<br>";
		int roundCount = userRankData.roundCount;
		outMsg = outMsg + (this.flow.tournament.getNextStage() == null ? "" : Strings.translate("最低晉級排名") + ": " + userRankData.minRank + "<br>");
		outMsg = outMsg + "</font></center>";
		this.flow.game.getGameController().setFastMode(this.flow.tournament.getNextStage() == null ? true : AppSettings.fastMode);
		this.flow.game.showMessage(outMsg, this.flow, false, true);
	}
}
