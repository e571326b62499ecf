/*
 * Scores the finished match and decides what comes next. It copies the selected points into the
 * current stage record and awards rank points. Then it announces promotion, offers a retry paid
 * with a ticket, or ends the run. After the final stage it grants rewards and possibly a trophy,
 * and it shows the ranking. Every path hands the flow to showMessage or showConfirm as the
 * callback.
 */
package com.elvavik.android.games.mjfjpfree.flow;

import com.elvavik.android.games.mjfjpfree.MJ16Activity;
import com.elvavik.android.games.mjfjpfree.Strings;
import com.elvavik.android.games.mjfjpfree.database.ItemStore;
import com.elvavik.android.games.mjfjpfree.tournament.TournamentRecord;
import com.elvavik.android.games.mjfjpfree.ui.RewardDialog;

/**
 * 太麻比賽結果Thread
 *
 */
final class TournamentResultThread extends Thread
{
	final TournamentFlow flow;

	TournamentResultThread(final TournamentFlow outerInstance) {
		this.flow = outerInstance;
	}

	@Override
	public final void run()
	{
		TournamentRecord nextMatch = this.flow.tournament.getNextStage();
		TournamentRecord userRankData = this.flow.tournament.getCurrentStage();
		userRankData.score = this.flow.selected.points;
		// Ranks 1, 2 and 3 earn 3, 2 and 1 rank points, and any other rank leaves rankPoints
		// unchanged.
		switch (this.flow.selected.rank)
		{
		case 1:
			userRankData.rankPoints = 3;
			break;
		case 2:
			userRankData.rankPoints = 2;
			break;
		case 3:
			userRankData.rankPoints = 1;
			break;
		}
		int totalUsers = this.flow.tournament.records.size();
		for (int i = 0; i < this.flow.tournament.records.size(); i++)
		{
			int opponentRank = ((TournamentRecord) this.flow.tournament.records.elementAt(i)).rankPoints;
			int opponentPosition = ((TournamentRecord) this.flow.tournament.records.elementAt(i)).score;
		}
		if (nextMatch != null)
		{
			// Passing needs a rank at or below the current stage's minRank, the same test
			// NextStageThread uses before it advances.
			if (this.flow.selected.rank <= userRankData.minRank)
			{
				// getStageName(stageIndex + 1) names the following stage, because stageIndex has
				// not been advanced yet at this point.
				String outMsg = "<center><font color='#101010' style='font-size:" + (MJ16Activity.tileSize + 2) + "px'><div style='padding-top:5px;'>" + Strings.translate("成功晉級") + "!</div></font><hr><font color='#505050' style='font-size:" + MJ16Activity.tileSize + "px'>" + Strings.translate("下一關") + ": " + this.flow.tournament.getStageName(this.flow.tournament.stageIndex + 1) + "<br>";
				outMsg = outMsg + Strings.translate(nextMatch.gameLength == 4 ? Strings.translate2("東風戰") : Strings.translate2("東南戰")) + "<br>";
				int roundCount = nextMatch.roundCount;
				// A next-stage minRank of zero or below leaves out the advancement line.
				outMsg = outMsg + (nextMatch.minRank <= 0 ? "" : Strings.translate("最低晉級排名") + ": " + nextMatch.minRank + "<br>");
				outMsg = outMsg + "</font></center>";
				this.flow.game.showMessage(outMsg, this.flow, false, false);
			}
			else
			{
				// A retry is offered only when at least one ticket remains and the tournament type
				// is not 5.
				if (MJ16Activity.ticketCount > 0 && this.flow.tournament.type != 5)
				{
					this.flow.game.showConfirm(Strings.translate("挑戰失敗") + "!\n" + Strings.translate("用1張遊戲劵再挑戰") + "?\n" + Strings.translate("剩餘遊戲劵") + ": " + MJ16Activity.ticketCount, this.flow);
				}
				else
				{
					this.flow.game.tournamentMode = false;
					// Item 4 is set to null whenever tournament mode ends in this class, both on
					// failure and after the final stage.
					ItemStore.saveItem(this.flow.activity, 4, null);
					this.flow.game.showMessage("<table width='100%' style='padding-top:50px;'><tr align='center' valign='middle'><td><font color='#101010' style='font-size:" + (MJ16Activity.tileSize + 2) + "px'>" + Strings.translate("挑戰失敗") + "!</font></td></tr></table>", this.flow, false, false);
				}
			}
		}
		else
		{
			// Looked up before branching. Ranks above 3 overwrite it with 0, so the reward text
			// shows item 0, the same id that receives the two extra tickets.
			int resId = this.flow.getRankRewardItem(this.flow.selected.rank);
			this.flow.game.tournamentMode = false;
			ItemStore.saveItem(this.flow.activity, 4, null);
			if (this.flow.selected.rank <= 3)
			{
				ItemStore.addItem(this.flow.activity, resId, 1);
				int trophyId = -1;
				switch (this.flow.tournament.type)
				{
				case 0:
					// Each type owns three consecutive ids: type 1 with rank 2 gives 100003 + 2 =
					// 100005. Types outside 0–5 leave trophyId at -1, so no trophy is added.
					trophyId = 100000 + this.flow.selected.rank;
					break;
				case 1:
					trophyId = 100003 + this.flow.selected.rank;
					break;
				case 2:
					trophyId = 100006 + this.flow.selected.rank;
					break;
				case 3:
					trophyId = 100009 + this.flow.selected.rank;
					break;
				case 4:
					trophyId = 100012 + this.flow.selected.rank;
					break;
				case 5:
					trophyId = 100015 + this.flow.selected.rank;
					break;
				}
				if (trophyId != -1)
				{
					ItemStore.addItem(this.flow.activity, trophyId, 1);
				}
			}
			else
			{
				// Ranks above 3 get two tickets, added both to the store and to the in-memory
				// count.
				ItemStore.addItem(this.flow.activity, 0, 2);
				MJ16Activity.ticketCount += 2;
				resId = 0;
			}
			String mediumRewardText = RewardDialog.getRewardText(this.flow.activity, resId);
			RewardDialog.refresh();
			// Ranks 1–3 show medal1.png to medal3.png, and other ranks show the number. The image
			// is 55x56 scaled by MJ16Activity.displayScale, so a scale of 2 gives 110x112.
			String outMsg = "<center><font color='#101010' style='font-size:" + (MJ16Activity.tileSize + 2) + "px'><div style='padding-top:5px;'>" + this.flow.tournament.getName() + " - " + Strings.translate("完成") + "!</div></font><font color='#505050' style='font-size:" + MJ16Activity.tileSize + "px'><hr><table><tr valign='middle'><td>" + Strings.translate("排名") + ": </td><td>" + (this.flow.selected.rank <= 3 ? "<img src=\"file:///android_asset/assets/images/medal" + this.flow.selected.rank + ".png\" style='width:" + (int) (55 * MJ16Activity.displayScale) + "px; height:" + (int) (56 * MJ16Activity.displayScale) + "px;'>" : "<font color='#101010' style='font-size:" + (MJ16Activity.tileSize + 5) + "px'>" + this.flow.selected.rank + "</font>") + "</td></tr></table><table><tr valign='middle'><td>" + Strings.translate("得到物品") + ": </td><td>" + mediumRewardText + (this.flow.selected.rank == 4 ? "x2" : "") + "</td></tr></table></font><center>";
			// The third argument is true only on this final-result path; every other showMessage
			// call in this class passes false.
			this.flow.game.showMessage(outMsg, this.flow, true, false);
		}
	}
}
