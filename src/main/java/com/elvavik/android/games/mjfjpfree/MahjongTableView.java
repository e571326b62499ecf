/*
 * Ties one GameSession to the screen. TurnThread, started through tryStartThread by startGame or
 * resumeTurn, plays the computer seats and writes each new GameState into state. The UI thread
 * reads that field, draws it into the shared frame bitmap and sets the option buttons from it. A
 * touch goes first to an overlay, then to the result dialog, then to swipe, buttons, meld choices
 * and hand tiles; every move that is made calls resume, which starts the thread again. Flows reach
 * the table through the overlay, panel, dialog and message methods. The tile bitmaps and
 * windTileNames are static and shared by every instance.
 */
package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.elvavik.android.games.mjfjpfree.database.ItemStore;
import com.elvavik.android.games.mjfjpfree.flow.ActionListener;
import com.elvavik.android.games.mjfjpfree.model.GameState;
import com.elvavik.android.games.mjfjpfree.model.ResultData;
import com.elvavik.android.games.mjfjpfree.session.GameSession;
import com.elvavik.android.games.mjfjpfree.session.SessionManager;
import com.elvavik.android.games.mjfjpfree.tournament.TournamentState;
import com.elvavik.android.games.mjfjpfree.ui.ActionButton;
import com.elvavik.android.games.mjfjpfree.ui.overlay.GameOverlay;
import com.elvavik.android.games.mjfjpfree.ui.overlay.OverlayCallback;
import com.elvavik.android.games.mjfjpfree.ui.overlay.ResultDialog;
import com.elvavik.android.games.mjfjpfree.ui.overlay.ResultOverlay;
import com.elvavik.android.games.mjfjpfree.ui.overlay.ResultPanel;
import com.elvavik.android.games.mjfjpfree.util.AssetBitmaps;

import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import app.game.round.GameRound;
import app.mahjong.score.HandDecomposer;
import app.tiles.Listener;
import app.tiles.TileNames;

/**
 * The game table. It draws the round as Strings.updateGameState gives it for seat 0 (a network
 * guest: session.refreshSnapshot) into MJ16Activity.frameBitmap at bitmap size and scales that to the
 * screen (displayScale); touches are mapped back. The computer seats play on the game thread
 * (session.playTurn), paced so a person can follow; the person plays their seat by tapping a hand
 * tile (discard) and the buttons of the options the state offers.
 */
public class MahjongTableView extends View implements Listener {
	/** Tile bitmaps by tile name, with "BK" (the back), "frame_none" and "bkgnd". */
	public static Hashtable<String, Bitmap> tileBitmaps = new Hashtable<String, Bitmap>();
	/** Saved with a game (mAndroid_mapping) and set again when it is restored. */
	public static String[] windTileNames;
	/** The side an ad banner takes: no ad service is in the project. */
	public static int layoutSide;
	/**
	 * The one thread allowed to play moves. tryStartThread, clearGameThread and isBusy use it
	 * under the class lock.
	 */
	private static Thread gameThread;
	/**
	 * The tileStyle whose art is in tileBitmaps; -1 forces the first load.
	 */
	private static int loadedStyle = -1;
	/** Tile size in the art, in bitmap pixels. */
	private static final int TW = 26, TH = 36;
	/** Milliseconds a computer move stays on view before the next one, unless in fast mode. */
	private static final int PACE = 400;
	/** The 上 options (1 to 3) for canShungType 10 to 15. */
	private static final int[][] CHOW_OPTIONS = { { 1 }, { 1, 2 }, { 2 }, { 2, 3 }, { 3 }, { 1, 2, 3 } };

	/**
	 * True while a TurnThread is in its loop.
	 */
	public volatile boolean busy;
	public volatile boolean animating;
	/** Set with animating: a move is on view before the next one is played. */
	public volatile boolean moving;
	/** 1 once the game is under way. */
	public int mode;
	/** True from a network state's arrival until the table has shown it. */
	public volatile boolean refreshing;
	public Vector currentHand;

