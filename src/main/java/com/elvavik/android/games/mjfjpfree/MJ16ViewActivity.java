/*
 * Builds the game screen in a fixed order: background, layout, table view, flow, then session. The
 * flow and the session both attach to a table that already exists. After that the table drives
 * play. This activity passes Back to it, rebuilds the shared frame bitmap on rotation and writes
 * captures. On destroy it stops the game thread before saving, so no move changes the game while
 * it is being saved.
 */
package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvavik.android.games.mjfjpfree.flow.LoadingFlow;
import com.elvavik.android.games.mjfjpfree.flow.SimpleFlow;
import com.elvavik.android.games.mjfjpfree.flow.StepFlow;
import com.elvavik.android.games.mjfjpfree.flow.TournamentFlow;
import com.elvavik.android.games.mjfjpfree.render.BackgroundRenderer;
import com.elvavik.android.games.mjfjpfree.session.GameSession;
import com.elvavik.android.games.mjfjpfree.session.RestorableGameSession;
import com.elvavik.android.games.mjfjpfree.session.SessionManager;
import com.elvavik.android.games.mjfjpfree.state.RestoreException;
import com.elvavik.android.games.mjfjpfree.tournament.TournamentState;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The game screen: the table, the session of the game type the intent names (extra "type") and
 * the flow that leads it (type 0: LoadingFlow, a game of AppSettings.gameRounds hands, then the
 * final standing; type 2: SimpleFlow, hands without end; extra "story" 1 to 3: StepFlow walking
 * that story's script). Leaving a game that is not a story saves it under its type. A network
 * game (is_local_game false, from the connection screen) has a SessionManager for the extra
 * "seat": 0 hosts, a guest has its own seat.
 */
public class MJ16ViewActivity extends Activity {
	private MahjongTableView tableView;
	private BackgroundRenderer backgroundRenderer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MJ16Activity.backgroundName = AppSettings.wallpaper;
		if (AppSettings.wallpaper.equals("random_bg_s")) {
			// the random choice is the last name of the list
			String[] names = getResources().getStringArray(R.array.wallpaper_values);
			// For example, five names give an index of 0 to 3.
			MJ16Activity.backgroundName = names[(int) (Math.random() * (names.length - 1))];
		}
		backgroundRenderer = new BackgroundRenderer(this);
		RelativeLayout root = (RelativeLayout) getLayoutInflater().inflate(R.layout.game, null);
		setContentView(root);
		tableView = new MahjongTableView(this);
		root.addView(tableView, 0);
		Bundle extras = getIntent().getExtras();
		// With no type extra the game is type 0.
		int type = extras.getInt("type", 0);
		// A story always gets StepFlow. Otherwise type 2 gets SimpleFlow and every other type gets
		// LoadingFlow, including type 4, whose TournamentFlow is added later.
		if (extras.getInt("story", 0) > 0) {
			new StepFlow(this, tableView, extras.getInt("story")).bindScreen();
		} else {
			(type == 2 ? new SimpleFlow(this, tableView, type) : new LoadingFlow(this, tableView, type)).bindScreen();
		}
		if (!extras.getBoolean("is_local_game", true)) {
			// a network game from the connection screen: the host sits at seat 0
			new SessionManager(this, tableView, extras.getInt("seat"));
			// A network game builds no RestorableGameSession, and onDestroy does not save it
			// either.
			return;
		}
		try {
			// The session is given all the extras; a RestoreException from it closes the screen.
			RestorableGameSession session = new RestorableGameSession(this, type, extras);
			if (type == 4) {
				// 挑戰賽: the cup kept in the restored game, or a new one of extra "tournament"
				Object kept = session.getGame().stateTable.get("tournament");
				// The cup kept under "tournament" is the one that MahjongTableView.setTournament
				// stored in the game's stateTable.
				TournamentFlow flow = kept != null ? new TournamentFlow(this, tableView, (TournamentState) kept)
						: new TournamentFlow(this, tableView, extras.getInt("tournament", 0));
				// setTournament writes into the table's session, so the session must already be
				// attached to the table at this point.
				tableView.setTournament(flow.getTournament());
				flow.bindScreen();
			}
		} catch (RestoreException e) {
			// A game that cannot be restored closes the screen instead of showing an empty table.
			finish();
		}
	}

	public void attachSession(GameSession session, int rounds) {
		tableView.attachSession(session, rounds);
	}

	public BackgroundRenderer getBackgroundRenderer() {
		return backgroundRenderer;
	}

	/** Writes the captured table to a PNG file and says where; sharing then offers it to other apps. */
	public void saveCapture(boolean sharing, Bitmap bitmap) {
		// The millisecond time stamp gives each capture its own name, and that name is what
		// CaptureProvider looks up.
		File file = new File(getExternalFilesDir(null), "mj_" + System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			Toast.makeText(this, Strings.translate2("截圖已儲存至") + " " + file.getPath(), Toast.LENGTH_LONG).show();
			if (sharing) {
				// A file URI may not leave the app, so the intent carries CaptureProvider's
				// content URI and a read grant for the app that receives it.
				Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
						.putExtra(Intent.EXTRA_STREAM, CaptureProvider.uriFor(file))
						.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(Intent.createChooser(send, Strings.translate2("分享")));
			}
		} catch (Exception e) {
			// Any failure while writing or sharing shows the same message.
			Toast.makeText(this, Strings.translate2("截圖失敗"), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the table handles Back, so it can close an overlay or ask before leaving.
			// Returning true keeps the activity from finishing on its own.
			tableView.onBackPressedGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		// The shared frame bitmap is rebuilt for the new screen shape before the base class
		// handles the change; the table and the title screen draw into it.
		MJ16Activity.updateFrameBitmap();
		super.onConfigurationChanged(config);
	}

	@Override
	protected void onDestroy() {
		// Waits out the game thread first, so saveGame sees a game that no move is changing.
		tableView.stop();
		// a story, or a network game, is not saved
		if (getIntent().getIntExtra("story", 0) == 0 && getIntent().getBooleanExtra("is_local_game", true)) {
			tableView.saveGame();
		}
		super.onDestroy();
	}
}
