/*
 * Runs after a stage result. If the player's rank meets the stage's minimum, it calls
 * shuffleWindTileNames and advances stageIndex. For the final stage it then restarts the game with
 * the tournament. For other stages it may pick a new random wallpaper and then refreshes the game.
 * If the rank falls short, it finishes the activity. Fast mode is forced on when no further stage
 * follows.
 */
package com.elvavik.android.games.mjfjpfree.flow;

import android.graphics.Color;

import com.elvavik.android.games.mjfjpfree.MJ16Activity;
import com.elvavik.android.games.mjfjpfree.MJ16ViewActivity;
import com.elvavik.android.games.mjfjpfree.R;
import com.elvavik.android.games.mjfjpfree.AppSettings;
import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.render.BackgroundRenderer;
import com.elvavik.android.games.mjfjpfree.tournament.TournamentRecord;

/**
 * 晉級成功下一關Thread
 *
 */
final class NextStageThread extends Thread
{
	final TournamentFlow flow;

	private final TournamentRecord result;

	NextStageThread(final TournamentFlow flow, final TournamentRecord result)
	{
		this.flow = flow;
		this.result = result;
	}

	@Override
	public final void run()
	{
		// A rank at or below minRank passes: with a minRank of 2, ranks 1 and 2 advance and rank 3
		// does not.
		if (this.flow.selected.rank <= this.result.minRank)
		{
			MahjongTableView.shuffleWindTileNames();
			this.flow.tournament.stageIndex++;
			// This check runs after the increment, so null here means the stage just entered is
			// the last one.
			if (this.flow.tournament.getNextStage() == null)
			{
				this.flow.game.setTournament(this.flow.tournament);
				this.flow.game.getGameController().restart();
			}
			else
			{
				if (AppSettings.wallpaper.equals("random_bg_s"))
				{
					String[] wallpaperName = this.flow.activity.getResources().getStringArray(R.array.wallpaper_values);
					String previous = MJ16Activity.backgroundName;
					// Draws again while the name equals the previous background, so consecutive
					// stages get different wallpapers.
					while (MJ16Activity.backgroundName.equals(previous))
					{
						MJ16Activity.backgroundName = wallpaperName[(int) (Math.random() * (wallpaperName.length - 1))];
					}
					BackgroundRenderer backgroundDrawer = ((MJ16ViewActivity) this.flow.activity).getBackgroundRenderer();
					// Each ext_bg background gets its own fill colour, and any other name falls
					// back to the green default.
					if (MJ16Activity.backgroundName.equals("ext_bg1_s"))
					{
						backgroundDrawer.backgroundColor = Color.rgb(65, 14, 7);
					}
					else if (MJ16Activity.backgroundName.equals("ext_bg2_s"))
					{
						backgroundDrawer.backgroundColor = Color.rgb(163, 86, 12);
					}
					else if (MJ16Activity.backgroundName.equals("ext_bg3_s"))
					{
						backgroundDrawer.backgroundColor = Color.rgb(12, 18, 65);
					}
					else if (MJ16Activity.backgroundName.equals("ext_bg4_s"))
					{
						backgroundDrawer.backgroundColor = Color.WHITE;
					}
					else if (MJ16Activity.backgroundName.equals("ext_bg5_s"))
					{
						backgroundDrawer.backgroundColor = Color.WHITE;
					}
					else
					{
						backgroundDrawer.backgroundColor = Color.rgb(20, 120, 0);
					}
				}
				this.flow.game.refreshGame();
			}
			this.flow.game.getGameController().setFastMode(this.flow.tournament.getNextStage() == null ? true : AppSettings.fastMode);
			this.flow.game.getResultPanel().reset();
			this.flow.game.resumeTurn(true);
		}
		else
		{
			this.flow.activity.finish();
		}
	}
}