	private final MJ16ViewActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ResultDialog resultDialog = new ResultDialog(this);
	private final ResultOverlay resultOverlay = new ResultOverlay();
	/**
	 * Non-null while a flow's overlay covers the table. The overlay then takes every touch, the
	 * option buttons stay inactive and the hand result is not shown.
	 */
	private GameOverlay overlay;
	private GameSession session;
	/** The person's seat: 0, or a network guest's own seat. */
	private int me;
	/**
	 * Written by the game thread and by reloadGameState. Readers copy it to a local first, so one
	 * draw or check sees a single state.
	 */
	volatile GameState state;
	private int rounds;
	/**
	 * Counts from 1. It is restored from the saved game and raised by nextRound.
	 */
	private int roundNumber = 1;
	/**
	 * Set by stop and never cleared, so a stopped table plays no more turns.
	 */
	private volatile boolean stopped;
	/**
	 * What the overlay returned at ACTION_DOWN. It is passed back on the later events of the same
	 * gesture, and a release clears it.
	 */
	private Object touchHit;
	/** The hand tile a touch went down on, for 輕掃出牌; -1 for none. */
	private int swipeTile = -1;
	/**
	 * Labels are translated once, when the view is built, so a later language change does not
	 * relabel the buttons.
	 */
	final ActionButton drawButton = button(Color.rgb(0, 160, 0), "摸牌");
	final ActionButton tsumoButton = button(Color.RED, "自摸");
	final ActionButton ronButton = button(Color.RED, "食糊");
	final ActionButton pongButton = button(Color.rgb(230, 130, 0), "碰");
	final ActionButton kongButton = button(Color.rgb(230, 130, 0), "槓");
	final ActionButton chowButton = button(Color.rgb(230, 130, 0), "上");
	final ActionButton listenButton = button(Color.rgb(170, 80, 220), "聽牌");
	final ActionButton passButton = button(Color.rgb(120, 160, 220), "略過");
	final ActionButton giveUpButton = button(Color.rgb(120, 160, 220), "放棄");
	/**
	 * Order matters: drawTable lays the buttons out from the last one leftward, so giveUpButton
	 * ends up rightmost.
	 */
	private final ActionButton[] buttons = { drawButton, tsumoButton, ronButton, pongButton, kongButton, chowButton,
			listenButton, passButton, giveUpButton };
	/** Seat 0's hand tiles as last drawn: bounds in bitmap pixels, and names. */
	final Vector<Rect> handRects = new Vector<Rect>();
	private final Vector<String> handNames = new Vector<String>();
	/** The combinations offered when 槓 or 上 has several: bounds, the tiles shown, and the tile (槓) or option (上). */
	final Vector<Rect> choiceRects = new Vector<Rect>();
	private final Vector<String[]> choiceTiles = new Vector<String[]>();
	private final Vector<Object> choiceValues = new Vector<Object>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Filtering keeps the scaled frame and the resized tiles from looking blocky.
	 */
	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public MahjongTableView(MJ16ViewActivity activity) {
		super(activity);
		this.activity = activity;
		// The static art is loaded once for each tile style, so a later table reuses it.
		loadTileBitmaps(activity);
		resultOverlay.attachView(activity, this);
	}

	private static ActionButton button(int color, String label) {
		// Every button is 60 by 40 and starts inactive until updateButtons sets it.
		ActionButton b = new ActionButton(60, 40, color, Color.BLACK, 230, Strings.translate2(label));
		b.setActive(false, false);
		return b;
	}

	/** Loads the tile art of the AppSettings.tileStyle and colours the back. */
	static void loadTileBitmaps(Activity activity) {
		// Returns early when this style's art is already loaded, coloured back included.
		if (loadedStyle == AppSettings.tileStyle) {
			return;
		}
		String dir = "tiles/" + AppSettings.tileStyle + "/";
		// Index 0 is skipped: "BK" is built by applyTileColor rather than loaded.
		for (int i = 1; i < TileNames.names.length; i++) {
			tileBitmaps.put(TileNames.names[i], AssetBitmaps.loadBitmap(activity, dir + TileNames.names[i] + ".png"));
		}
		tileBitmaps.put("frame_none", AssetBitmaps.loadBitmap(activity, dir + "frame_none.png"));
		loadedStyle = AppSettings.tileStyle;
		// frame_none must be loaded first, because applyTileColor draws it over the back.
		// tileColor holds a decimal colour int, and a value that is not a number throws
		// NumberFormatException.
		applyTileColor(activity, Integer.parseInt(AppSettings.tileColor));
	}

	/** Makes the "BK" back: images/bk.png lightened with color (SCREEN), under "frame_none". */
	public static void applyTileColor(Activity activity, int color) {
		// A mutable ARGB copy is needed because a Canvas can only draw into a mutable bitmap.
		Bitmap back = AssetBitmaps.loadBitmap(activity, "images/bk.png").copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(back);
		// SCREEN only lightens: white areas of bk.png stay white and dark areas take on the
		// colour.
		canvas.drawColor(color, PorterDuff.Mode.SCREEN);
		canvas.drawBitmap(tileBitmaps.get("frame_none"), 0, 0, null);
		tileBitmaps.put("BK", back);
	}

	public static int getAdHeight() {
		return 0;
	}

	/** Makes thread the one game thread, starting it if new; false while another one runs. */
	public static synchronized boolean tryStartThread(Thread thread) {
		// A dead or cleared thread is replaced; only a different thread that is still alive
		// refuses, so a second TurnThread never plays beside the first.
		if (gameThread != null && gameThread != thread && gameThread.isAlive()) {
			return false;
		}
		gameThread = thread;
		// A thread that has already started is only registered; starting it again would throw
		// IllegalThreadStateException.
		if (thread.getState() == Thread.State.NEW) {
			thread.start();
		}
		return true;
	}

	public static synchronized void clearGameThread() {
		gameThread = null;
	}

	public static synchronized boolean isBusy() {
		// Busy as long as a thread is registered, even one that has finished its loop but has not
		// yet cleared itself.
		return gameThread != null;
	}

	public void attachSession(GameSession session, int rounds) {
		this.session = session;
		// A session that holds its own game puts the person at seat 0; a guest takes the session's
		// seat.
		me = session.hasGame() ? 0 : session.getSeat();
		this.rounds = rounds;
		session.setListener(this);
		// 較強的電腦玩家 lifts the computer's risk cap
		session.setStrongComputer(AppSettings.strongComputer);
		if (session.isRestored()) {
			// A restored game carries the hand number that saveGame stored under "round".
			roundNumber = (Integer) session.getGame().stateTable.get("round");
		}
	}

