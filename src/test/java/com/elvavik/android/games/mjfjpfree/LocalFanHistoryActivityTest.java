/*
 * Checks the fan history kept by LocalFanHistoryActivity.record and shown on the 牌型紀錄 screen.
 * deal() builds finished GameStates with chosen winners, fan, fu and double-yakuman flag, and
 * record() stores them. The stored rows are then read back either through ItemStore or as the text
 * of the history screen opened from the title screen. Only a win by seat 0 is recorded. The free
 * edition caps each count at its first star.
 */
package com.elvavik.android.games.mjfjpfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvavik.android.games.mjfjpfree.database.ItemStore;
import com.elvavik.android.games.mjfjpfree.model.GameState;
import com.elvavik.android.games.mjfjpfree.model.HandResult;
import com.elvavik.android.games.mjfjpfree.rating.Thresholds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Vector;

import app.tiles.Player;

@RunWith(RobolectricTestRunner.class)
public class LocalFanHistoryActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** A finished deal whose winners are seats, with one fan each and a total of fan at fu. */
	private static GameState deal(int fan, int fu, boolean doubleYakuman, int... seats) {
		GameState state = new GameState();
		for (int seat : seats) {
			HandResult hand = new HandResult();
			hand.winner = seat;
			hand.winningFans.add(new Player(1, 1, seat == 0 ? "立直" : "清一色", false, 1));
			hand.totalFan = fan;
			hand.fuInfo = fu;
			hand.isDoubleYakuman = doubleYakuman;
			state.winners.add(hand);
		}
		return state;
	}

	/** The screen 牌型紀錄 opens, as the title screen's action -4 starts it. */
	static String shownHistory(MJ16Activity title) {
		title.handleAction(-4);
		LocalFanHistoryActivity shown = Robolectric.buildActivity(LocalFanHistoryActivity.class,
				shadowOf(title).getNextStartedActivity()).setup().get();
		ScrollView scroll = (ScrollView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
		return ((TextView) scroll.getChildAt(0)).getText().toString();
	}

	private static String line(String name, int count, int tier) {
		// Must match the screen's row format exactly: the name, two spaces, the count with 個, two
		// spaces, then the stars.
		return name + "  " + count + Strings.translate2("個") + "  " + LocalFanHistoryActivity.stars(tier);
	}

	@Test
	public void wonHandIsRecordedAndShown() throws Exception {
		MJ16Activity title = MJ16ActivityTest.launch();
		String empty = shownHistory(title);
		// Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts the
		// occurrences: an empty store shows 沒有紀錄 twice, once for each list.
		assertEquals(2, empty.split(Strings.translate2("沒有紀錄"), -1).length - 1);
		// the person and seat 2 win on one discard: only the person's hand is recorded
		LocalFanHistoryActivity.record(context, deal(2, 30, false, 0, 2));
		String text = shownHistory(title);
		assertFalse(text.contains(Strings.translate2("沒有紀錄")));
		assertTrue(text.contains(line(Strings.translateYakuName("立直").trim(), 1, Thresholds.tierIndex(10, 1))));
		assertTrue(text.contains(line(Strings.translateYakuName("一炮雙響").trim(), 1, 1)));
		assertFalse(text.contains(Strings.translateYakuName("清一色").trim()));
		// A total of 2 fan falls in the 1-2 range and is counted once.
		assertTrue(text.contains(line("1-2" + Strings.translate2("番"), 1, Thresholds.tierIndexAlt(10, 1))));
		assertTrue(text.contains(Strings.translate2("Free版只記錄至一星級")));
	}

	@Test
	public void totalFanCountsInTheRangeThatHoldsItsRank() {
		LocalFanHistoryActivity.record(context, deal(4, 30, false, 0));
		LocalFanHistoryActivity.record(context, deal(4, 40, false, 0));
		// 4 fan at 30 fu counts in 3-4, while 4 fan at 40 fu and 3 fan at 70 fu both land in 5-5,
		// which therefore shows 2.
		LocalFanHistoryActivity.record(context, deal(3, 70, false, 0));
		LocalFanHistoryActivity.record(context, deal(13, 40, false, 0));
		LocalFanHistoryActivity.record(context, deal(26, 40, true, 0));
		// An 8-fan win by seat 1 is not recorded, so no 5-12 style range appears in the result.
		LocalFanHistoryActivity.record(context, deal(8, 40, false, 1));
		String ranges = "";
		// Each row is read as its lower bound, upper bound and count.
		for (String[] row : ItemStore.readTotalFanStat(context)) {
			ranges += row[0] + "-" + row[1] + ":" + row[2] + " ";
		}
		assertEquals("3-4:1 5-5:2 13-98:1 99-9999:1 ", ranges);
	}

	@Test
	public void tierOfACountIsTheThresholdsItReached() {
		// Grade 3 thresholds: a count of 1 earns no star, 2 earns one, 7 earns three and 100 earns
		// all five.
		assertEquals("☆☆☆☆☆", LocalFanHistoryActivity.stars(Thresholds.tierIndex(3, 1)));
		assertEquals("★☆☆☆☆", LocalFanHistoryActivity.stars(Thresholds.tierIndex(3, 2)));
		assertEquals("★★★☆☆", LocalFanHistoryActivity.stars(Thresholds.tierIndex(3, 7)));
		assertEquals("★★★★★", LocalFanHistoryActivity.stars(Thresholds.tierIndex(3, 100)));
		// Under tierIndexAlt, grade 11 reaches no star even at a count of 100.
		assertEquals(0, Thresholds.tierIndexAlt(11, 100));
	}

	@Test
	public void freeEditionRecordsNoHigherThanOneStar() {
		assertTrue(ItemStore.isCapped(context, "fan_history") && ItemStore.isCapped(context, "total_fan"));
		for (int i = 0; i < 4; i++) {
			// Four double-yakuman deals with three winners each, so every stored count would reach
			// 4 if uncapped.
			LocalFanHistoryActivity.record(context, deal(26, 40, true, 0, 1, 2));
		}
		// Rows read as the name followed by its count.
		Vector<String[]> fans = ItemStore.readFanHistory(context);
		// 一炮三響 (grade 1) is one star from 1 to 1, 立直 (grade 10) stays below it
		assertEquals("1", fans.get(fans.size() - 1)[1]);
		assertEquals("4", fans.get(0)[1]);
		// 99-9999 (grade 2) is one star from 1 to 2
		assertEquals("2", ItemStore.readTotalFanStat(context).get(0)[2]);
	}
}
