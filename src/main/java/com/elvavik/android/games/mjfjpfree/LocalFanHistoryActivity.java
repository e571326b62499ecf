/*
 * Records and shows the person's local win statistics. record runs for a finished deal: it stores
 * one entry in ItemStore for each fan of each hand that seat 0 won, plus one total-fan entry
 * ranked by Strings.handRank. onCreate reads both tables back and turns each count into a star
 * tier through Thresholds.
 */
package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvavik.android.games.mjfjpfree.database.ItemStore;
import com.elvavik.android.games.mjfjpfree.model.GameState;
import com.elvavik.android.games.mjfjpfree.model.HandResult;
import com.elvavik.android.games.mjfjpfree.rating.Thresholds;

import java.util.Vector;

import app.tiles.Player;

/**
 * 牌型紀錄: the local fan history. Each fan of the hands the person wins in local games, and each
 * hand's total fan by range, with its count and star tier.
 */
public class LocalFanHistoryActivity extends Activity {

	/** Records the hands of a finished deal that the person (seat 0) won. */
	public static void record(Context context, GameState state) {
		for (Object winner : state.winners) {
			HandResult hand = (HandResult) winner;
			// Only seat 0's wins count. When one discard has several winners, each winner is its
			// own HandResult in state.winners.
			if (hand.winner != 0) {
				continue;
			}
			for (Object fan : hand.winningFans) {
				// Each fan entry is cast to Player and recorded under getName.
				ItemStore.addFanHistory(context, ((Player) fan).getName());
			}
			// A discard won by two seats adds 一炮雙響 and one won by three adds 一炮三響. This is added
			// for seat 0's hand only, so it is counted once per deal.
			if (state.winners.size() > 1) {
				ItemStore.addFanHistory(context, state.winners.size() == 2 ? "一炮雙響" : "一炮三響");
			}
			ItemStore.addTotalFan(context, Strings.handRank(hand));
		}
	}

	/** A tier of 0 to 5 as five stars, the reached ones filled. */
	static String stars(int tier) {
		// Takes tier filled stars and 5 - tier empty ones: tier 2 gives ★★☆☆☆. A tier outside 0..5
		// throws StringIndexOutOfBoundsException.
		return "★★★★★".substring(0, tier) + "☆☆☆☆☆".substring(tier);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Strings.translate2("牌型紀錄"));
		String text = Strings.translate2("牌型紀錄") + "\n";
		Vector<String[]> fans = ItemStore.readFanHistory(this);
		for (String[] row : fans) {
			// row[0] is the fan's name, row[1] its count, and row[2] a value that
			// Thresholds.tierIndex takes together with the count.
			int count = Integer.parseInt(row[1]);
			text += Strings.translateYakuName(row[0]).trim() + "  " + count + Strings.translate2("個") + "  "
					+ stars(Thresholds.tierIndex(Integer.parseInt(row[2]), count)) + "\n";
		}
		if (fans.isEmpty()) {
			text += Strings.translate2("沒有紀錄") + "\n";
		}
		text += "\n" + Strings.translate2("胡牌番數統計") + "\n";
		Vector<String[]> totals = ItemStore.readTotalFanStat(this);
		for (String[] row : totals) {
			int count = Integer.parseInt(row[2]);
			// A range that has a limit name shows that name; any other range shows as
			// row[0]-row[1] followed by 番.
			String range = Strings.limitName(Integer.parseInt(row[0]));
			if (range.length() == 0) {
				range = row[0] + "-" + row[1] + Strings.translate2("番");
			}
			text += range + "  " + count + Strings.translate2("個") + "  "
					+ stars(Thresholds.tierIndexAlt(Integer.parseInt(row[3]), count)) + "\n";
		}
		if (totals.isEmpty()) {
			text += Strings.translate2("沒有紀錄") + "\n";
		}
		text += "\n" + Strings.translate2("小統計只限本機遊戲");
		// The free edition's note appears only once either table has reached its cap.
		if (ItemStore.isCapped(this, "fan_history") || ItemStore.isCapped(this, "total_fan")) {
			text += "\n" + Strings.translate2("Free版只記錄至一星級");
		}
		TextView view = new TextView(this);
		view.setPadding(20, 20, 20, 20);
		view.setText(text);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(view);
		setContentView(scroll);
	}
}