	/** Keeps the game by type (the session's seat) in local_save to be resumed; a game at its end leaves none. */
	void saveGame() {
		if (session == null) {
			return;
		}
		GameRound game = session.getGame();
		game.stateTable.put("rounds", rounds);
		game.stateTable.put("round", roundNumber);
		if (windTileNames != null) {
			game.stateTable.put("mAndroid_mapping", windTileNames);
		}
		ItemStore.saveItem(activity, session.getSeat(), isGameOver() ? null : game);
	}

	/**
	 * Plays the computer seats until the person's turn or the end of the hand. With 自動摸牌 the
	 * person's draw is made here when it is the only option.
	 */
	private final class TurnThread extends Thread {
		@Override
		public void run() {
			busy = true;
			while (!stopped) {
				// Always seat 0's view: startGame starts this thread only for a session that holds
				// the game.
				GameState s = Strings.updateGameState(0, session.getGame());
				state = s;
				if (s.gameOver) {
					// a hand is recorded once: a restored game whose hand had ended passes here again
					if (activity.getIntent().getBooleanExtra("is_local_game", false)
							&& !Integer.valueOf(roundNumber).equals(session.getGame().stateTable.put("recordedRound", roundNumber))) {
						// Hashtable.put returns the previous value, so the hand is recorded only
						// when recordedRound did not already hold this hand's number. restart
						// removes the key for a new game.
						LocalFanHistoryActivity.record(activity, s);
					}
					if (session.getSeat() == 2) {
						// the endless mode's money and points go on at the next visit
						ItemStore.putString(activity, "endless_money", String.valueOf(s.players[0].money));
						ItemStore.putString(activity, "endless_points", String.valueOf(s.players[0].fanTotal));
					}
					// Posted because views may only be touched on the UI thread. The hand result
					// is not shown while an overlay is up.
					handler.post(new Runnable() {
						public void run() {
							if (overlay == null) {
								resultOverlay.setRound(state);
								resultOverlay.show();
								if (session instanceof SessionManager) {
									// In a network game, 繼續 is enabled only when every seat is
									// ready for the next hand.
									getContinueButton().setEnabled(((SessionManager) session).allReadyForNext());
								}
							}
						}
					});
					break;
				}
				if (s.players[0].active) {
					// Draws for the person only when drawing is offered and no claim is, so a
					// chance to 食糊, 碰, 槓, 上 or 聽牌 is never passed over. After a successful draw
					// the loop reads the new state.
					if (AppSettings.autoGet && s.canGetTile && !offersClaim(s) && session.drawCard(0)) {
						continue;
					}
					// Otherwise the thread ends and waits for the person's tap, which starts a new
					// one through resume.
					break;
				}
				// A SessionManager can also report a turn the thread must stop at.
				if (session instanceof SessionManager && ((SessionManager) session).isPlayersTurn(s)) {
					break;
				}
				session.playTurn();
				postInvalidate();
				// Either the setting or the cup's own fast mode skips the pause.
				if (!AppSettings.fastMode && !fastMode) {
					animating = true;
					moving = true;
					try {
						// An interrupt only cuts the pause short.
						Thread.sleep(PACE);
					} catch (InterruptedException e) {
					}
					animating = false;
					moving = false;
				}
			}
			// busy is cleared before the thread unregisters; then the buttons are set on the UI
			// thread for the state the loop stopped at.
			busy = false;
			clearGameThread();
			handler.post(new Runnable() {
				public void run() {
					updateButtons();
					invalidate();
				}
			});
		}
	}

	private static boolean offersClaim(GameState s) {
		// Every option other than drawing or discarding counts as a claim.
		return s.canWu || s.canPong || !s.canGongTiles.isEmpty() || s.canShungType != 0 || s.canListenType;
	}

	private boolean isPersonsTurn() {
		GameState s = state;
		// It is never the person's turn while a game thread is registered, so no tap can act
		// during computer moves.
		return !isBusy() && s != null && !s.gameOver && s.players[me].active && overlay == null;
	}

	/** Shows the buttons of the options the state offers the person, and no others. */
	void updateButtons() {
		GameState s = state;
		boolean turn = isPersonsTurn();
		// A hand of 3n+2 tiles, such as 17, holds a drawn tile. A win then shows as 自摸; with 3n+1
		// tiles a win is on a discard and shows as 食糊.
		boolean ownDraw = turn && s.players[me].handTiles.size() % 3 == 2;
		drawButton.setActive(turn && s.canGetTile, false);
		tsumoButton.setActive(turn && s.canWu && ownDraw, false);
		ronButton.setActive(turn && s.canWu && !ownDraw, false);
		pongButton.setActive(turn && s.canPong, false);
		kongButton.setActive(turn && !s.canGongTiles.isEmpty(), false);
		chowButton.setActive(turn && s.canShungType != 0, false);
		listenButton.setActive(turn && s.canListenType, false);
		// 略過 and 放棄 both use canGiveup: 略過 shows when a claim is offered, and 放棄 when none is.
		passButton.setActive(turn && s.canGiveup && offersClaim(s), false);
		giveUpButton.setActive(turn && s.canGiveup && !offersClaim(s), false);
	}

	public void startGame() {
		mode = 1;
		// A guest's session has no game, so its table waits for states from the network instead of
		// starting a thread.
		if (session.hasGame()) {
			tryStartThread(new TurnThread());
		}
	}

	/** Deals the next hand and plays it. */
	public void nextRound() {
		session.reset();
		roundNumber++;
		startGame();
	}

	public int getRoundNumber() {
		return roundNumber;
	}

