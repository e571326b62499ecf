package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvavik.android.games.mjfjpfree.flow.LoadingFlow;
import com.elvavik.android.games.mjfjpfree.render.BackgroundRenderer;
import com.elvavik.android.games.mjfjpfree.session.GameSession;
import com.elvavik.android.games.mjfjpfree.session.RestorableGameSession;
import com.elvavik.android.games.mjfjpfree.session.SessionManager;
import com.elvavik.android.games.mjfjpfree.state.RestoreException;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The game screen: the table, the session of the game type the intent names (extra "type") and
 * the flow that leads it (type 0: LoadingFlow, a game of AppSettings.gameRounds hands, then the
 * final standing). A network game (is_local_game false, from the connection screen) has a
 * SessionManager for the extra "seat": 0 hosts, a guest has its own seat.
 */
public class MJ16ViewActivity extends Activity {
	private MahjongTableView tableView;
	private BackgroundRenderer backgroundRenderer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MJ16Activity.statusText = AppSettings.WALLPAPER;
		if (AppSettings.WALLPAPER.equals("random_bg_s")) {
			// the random choice is the last name of the list
			String[] names = getResources().getStringArray(R.array.wallpaper_values);
			MJ16Activity.statusText = names[(int) (Math.random() * (names.length - 1))];
		}
		backgroundRenderer = new BackgroundRenderer(this);
		RelativeLayout root = (RelativeLayout) getLayoutInflater().inflate(R.layout.game, null);
		setContentView(root);
		tableView = new MahjongTableView(this);
		root.addView(tableView, 0);
		Bundle extras = getIntent().getExtras();
		int type = extras.getInt("type", 0);
		new LoadingFlow(this, tableView, type).bindScreen();
		if (!extras.getBoolean("is_local_game", true)) {
			// a network game from the connection screen: the host sits at seat 0
			new SessionManager(this, tableView, extras.getInt("seat"));
			return;
		}
		try {
			new RestorableGameSession(this, type, extras);
		} catch (RestoreException e) {
			finish();
		}
	}

	public void attachSession(GameSession session, int rounds) {
		tableView.attachSession(session, rounds);
	}

	public BackgroundRenderer getBackgroundRenderer() {
		return backgroundRenderer;
	}

	/** Writes the captured table to a PNG file and says where. */
	public void saveCapture(boolean sharing, Bitmap bitmap) {
		File file = new File(getExternalFilesDir(null), "mj_" + System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			Toast.makeText(this, Strings.translate2("截圖已儲存至") + " " + file.getPath(), Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Toast.makeText(this, Strings.translate2("截圖失敗"), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			tableView.onBackPressedGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		MJ16Activity.updateAlphaBitmap();
		super.onConfigurationChanged(config);
	}

	@Override
	protected void onDestroy() {
		tableView.stop();
		super.onDestroy();
	}
}
