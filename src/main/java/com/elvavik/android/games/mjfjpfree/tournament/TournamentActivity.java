/*
 * Builds the cup lobby afresh on every resume from the stored items and tickets, and starts
 * MJ16ViewActivity for a chosen or resumed cup. The static initialize tops up tickets on a 24-hour
 * clock and updates ItemStore and MJ16Activity's counters together. isOpen decides which cups
 * unlock; it is checked when the buttons are built and again when one is tapped. Every button goes
 * through enter, which sends saved-game type 4 with the cup index, or -1 with is_restore to
 * resume.
 */
package com.elvavik.android.games.mjfjpfree.tournament;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.android.games.mjfjpfree.MJ16Activity;
import com.elvavik.android.games.mjfjpfree.MJ16ViewActivity;
import com.elvavik.android.games.mjfjpfree.Strings;
import com.elvavik.android.games.mjfjpfree.database.ItemStore;
import com.elvavik.android.games.mjfjpfree.flow.TournamentFlow;
import com.elvavik.android.games.mjfjpfree.util.AssetBitmaps;

import java.util.Date;

/**
 * The tournament (挑戰賽) screen: the tickets left, the six cups with their stages, the trophies
 * won in each, and 繼續遊戲 for a cup left unfinished (the saved game of type 4). A cup costs 2
 * tickets (TournamentFlow takes them) and opens once the cup below it was won (trophy item
 * 100001 + 3 * its type).
 */
public class TournamentActivity extends Activity {

	/**
	 * Milliseconds in 24 hours: 24 * 60 * 60 * 1000 = 86,400,000.
	 */
	public static final long TICKET_PERIOD = 24L * 60 * 60 * 1000;

	/**
	 * 每24小時自動補充10張遊戲劵: once 24 hours have passed since MJ16Activity.lastTicketUpdate,
	 * 10 tickets are added and the current time is stored as the new last_ticket_update.
	 */
	public static void initialize(Context context) {
		long now = new Date().getTime();
		// The gap is measured from the stored time, so exactly 86,400,000 ms later already counts.
		// A gap of three days still adds only one batch of 10, since the clock restarts from now.
		if (now - MJ16Activity.lastTicketUpdate >= TICKET_PERIOD) {
			// Item 0 in ItemStore and the in-memory ticketCount rise by the same 10, so the lobby
			// shows the new count without reading the store again.
			ItemStore.addItem(context, 0, 10);
			MJ16Activity.ticketCount += 10;
			MJ16Activity.lastTicketUpdate = now;
			// Kept as a decimal string so a later launch can restore lastTicketUpdate.
			ItemStore.putString(context, "last_ticket_update", String.valueOf(now));
		}
	}

	/** The background of the lobby and of a cup's table ("bkgnd"). */
	public static Bitmap loadBackground(Activity activity) {
		return AssetBitmaps.loadBitmap(activity, "images/tournament_bg.png");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set once per creation; onResume only swaps the content view drawn over this background.
		getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), loadBackground(this)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The whole list is rebuilt on each resume, so the tickets, trophies and 繼續遊戲 button match
		// a game just left.
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setPadding(16, 16, 16, 16);
		list.addView(text(Strings.translate("挑戰賽"), 22));
		list.addView(text(Strings.translate("剩餘遊戲劵") + ": " + MJ16Activity.ticketCount + "\n" + Strings.translate("每24小時自動補充10張遊戲劵。")
				+ "\n" + Strings.translate("以第一名完成賽事後，才可挑戰更高水平賽事。"), 14));
		if (ItemStore.hasSavedGame(this, 4)) {
			list.addView(button(Strings.translate2("繼續遊戲"), -1, true));
		}
		for (int type = 0; type < TournamentState.NAMES.length; type++) {
			// A throwaway state per cup, filled by addRecords only so its stages can be listed.
			TournamentState cup = new TournamentState();
			cup.type = type;
			TournamentFlow.addRecords(cup, type);
			boolean open = isOpen(this, type);
			LinearLayout row = new LinearLayout(this);
			// A locked cup draws its cup image at alpha 80 of 255.
			row.addView(image("images/cup.png", open ? 255 : 80));
			for (int rank = 1; rank <= 3; rank++) {
				// Trophy ids follow 100000 + 3 * type + rank, e.g. cup 2's third place is 100009.
				// Each trophy held is shown once, whatever its count.
				if (ItemStore.getCount(this, 100000 + 3 * type + rank) > 0) {
					row.addView(image("images/trophy" + rank + ".png", 255));
				}
			}
			String stages = cup.getName();
			for (int i = 0; i < cup.records.size(); i++) {
				TournamentRecord stage = (TournamentRecord) cup.records.elementAt(i);
				// A gameLength of 4 is labelled 東風戰 and anything else 東南戰. minRank appears only
				// when above 0, so the final's -1 adds nothing.
				stages += "\n" + cup.getStageName(i) + ": " + Strings.translate(Strings.translate2(stage.gameLength == 4 ? "東風戰" : "東南戰"))
						+ ", " + Strings.translate("盤數") + " " + stage.gameLength
						+ (stage.minRank > 0 ? ", " + Strings.translate("最低晉級排名") + " " + stage.minRank : "");
			}
			if (type == 5) {
				stages += "\n" + Strings.translate("此比賽不許重新挑戰或續關。");
			}
			row.addView(text(stages, 14));
			list.addView(row);
			// Disabled while locked; enter checks the lock again anyway.
			list.addView(button(Strings.translate("用2張遊戲劵挑戰這比賽"), type, open));
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(list);
		setContentView(scroll);
	}

	/** Cup 0 is always open, any other once the cup below it was finished in first place. */
	static boolean isOpen(Context context, int type) {
		// E.g. cup 2 opens once item 100004, cup 1's first-place trophy, has a count above 0.
		return type == 0 || ItemStore.getCount(context, 100001 + 3 * (type - 1)) > 0;
	}

	private TextView text(String text, int size) {
		TextView view = new TextView(this);
		view.setText(text);
		view.setTextSize(size);
		view.setTextColor(Color.WHITE);
		return view;
	}

	private ImageView image(String path, int alpha) {
		ImageView view = new ImageView(this);
		view.setImageBitmap(AssetBitmaps.loadBitmap(this, path));
		view.setImageAlpha(alpha);
		return view;
	}

	/** 繼續遊戲 (type -1) or a cup's 用2張遊戲劵挑戰這比賽. */
	private Button button(String label, final int type, boolean enabled) {
		Button button = new Button(this);
		button.setText(label);
		button.setEnabled(enabled);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				enter(type);
			}
		});
		return button;
	}

	void enter(int type) {
		// The lock is checked before the tickets, so a locked cup says so even with no tickets.
		// Resuming (type -1) skips both checks and costs nothing here.
		if (type >= 0 && !isOpen(this, type)) {
			Toast.makeText(this, Strings.translate("以第一名完成賽事後，才可挑戰更高水平賽事。"), Toast.LENGTH_SHORT).show();
		} else if (type >= 0 && MJ16Activity.ticketCount < 2) {
			Toast.makeText(this, Strings.translate("需要2張遊戲劵"), Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(this, MJ16ViewActivity.class);
			intent.putExtra("is_local_game", true);
			// Always saved-game type 4. is_restore tells the view to load that game, and
			// tournament carries the cup index or -1.
			intent.putExtra("type", 4);
			intent.putExtra("is_restore", type < 0);
			intent.putExtra("tournament", type);
			startActivity(intent);
		}
	}
}