	/** True once the last hand (AppSettings.gameRounds) has ended. */
	public boolean isGameOver() {
		// roundNumber counts from 1, so with 8 rounds the game is over once hand 8 has ended.
		return roundNumber >= rounds && state != null && state.gameOver;
	}

	/** The person's points and rank; the listener then gets code 5, once the caller has returned. */
	public ResultData loadResultData(final ActionListener listener) {
		ResultData data = new ResultData();
		data.points = state.players[me].money;
		// The rank is 1 plus the number of other seats with more money, so ties share the better
		// rank. With money 300, 500, 300, 100 and me at seat 0, the rank is 2.
		data.rank = 1;
		for (int i = 0; i < 4; i++) {
			if (i != me && state.players[i].money > data.points) {
				data.rank++;
			}
		}
		// The UI thread waits for the calling thread to end before it hands code 5 on. A call made
		// from the UI thread itself is not joined, since joining itself would never return.
		final Thread caller = Thread.currentThread();
		handler.post(new Runnable() {
			public void run() {
				try {
					if (caller != Looper.getMainLooper().getThread()) {
						caller.join();
					}
				} catch (InterruptedException e) {
				}
				listener.onAction(5, null);
			}
		});
		return data;
	}

	/** Shows the final standing; its 關閉 hands code 5 to the listener. */
	public ResultPanel createResultPanel(ActionListener listener, ResultData data) {
		// Font sizes follow MJ16Activity.tileSize, so the panel scales with the tiles.
		String html = "<center><font color='#101010' style='font-size:" + (MJ16Activity.tileSize + 3) + "px'>"
				+ Strings.translate2("績分榜") + "</font><hr><font color='#505050' style='font-size:" + MJ16Activity.tileSize + "px'>";
		for (int i = 0; i < 4; i++) {
			html += seatName(i) + ": " + state.players[i].money + "<br>";
		}
		html += Strings.translate("排名") + ": " + data.rank + "</font></center>";
		final ResultPanel panel = new ResultPanel(activity, this, html, listener);
		handler.post(new Runnable() {
			public void run() {
				panel.show();
			}
		});
		return panel;
	}

	/** 繼續 after a hand: the result's close button. */
	public ActionButton getContinueButton() {
		return resultOverlay.getContinueButton();
	}

	/** Shows the session's state (a network guest's, as it arrived), and the result at a hand's end. */
	public void reloadGameState() {
		refreshing = true;
		state = session.refreshSnapshot();
		handler.post(new Runnable() {
			public void run() {
				if (state.gameOver && overlay == null) {
					resultOverlay.setRound(state);
					resultOverlay.show();
				}
				// shown: the queued command thread waiting on the game thread goes on
				clearGameThread();
				updateButtons();
				invalidate();
				// Cleared only after the state is on screen, so a thread checking refreshing knows
				// the table has shown it.
				refreshing = false;
			}
		});
	}

	/** Starts a guest's next queued state once the table has shown this one. */
	public void setPendingThread(final Thread thread) {
		if (thread != null) {
			handler.post(new Runnable() {
				public void run() {
					// The Handler runs posts in order, so this start comes after any
					// reloadGameState post queued before it.
					thread.start();
				}
			});
		}
	}

	public MahjongTableView getBoard() {
		return this;
	}

	// 挑戰賽 (TournamentFlow): a cup's stages are games of its table.
	/** True while a cup is played; TournamentResultThread and FinishActivityThread clear it. */
	public boolean tournamentMode;
	private TournamentState tournament;
	private ResultPanel resultPanel;
	/** Computer moves unpaced whatever AppSettings.fastMode says (a cup's final). */
	private boolean fastMode;

	/** Plays the cup's stages; it is kept in the game, so saving the game keeps it. */
	public void setTournament(TournamentState tournament) {
		this.tournament = tournament;
		tournamentMode = true;
		// A cup's stage length replaces the rounds given to attachSession.
		rounds = tournament.getGameLength();
		// Keeping the cup in the game's stateTable is what lets MJ16ViewActivity find it again
		// when the game is restored.
		session.getGame().stateTable.put("tournament", tournament);
	}

	public MahjongTableView getGameController() {
		return this;
	}

	public void setFastMode(boolean fast) {
		fastMode = fast;
	}

	/** A new game: a new deal, every seat back to the initial score, hand 1 of the stage's hands. */
	public void restart() {
		// The new game's hands count from 1 again, so the record of an earlier hand must not make
		// them look already recorded.
		session.getGame().stateTable.remove("recordedRound");
		session.newRound();
		roundNumber = 1;
		if (tournament != null) {
			// Taken from the cup again for the new game.
			rounds = tournament.getGameLength();
		}
	}

	/** Plays on, in a new game when newGame. */
	public void resumeTurn(boolean newGame) {
		if (newGame) {
			restart();
		}
		// Nothing happens if another game thread is still alive.
		tryStartThread(new TurnThread());
		sendRefreshMessage();
	}

	/** New opponents: the saved names of the computer seats in a new order. */
	public static void shuffleWindTileNames() {
		if (windTileNames != null) {
			// Arrays.asList writes through to the array, so shuffling the list reorders
			// windTileNames itself.
			Collections.shuffle(Arrays.asList(windTileNames));
		}
	}

