/*
 * Runs a tournament over several matches. The first constructor charges two tickets, both in the
 * static count and in the stored item 0, and adds the stages for the cup type. The other
 * constructor resumes a given TournamentState. onAction moves state from -1 (playing) to 0 once
 * the match-load thread starts, then to 2 when the result is shown. In state 2, action 5 saves the
 * selected result and moves on to the next stage, action 3 deducts a life, and action 4 saves and
 * finishes. Final rewards come from randomRewardItem.
 */
package com.elvavik.android.games.mjfjpfree.flow;

import android.app.Activity;

import com.elvavik.android.games.mjfjpfree.MJ16Activity;
import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.database.ItemStore;
import com.elvavik.android.games.mjfjpfree.model.ResultData;
import com.elvavik.android.games.mjfjpfree.tournament.TournamentActivity;
import com.elvavik.android.games.mjfjpfree.tournament.TournamentRecord;
import com.elvavik.android.games.mjfjpfree.tournament.TournamentState;
import com.elvavik.android.games.mjfjpfree.ui.overlay.OverlayCallback;

public final class TournamentFlow extends BaseFlow {
	
	private int state = -1;
	ResultData selected;
	TournamentState tournament;
	
	public TournamentFlow(Activity context, MahjongTableView gameView, int id) {
		super(context, gameView);
		if (tournament == null)
			tournament = new TournamentState();
		tournament.type = id;
		// Both the in-memory ticket count and the stored count are lowered by 2, so the two stay
		// in step.
		MJ16Activity.ticketCount -= 2; 
		ItemStore.addItem(context, 0, -2);
		addRecords(tournament, id);
	}

	/** Adds the stages of cup id to tournament; the lobby lists them the same way. */
	public static void addRecords(TournamentState tournament, int id) {
		// Each case adds one TournamentRecord per stage, always ending with a -1 record. For
		// example, cup 2 gets four records: 3, 3, 2, -1. An id outside 0 to 5 adds nothing.
		switch (id) {
		case 0:
			tournament.records.add(new TournamentRecord(3));
			tournament.records.add(new TournamentRecord(3));
			tournament.records.add(new TournamentRecord(-1));
			break;
		case 1:
			tournament.records.add(new TournamentRecord(3));
			tournament.records.add(new TournamentRecord(3));
			tournament.records.add(new TournamentRecord(3));
			tournament.records.add(new TournamentRecord(-1));
			break;
		case 2:
			tournament.records.add(new TournamentRecord(3));
			tournament.records.add(new TournamentRecord(3));
			tournament.records.add(new TournamentRecord(2));
			tournament.records.add(new TournamentRecord(-1));
			break;
		case 3:
			tournament.records.add(new TournamentRecord(3));
			tournament.records.add(new TournamentRecord(3));
			tournament.records.add(new TournamentRecord(2));
			tournament.records.add(new TournamentRecord(2));
			tournament.records.add(new TournamentRecord(-1));
			break;
		case 4:
			tournament.records.add(new TournamentRecord(2));
			tournament.records.add(new TournamentRecord(2));
			tournament.records.add(new TournamentRecord(2));
			tournament.records.add(new TournamentRecord(1));
			tournament.records.add(new TournamentRecord(-1));
			break;
		case 5:
			tournament.records.add(new TournamentRecord(2));
			tournament.records.add(new TournamentRecord(2));
			tournament.records.add(new TournamentRecord(1));
			tournament.records.add(new TournamentRecord(-1));
			break;
		}
	}
	
	/**
	 * A resumed tournament charges no tickets and adds no records; it uses the stages already in
	 * the given state.
	 */
	public TournamentFlow(Activity context, MahjongTableView gameView, TournamentState tournament) {
		super(context, gameView);
		this.tournament = tournament;
	}
	
	/** The item a final's rank 1 to 3 wins: randomRewardItem picks it, rank 1 from the widest span. */
	final int getRankRewardItem(int rank) {
		return randomRewardItem(this, rank);
	}

	// Picks a random item for the tournament type; retries up to three times while the item already has a stored count
	static int randomRewardItem(TournamentFlow flow, int rank) {
		int tries = 0;
		int item = 0;
		// The loop always picks at least once. If all three picks are already owned, the third is
		// returned anyway. A type outside 0 to 5 leaves the item at 0.
		do {
			switch (flow.tournament.type) {
			case 0:
				// The span narrows as rank rises. For type 0, rank 1 gives 1..9, rank 2 gives
				// 1..8, and any other rank gives 1..7. Types 1 and 2 use the same spans offset to
				// 10 and 19. Type 3 starts at 28, type 4 at 35, and type 5 at 43 (up to 60 at
				// rank 1).
				item = (int) (Math.random() * (rank == 1 ? 9 : rank == 2 ? 8 : 7)) + 1;
				break;
			case 1:
				item = (int) (Math.random() * (rank == 1 ? 9 : rank == 2 ? 8 : 7)) + 10;
				break;
			case 2:
				item = (int) (Math.random() * (rank == 1 ? 9 : rank == 2 ? 8 : 7)) + 19;
				break;
			case 3:
				item = (int) (Math.random() * (rank == 1 ? 7 : rank == 2 ? 6 : 5)) + 28;
				break;
			case 4:
				item = (int) (Math.random() * (rank == 1 ? 8 : rank == 2 ? 7 : 6)) + 35;
				break;
			case 5:
				item = (int) (Math.random() * (rank == 1 ? 18 : rank == 2 ? 12 : 7)) + 43;
				break;
			}
		} while (++tries < 3 && ItemStore.getCount(flow.activity, item).intValue() > 0);
		return item;
	}
	
	public final void onAction(int actionCode, OverlayCallback callback) {
		switch (actionCode) {
		case 0:
			// Until the game is over, action 0 only plays the next round. The match load starts
			// once, guarded by state -1.
			if (game.isGameOver()) {
				if (state == -1) {
					state = 0; 
					new LoadMatchThread(this).start();
				}
			} else { 
				game.nextRound();
			}
			break;
		case 5:
			if (game.isGameOver()) {
				if (state == 0) {
					// State 2 means the tournament result is being shown, which allows actions 3,
					// 4 and 5 to act.
					state = 2; 
					game.runAfterAnimation(new TournamentResultThread(this));
				} else if (state == 2) {
					// selected is stored before moving on. Resetting state to -1 lets the next
					// game-over run the same sequence again.
					ItemStore.saveResult(activity, selected);
					state = -1; 
					game.runAfterAnimation(new NextStageThread(this, tournament.getCurrentStage()));
				}
			} else {
				// During play, action 5 only hides the loading indicator once the current
				// animation ends.
				if (state == -1) { 
					game.runAfterAnimation(new HideLoadingThread(this));
				}
			}
			break;
		case 3:
			if (state == 2) {
				state = -1;
				DeductLifeThread action = new DeductLifeThread(this);
				game.runAfterAnimation(action);
			}
			break;
		case 4:
			// Action 4 saves the result, writes null under item 4, and then finishes the activity
			// after the animation.
			if (state == 2) {
				state = -1;
				ItemStore.saveResult(activity, selected);
				ItemStore.saveItem(activity, 4, null);
				game.runAfterAnimation(new FinishActivityThread(this));
			}
			break;
		case 8:
			if (firstRun) { 
				super.bindScreen(); 
				firstRun = false;
				// The background bitmap is loaded into the shared map only once, so later flows
				// reuse it.
				if (!MahjongTableView.tileBitmaps.contains("bkgnd"))
					MahjongTableView.tileBitmaps.put("bkgnd", TournamentActivity.loadBackground(activity));
				game.sendRefreshMessage();
				new FinalResultThread(this).start();
			}
			break;
		}
		super.onAction(actionCode, callback);
	}
	
	/**
	 * Gives the game length of the current tournament stage as the round count.
	 */
	public final int getRound() {
		return tournament.getGameLength();
	}
	
	public final void bindScreen() {
		super.bindScreen();
	}
	
	public final void finishFlow() {
		super.finishFlow(); 
	}
	
	public final TournamentState getTournament() {
		return tournament;
	}
	
}