	/** Shows html in a ResultPanel whose 關閉 hands code 5 to listener (the end of a cup, or a stage's intro). */
	public void showMessage(String html, ActionListener listener, boolean finished, boolean intro) {
		// finished and intro are not read; every message uses the same kind of panel.
		final ResultPanel panel = new ResultPanel(activity, this, html, listener);
		// Kept so that getResultPanel hands the latest panel to the flow.
		resultPanel = panel;
		handler.post(new Runnable() {
			public void run() {
				panel.show();
			}
		});
	}

	public ResultPanel getResultPanel() {
		return resultPanel;
	}

	/** Asks message: 是 hands code 3 to listener, 否 code 4. */
	public void showConfirm(final String message, final ActionListener listener) {
		handler.post(new Runnable() {
			public void run() {
				// The dialog cannot be cancelled, so the listener always gets 3 or 4.
				new AlertDialog.Builder(activity).setTitle(Strings.translate("挑戰賽")).setMessage(message).setCancelable(false)
						.setPositiveButton(Strings.translate2("是"), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								listener.onAction(3, null);
							}
						}).setNegativeButton(Strings.translate2("否"), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								listener.onAction(4, null);
							}
						}).show();
			}
		});
	}

	public ResultDialog getResultDialog() {
		return resultDialog;
	}

	public GameOverlay getGameOverlay() {
		return overlay;
	}

	public void setGameOverlay(GameOverlay overlay) {
		this.overlay = overlay;
		updateButtons();
		sendRefreshMessage();
	}

	/** Hands an action code from an overlay to listener, or to the flow when it is null. */
	public void notifyOverlay(OverlayCallback source, int actionCode, ActionListener listener) {
		if (listener != null) {
			listener.onAction(actionCode, source);
		} else {
			resultDialog.sendAction(actionCode, source);
		}
	}

	/** Draws the table with the overlay and hands a copy, with the result's web view shown over it, to the overlay. */
	public void captureTable(int buttonHeight, final boolean sharing) {
		// Posted so that drawing the frame and reading view positions happen on the UI thread.
		handler.post(new Runnable() {
			public void run() {
				drawFrame();
				if (overlay != null) {
					// A copy, so the overlay keeps its image while the shared frame is drawn over
					// again.
					Bitmap copy = MJ16Activity.frameBitmap.copy(Bitmap.Config.RGB_565, true);
					View result = activity.findViewById(R.id.ResultView);
					if (result.getVisibility() == VISIBLE) {
						// at its place on the screen, in bitmap pixels
						int[] at = new int[2];
						int[] table = new int[2];
						result.getLocationInWindow(at);
						getLocationInWindow(table);
						Canvas c = new Canvas(copy);
						// The scale is applied before the shift, so the shift in screen pixels is
						// divided by displayScale too. At displayScale 2, a result view 100 screen
						// pixels below the table lands 50 bitmap pixels down.
						c.scale(1 / MJ16Activity.displayScale, 1 / MJ16Activity.displayScale);
						c.translate(at[0] - table[0], at[1] - table[1]);
						result.draw(c);
					}
					overlay.onBitmapReady(copy, sharing);
				}
			}
		});
	}

	/** Runs thread now: the table plays no animation a thread must wait for. */
	public void runAfterAnimation(Thread thread) {
		if (thread != null) {
			thread.start();
		}
	}

	public void refreshGame() {
		sendRefreshMessage();
	}

	public void resetLayoutState() {
		clearChoices();
		sendRefreshMessage();
	}

	public void setBackgroundName(String name) {
		MJ16Activity.backgroundName = name;
		sendRefreshMessage();
	}

	/**
	 * postInvalidate works from any thread, so the game thread and the flows can call every
	 * refresh method.
	 */
	public void sendRefreshMessage() {
		postInvalidate();
	}

	/** Back: closes the overlay shown, or asks whether to leave the game. */
	public void onBackPressedGame() {
		// Dialogs and overlays must be handled on the UI thread, so a call from any other thread
		// posts itself there.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(new Runnable() {
				public void run() {
					onBackPressedGame();
				}
			});
			return;
		}
		if (overlay != null) {
			overlay.onBack();
			return;
		}
		new AlertDialog.Builder(activity).setTitle(Strings.translate2("雀友麻雀"))
				.setMessage(Strings.translate2("離開遊戲") + "?")
				.setPositiveButton(Strings.translate2("是"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).setNegativeButton(Strings.translate2("否"), null).show();
	}

	/** Ends the game thread after its current move, and waits for it. */
	void stop() {
		// The game thread checks this flag only at the top of its loop, so the move in progress
		// finishes first.
		stopped = true;
		if (session instanceof SessionManager) {
			((SessionManager) session).quitGame();
		}
		// Read once into a local, because the game thread clears gameThread as it ends.
		Thread thread = gameThread;
		// a network guest's queued state waits for this thread: only a round's own thread is waited for
		if (thread != null && thread != Thread.currentThread() && session.hasGame()) {
			// The calling thread is never joined, since joining itself would never return.
			try {
				thread.join();
			} catch (InterruptedException e) {
			}
		}
	}

	public void onRiichiStick(int seat) {
		// a riichi stick is due: the seat pays it
		session.penalize(seat);
	}

	public void onAction(int seat, int action) {
		postInvalidate();
	}

	public void onResult(int seat, int action) {
		// A guest has no game of its own, so each result pulls in the new snapshot.
		if (!session.hasGame()) {
			reloadGameState();
		}
		postInvalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only the first size, growing from zero, sends the start signal, so a rotation does not
		// start the flow again.
		if (oldw == 0 && oldh == 0) {
			// the table is ready: the flow may start the game
			handler.post(new Runnable() {
				public void run() {
					resultDialog.sendAction(8, null);
				}
			});
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches arrive in screen pixels; dividing by displayScale gives the bitmap pixels that
		// handRects, the buttons and the overlays use.
		int x = (int) (event.getX() / MJ16Activity.displayScale);
		int y = (int) (event.getY() / MJ16Activity.displayScale);
		int action = event.getAction();
		if (overlay != null) {
			GameOverlay shown = overlay;
			// The overlay gets the hit from the press, so it can tell whether the finger is still
			// on the button the press began on.
			Object hit = shown.onTouch(x, y, action, touchHit);
			if (action == MotionEvent.ACTION_DOWN) {
				touchHit = hit;
			} else if (action == MotionEvent.ACTION_UP) {
				touchHit = null;
				if (hit != null) {
					shown.onButtonClick(hit);
				}
			}
			invalidate();
			return true;
		}
		// The result dialog reacts only to the release, as a tap.
		if (resultDialog.isShown()) {
			if (action == MotionEvent.ACTION_UP) {
				resultDialog.onTap(x, y);
			}
			invalidate();
			return true;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			swipeTile = -1;
			// Notes the tile under the press, or -1, for the swipe test on release; if rectangles
			// overlap, the last one wins.
			for (int i = 0; i < handRects.size(); i++) {
				swipeTile = handRects.get(i).contains(x, y) ? i : swipeTile;
			}
		}
		// Moves count only on the person's turn; at any other time a tap is consumed and ignored.
		if (action == MotionEvent.ACTION_UP && isPersonsTurn()) {
			// 輕掃出牌: a hand tile swiped up off the hand is discarded
			if (AppSettings.wipeDiscard && swipeTile >= 0 && swipeTile < handRects.size()
					&& y < handRects.get(swipeTile).top && handRects.size() % 3 == 2) {
				// Reached when the release is above the swiped tile's top edge and the hand holds
				// a drawn tile (3n+2 tiles). The touch ends here even if the discard is refused.
				if (session.sendCard(me, handNames.get(swipeTile))) {
					resume();
				}
				return true;
			}
			// Buttons that updateButtons has hidden are not hit.
			for (ActionButton b : buttons) {
				if (b.isVisible() && b.getBounds().contains(x, y)) {
					play(b);
					return true;
				}
			}
			// A choice's value is the tile name (a String) for 槓 and the option number (an
			// Integer) for 上.
			for (int i = 0; i < choiceRects.size(); i++) {
				if (choiceRects.get(i).contains(x, y)) {
					Object value = choiceValues.get(i);
					if (value instanceof String) {
						session.gong(me, (String) value);
					} else {
						session.shung(me, (Integer) value);
					}
					resume();
					return true;
				}
			}
			for (int i = 0; i < handRects.size(); i++) {
				// A plain tap discards only when the hand holds a drawn tile; the tile's full name
				// is sent.
				if (handRects.get(i).contains(x, y) && handRects.size() % 3 == 2) {
					// the engine refuses a tile that may not be discarded now
					if (session.sendCard(me, handNames.get(i))) {
						resume();
					}
					return true;
				}
			}
		}
		return true;
	}

	private void play(ActionButton b) {
		GameState s = state;
		// With several kong tiles, one choice per tile is shown and the move waits for the choice
		// tap, which calls gong with that tile.
		if (b == kongButton && s.canGongTiles.size() > 1) {
			clearChoices();
			for (Object tile : s.canGongTiles) {
				addChoice(new String[] { (String) tile }, tile);
			}
			invalidate();
			return;
		}
		// canShungType 10 to 15 stands for a set of options looked up in CHOW_OPTIONS; any other
		// value is a single option. For example, 13 gives {2, 3}.
		int[] chows = s.canShungType >= 10 && s.canShungType <= 15 ? CHOW_OPTIONS[s.canShungType - 10] : new int[] { s.canShungType };
		if (b == chowButton && chows.length > 1) {
			clearChoices();
			// The discard's tile code, its index in TileNames.names.
			int code = Arrays.asList(TileNames.names).indexOf(s.lastActiveCard);
			for (int option : chows) {
				// option 1 puts the discard at the top of the run, 3 at the bottom
				int first = code + option - 3;
				// For a discard of md (code 4): option 1 shows mb mc md, option 2 mc md me, and
				// option 3 md me mf.
				addChoice(new String[] { TileNames.names[first], TileNames.names[first + 1], TileNames.names[first + 2] }, option);
			}
			invalidate();
			return;
		}
		if (b == drawButton) {
			session.drawCard(me);
		} else if (b == tsumoButton || b == ronButton) {
			session.wu(me);
		} else if (b == pongButton) {
			session.pong(me);
		} else if (b == kongButton) {
			// A single kong tile is played at once.
			session.gong(me, (String) s.canGongTiles.firstElement());
		} else if (b == chowButton) {
			// With only one option, chows[0] is it: the CHOW_OPTIONS entry, or canShungType itself
			// when that is outside 10 to 15.
			session.shung(me, chows[0]);
		} else if (b == listenButton) {
			session.listen(me);
		} else {
			session.pass(me);
		}
		// Every move that is made starts the game thread again through resume.
		resume();
	}

	private void addChoice(String[] tiles, Object value) {
		choiceRects.add(new Rect());
		choiceTiles.add(tiles);
		choiceValues.add(value);
	}

	private void clearChoices() {
		choiceRects.clear();
		choiceTiles.clear();
		choiceValues.clear();
	}

	private void resume() {
		// Choices are dropped first, so boxes from an earlier move cannot be tapped again.
		clearChoices();
		updateButtons();
		startGame();
		invalidate();
	}

	private String seatName(int seat) {
		// Names by position from the person: 0 you, 1 下家, 2 對家, 3 上家.
		String[] names = { "你", "下家", "對家", "上家" };
		String name = state.players[seat].name;
		if (seat == me && !AppSettings.userName.equals("")) {
			return AppSettings.userName;
		}
		// Other seats use their own name when they have one. With me at 2, an unnamed seat 0 gets
		// names[(0-2+4)%4], which is 對家.
		return seat == me || name.equals("") ? Strings.translate2(names[(seat - me + 4) % 4]) : name;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The frame is drawn at bitmap size and only then scaled, so all the drawing code works in
		// bitmap pixels.
		drawFrame();
		canvas.save();
		canvas.scale(MJ16Activity.displayScale, MJ16Activity.displayScale);
		canvas.drawBitmap(MJ16Activity.frameBitmap, 0, 0, bitmapPaint);
		canvas.restore();
	}

	/** Draws the background, the table and the overlay into MJ16Activity.frameBitmap. */
	private void drawFrame() {
		Canvas c = MJ16Activity.frameCanvas;
		int w = MJ16Activity.bitmapWidth;
		int h = MJ16Activity.bitmapHeight;
		activity.getBackgroundRenderer().draw(c, w, h);
		GameState s = state;
		if (s != null) {
			// Drawn while holding the state's lock, which keeps out any code that changes the
			// state under the same lock.
			synchronized (s) {
				drawTable(c, s, w, h);
			}
		}
		resultDialog.draw(c, w, h);
		if (overlay != null) {
			overlay.arrangeButtons(c);
			overlay.drawResult(c);
		}
	}

	private void drawTable(Canvas c, GameState s, int w, int h) {
		handRects.clear();
		handNames.clear();
		paint.setColor(Color.argb(140, 0, 0, 0));
		// A dark 128 px square behind the centre text and the dora row.
		c.drawRect(w / 2 - 64, h / 2 - 64, w / 2 + 64, h / 2 + 64, paint);
		for (int seat = 0; seat < 4; seat++) {
			c.save();
			c.translate(w / 2, h / 2);
			// seat 1 on the right, 2 at the top, 3 on the left, each facing the centre
			int side = (seat - me + 4) % 4;
			// side counts from the person's seat. For a guest at seat 2, seat 3 has side 1, is
			// rotated -90 degrees and is drawn on the right.
			c.rotate(-90 * side);
			// Seats on the left and right swap the sizes: their edge length is h, and half is w/2,
			// the distance from the centre to that screen edge.
			drawSeat(c, s, seat, side % 2 == 0 ? w : h, (side % 2 == 0 ? h : w) / 2, w, h);
			c.restore();
		}
		paint.setColor(Color.WHITE);
		paint.setTextSize(13);
		paint.setTextAlign(Paint.Align.CENTER);
		c.drawText(Strings.windName(s.wind) + Strings.translate2("圈") + "  " + roundNumber + "/" + rounds
				+ " " + Strings.translate2("盤"), w / 2, h / 2 - 30, paint);
		c.drawText(Strings.translate2("牌牆") + ": " + s.remainingCards, w / 2, h / 2 + 36, paint);
		paint.setTextAlign(Paint.Align.LEFT);
		// the row stays between the side seats' names and points, drawn 58 px from the centre
		float dora = Math.min(0.6f, 84f / TW / Math.max(1, s.doraTiles.size()));
		// dora is at most 0.6 and shrinks to keep the row within 84 px: 5 tiles give 84/26/5 ≈
		// 0.65, capped to 0.6, and 8 tiles give about 0.40. x then centres the row.
		float x = w / 2 - s.doraTiles.size() * TW * dora / 2;
		for (Object tile : s.doraTiles) {
			drawTile(c, (String) tile, new RectF(x, h / 2 - 12, x + TW * dora, h / 2 - 12 + TH * dora));
			x += TW * dora;
		}
		// The buttons are set again on every draw, so they follow the newest state even when only
		// the game thread changed it.
		updateButtons();
		int bx = w - 4;
		// Leaves room below the buttons for the person's hand: a tile height, a 12 px margin and a
		// 44 px button row.
		int by = h - TH - 12 - 44;
		for (int i = buttons.length - 1; i >= 0; i--) {
			if (buttons[i].isVisible()) {
				// Each visible button moves the cursor left by its width plus a 4 px gap; hidden
				// buttons take no space.
				bx -= buttons[i].getWidth() + 4;
				buttons[i].setPosition(bx, by);
				buttons[i].draw(c);
			}
		}
		if (!choiceRects.isEmpty()) {
			paint.setColor(Color.WHITE);
			paint.setTextSize(14);
			c.drawText(Strings.translate2("請選擇組合"), 8, by - 56, paint);
		}
		bx = w - 4;
		for (int i = 0; i < choiceRects.size(); i++) {
			String[] tiles = choiceTiles.get(i);
			Rect r = choiceRects.get(i);
			// Choice boxes line up from right to left above the buttons. Each is its tiles times
			// 26 px plus 8 px wide (86 for a chow, 34 for a kong) and 46 px tall. The rectangles
			// are set here, so onTouchEvent tests the positions last drawn; a new choice has an
			// empty Rect until the next draw.
			r.set(bx - tiles.length * TW - 8, by - 50, bx, by - 4);
			bx = r.left - 6;
			paint.setColor(Color.WHITE);
			c.drawRect(r, paint);
			for (int t = 0; t < tiles.length; t++) {
				drawTile(c, tiles[t], new RectF(r.left + 4 + t * TW, r.top + 5, r.left + 4 + (t + 1) * TW, r.top + 5 + TH));
			}
		}
	}

	/** Draws one seat in its own frame: the centre at 0,0 and the seat's edge at y = half. */
	private void drawSeat(Canvas c, GameState s, int seat, int edge, int half, int w, int h) {
		GameState.PlayerState p = s.players[seat];
		Vector hand = p.handTiles;
		// Copied, so adding the flowers leaves the player's exposed list unchanged.
		Vector sets = new Vector(p.exposedTiles);
		sets.addAll(p.flowerTiles);
		float width = (hand.size() + sets.size()) * TW + 16;
		// The row is scaled to fit the edge less 16 px, and never above 1 for the person or 0.7
		// for other seats. For example, 17 hand tiles and no sets on an 800 px edge give a width
		// of 458 and a scale of 1.
		float scale = Math.min(seat == me ? 1f : 0.7f, (edge - 16) / width);
		float tw = TW * scale;
		float th = TH * scale;
		float x = -width * scale / 2;
		// Tiles sit 6 px inside the seat's edge, and x starts half the scaled row left of 0, so
		// the row is centred.
		float y = half - th - 6;
		Vector hints = seat == me ? hintTiles(s) : new Vector();
		for (int i = 0; i < hand.size(); i++) {
			if (i == hand.size() - 1 && hand.size() % 3 == 2) {
				// the drawn tile stands apart
				x += 6 * scale;
			}
			RectF r = new RectF(x, y, x + tw, y + th);
			drawTile(c, (String) hand.get(i), r);
			// Hints are compared by the two-character name. A matching tile gets a yellow bar just
			// above it.
			if (hints.contains(((String) hand.get(i)).substring(0, 2))) {
				paint.setColor(Color.YELLOW);
				c.drawRect(r.left + 2, r.top - 5, r.right - 2, r.top - 2, paint);
			}
			if (seat == me) {
				// Only the person's seat is stored, and that seat is side 0 with no rotation, so
				// adding w/2 and h/2 undoes the translate and gives bitmap pixels.
				handRects.add(new Rect((int) r.left + w / 2, (int) r.top + h / 2, (int) r.right + w / 2, (int) r.bottom + h / 2));
				handNames.add((String) hand.get(i));
			}
			x += tw;
		}
		x += 10 * scale;
		for (Object tile : sets) {
			// Entries shorter than two characters are gaps, not tiles.
			if (((String) tile).length() < 2) {
				// a separator between two melds
				x += 4 * scale;
			} else {
				drawTile(c, (String) tile, new RectF(x, y, x + tw, y + th));
				x += tw;
			}
		}
		float dw = TW * 0.6f;
		float dh = TH * 0.6f;
		for (int i = 0; i < p.playedTiles.size(); i++) {
			float dx = -3 * dw + (i % 6) * dw;
			// Discards form rows of six at 0.6 scale, from 66 px out from the centre toward the
			// seat. The seventh discard starts the second row at dx -46.8, dy 87.6.
			float dy = 66 + (i / 6) * dh;
			drawTile(c, (String) p.playedTiles.get(i), new RectF(dx, dy, dx + dw, dy + dh));
		}
		paint.setColor(Color.WHITE);
		paint.setTextSize(12);
		paint.setTextAlign(Paint.Align.CENTER);
		// The name line gets 莊 for the dealer and 聽牌 once the seat listens.
		c.drawText(seatName(seat) + " " + p.money + (seat == s.currentHost ? " " + Strings.translate2("莊") : "")
				+ (p.listening ? " " + Strings.translate2("聽牌") : ""), 0, 58, paint);
		paint.setTextAlign(Paint.Align.LEFT);
	}

	/** 胡牌提示: on the person's turn, the hand tiles whose discard leaves the hand waiting. */
	private Vector hintTiles(GameState s) {
		Vector names = new Vector();
		// Hints are computed only with 胡牌提示 on, on the person's turn and with a drawn tile in
		// hand; otherwise an empty list marks nothing.
		if (AppSettings.tileHint && isPersonsTurn() && s.players[me].handTiles.size() % 3 == 2) {
			for (Object tile : s.players[me].handTiles) {
				names.add(((String) tile).substring(0, 2));
			}
			// Names are cut to two characters before the search, the same form drawSeat compares
			// hints in.
			return HandDecomposer.findWaitingDiscardNames(names);
		}
		return names;
	}

	private void drawTile(Canvas c, String name, RectF r) {
		// Longer names are cut to their first two characters. A name with no bitmap is skipped,
		// leaving a gap.
		Bitmap b = tileBitmaps.get(name.length() > 2 ? name.substring(0, 2) : name);
		if (b != null) {
			c.drawBitmap(b, null, r, bitmapPaint);
		}
	}
}
