/*
 * Plays networked games inside one process: two NetworkActivity screens, host and guest, linked
 * over TCP, through a local GameServer, or over Robolectric Bluetooth sockets wired together by
 * pump threads. playHand drives each person's move on its own table and checks that the guest's
 * received state matches the host's round seen from seat 1. The rawHost tests instead register
 * plain socket links as guests in SessionManager.connections and write protocol commands by hand,
 * counting bytes to know when the host has run each one. quiet() is the barrier before every move
 * and check: it waits until no game thread runs and the guest's command queue is empty.
 */
package com.elvavik.android.games.mjfjpfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvavik.android.games.mjfjpfree.network.Connection;
import com.elvavik.android.games.mjfjpfree.network.NetworkActivity;
import com.elvavik.android.games.mjfjpfree.model.GameState;
import com.elvavik.android.games.mjfjpfree.session.GameSession;
import com.elvavik.android.games.mjfjpfree.session.SessionManager;
import com.elvavik.android.games.mjfjpfree.ui.ActionButton;
import com.elvavik.android.games.mjfjpfree.ui.overlay.GameOverlay;

import app.game.round.GameRound;

import protocol.message.Request;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothSocket;

import gameserver.GameServer;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLongArray;

/**
 * A host and a guest, two instances of the app in one process, play a hand over each link. Both
 * share the app's statics here (the game thread, the shown state), so each move is made once all
 * is quiet, from the host's round seen from the moving seat, through that seat's own table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h442dp-land")
public class NetworkPlayTest {
	/**
	 * Every screen opened here, destroyed by leave() after each test.
	 */
	private final Vector<ActivityController> controllers = new Vector<ActivityController>();

	@After
	public void leave() throws Exception {
		for (ActivityController c : controllers) {
			c.destroy();
		}
		// a guest's queued states, and the Quit that a closing table sends, play on after the
		// screens close: they would load their states into the next test's shared state
		quiet();
		// a result left open when its screen closed still counts as shown
		GameOverlay.visible = false;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls the condition, running main-looper tasks and sleeping 20 ms between checks, and fails
	 * with the given message after 20 seconds.
	 */
	private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue(what, System.currentTimeMillis() < end);
			idle();
			Thread.sleep(20);
		}
	}

	/**
	 * The link extra picks the transport; the tests below use 1 for TCP, 2 for the game server and
	 * 0 for Bluetooth.
	 */
	private NetworkActivity screen(int link) {
		ActivityController<NetworkActivity> c = Robolectric.buildActivity(NetworkActivity.class,
				new Intent().putExtra("link", link)).setup();
		controllers.add(c);
		return c.get();
	}

	/** The view of the screen showing label (a button's text or a field's hint), or starting with it. */
	private static View find(View view, String label) {
		// A TextView matches on a text prefix, an EditText also on an exact hint. The first match
		// found depth first, in child order, is returned.
		if (view instanceof TextView && (((TextView) view).getText().toString().startsWith(label)
				|| view instanceof EditText && label.equals(String.valueOf(((EditText) view).getHint())))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static View find(Activity activity, String label) {
		// Labels are translated first, so callers pass the source-language text.
		return find(activity.getWindow().getDecorView(), Strings.translate2(label));
	}

	/**
	 * Reads a private field by reflection; owner is null for a static field.
	 */
	private static Object field(Class type, String name, Object owner) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static int freePort() throws Exception {
		// Binding port 0 lets the system pick an unused port, and closing the socket frees it for
		// the app to bind.
		ServerSocket s = new ServerSocket(0);
		s.close();
		return s.getLocalPort();
	}

	/** The host's 開始, then both game screens from the intents the connection screens sent. */
	private MahjongTableView[] startGame(final NetworkActivity host, NetworkActivity guest) throws Exception {
		final Button start = (Button) find(host, "開始");
		waitFor("the guest joined", new Callable<Boolean>() {
			public Boolean call() {
				// The host's 開始 is enabled only once a guest has joined.
				return start.isEnabled();
			}
		});
		start.performClick();
		// the started screens are recorded for the whole application: each is known by its seat
		final Intent[] games = new Intent[2];
		waitFor("the guest got Start", new Callable<Boolean>() {
			public Boolean call() {
				Intent intent = shadowOf(host).getNextStartedActivity();
				if (intent != null) {
					// An intent without a seat extra is filed as seat 0.
					games[intent.getIntExtra("seat", 0)] = intent;
				}
				return games[0] != null && games[1] != null;
			}
		});
		// the host's screen first: the guest's seat is then the one the shared session statics name
		MahjongTableView hostTable = open(games[0]);
		MahjongTableView guestTable = open(games[1]);
		// quiet() reads this queue from now on to know the guest has shown every state.
		guestQueue = (Vector) field(SessionManager.class, "commandQueue", session(guestTable));
		return new MahjongTableView[] { hostTable, guestTable };
	}

	private MahjongTableView open(Intent intent) {
		ActivityController<MJ16ViewActivity> c = Robolectric.buildActivity(MJ16ViewActivity.class, intent).setup();
		controllers.add(c);
		idle();
		// The table is the first child of the first child of the content view.
		ViewGroup root = (ViewGroup) ((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0);
		return (MahjongTableView) root.getChildAt(0);
	}

	static GameSession session(MahjongTableView table) throws Exception {
		return (GameSession) field(MahjongTableView.class, "session", table);
	}

	/** The guest's states still to show, in its session's queue. */
	private Vector guestQueue = new Vector();

	/** Waits until no thread plays and the guest has shown every state, for a while. */
	private void quiet() throws Exception {
		long end = System.currentTimeMillis() + 20000;
		// Succeeds after 200 ms in a row with nothing busy and nothing queued. Any busy sighting
		// restarts those 200 ms, and the whole wait fails after 20 seconds.
		for (long since = System.currentTimeMillis(); System.currentTimeMillis() - since < 200; Thread.sleep(15)) {
			assertTrue("the game stalled", System.currentTimeMillis() < end);
			idle();
			if (MahjongTableView.isBusy() || !guestQueue.isEmpty()) {
				since = System.currentTimeMillis();
			}
		}
	}

	private static void tap(MahjongTableView table, Rect r) {
		long t = SystemClock.uptimeMillis();
		// Rect centers are in bitmap coordinates; displayScale turns them into the touch pixels
		// the view expects.
		float x = r.exactCenterX() * MJ16Activity.displayScale;
		float y = r.exactCenterY() * MJ16Activity.displayScale;
		table.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		table.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/** What a state shows the guest's seat: whose view, its hand and turn, its options and the wall. */
	private static String guestView(GameState s) {
		// Covers only what seat 1 may see, so comparing two of these strings compares the guest's
		// view without the hidden hands.
		return s.seat + " " + s.players[1].handTiles + " " + s.players[1].active + " " + s.canGetTile + " " + s.canGiveup
				+ " " + s.remainingCards;
	}

	/**
	 * Plays until the hand ends: the host (seat 0) and the guest (seat 1) each move on their own
	 * table, as a passive player; the computer plays seats 2 and 3 on the host. The guest's table
	 * runs on the states the host sent it, which must show the host's round from the guest's seat.
	 */
	private void playHand(final MahjongTableView[] tables) throws Exception {
		// The host's round is the authoritative game; the guest's state is checked against it.
		GameRound round = session(tables[0]).getGame();
		int[] moves = new int[2];
		// Quiet before each check and after each move, until the round waits to deal the next
		// hand.
		for (quiet(); !round.isDealPending(); quiet()) {
			// both apps' states are one object here: read what the guest last received before the host's view replaces it
			String received = tables[1].state == null ? null : guestView(tables[1].state);
			int seat = -1;
			// Each seat's own view tells whether that seat is to move; the last active seat found
			// is used.
			for (int z = 0; z < 4; z++) {
				if (Strings.updateGameState(z, round).players[z].active) {
					seat = z;
				}
			}
			if (seat > 1) {
				// the two apps share the game thread here: a computer turn that could not start
				// while the other app held it starts now
				tables[0].startGame();
				continue;
			}
			MahjongTableView table = tables[seat];
			// Recomputed for the moving seat, and this also replaces the state both apps share.
			GameState view = Strings.updateGameState(seat, round);
			if (seat == 1) {
				assertEquals(guestView(view), received);
			}
			table.draw(new Canvas(Bitmap.createBitmap(table.getWidth(), table.getHeight(), Bitmap.Config.ARGB_8888)));
			ActionButton choice = null;
			// The first visible button in the order pass, give up, draw is tapped; with none
			// visible the newest tile in hand is discarded.
			for (ActionButton b : new ActionButton[] { table.passButton, table.giveUpButton, table.drawButton }) {
				if (choice == null && b.isVisible()) {
					choice = b;
				}
			}
			tap(table, choice != null ? choice.getBounds() : table.handRects.lastElement());
			moves[seat]++;
		}
		// Both people must have moved, or the hand proved nothing about the guest's link.
		assertTrue("both played", moves[0] > 0 && moves[1] > 0);
		waitFor("both see the hand's result", new Callable<Boolean>() {
			public Boolean call() {
				if (tables[0].getGameOverlay() == null && !MahjongTableView.isBusy()) {
					// the host's last turn could not start while the guest's app held the game thread
					tables[0].startGame();
				}
				if (tables[1].getGameOverlay() == null) {
					// the flag is one for both apps here: the host's result must not hold the
					// guest's queued states
					GameOverlay.visible = false;
				}
				return tables[0].getGameOverlay() != null && tables[1].getGameOverlay() != null;
			}
		});
	}

	@Test
	public void networkHostAndGuestPlayAHandOverTcp() throws Exception {
		MJ16ActivityTest.launch();
		AppSettings.fastMode = true;
		// A fresh free port for the host to listen on.
		AppSettings.networkPort = freePort();
		NetworkActivity host = screen(1);
		find(host, "主持遊戲").performClick();
		NetworkActivity guest = screen(1);
		((EditText) find(guest, "設定IP地址")).setText("127.0.0.1");
		find(guest, "賓客").performClick();
		playHand(startGame(host, guest));
	}

	@Test
	public void serverHostAndGuestPlayAHandThroughTheGameServer() throws Exception {
		// Port 0 makes the server choose its port, which getPort reports afterwards.
		GameServer server = new GameServer(0);
		server.start();
		AppSettings.gameServer = InetAddress.getLoopbackAddress().getHostAddress();
		AppSettings.gameServerPort = server.getPort();
		MJ16ActivityTest.launch();
		AppSettings.fastMode = true;
		final NetworkActivity host = screen(2);
		((EditText) find(host, "設立遊戲密碼(可留空)")).setText("pw");
		find(host, "主持遊戲").performClick();
		waitFor("a Game Key", new Callable<Boolean>() {
			public Boolean call() {
				return find(host, "Game Key") != null;
			}
		});
		NetworkActivity guest = screen(2);
		((EditText) find(guest, "請輸入Game Key")).setText(((TextView) find(host, "Game Key")).getText().toString().split("\n")[0].substring(10));
		((EditText) find(guest, "設立遊戲密碼(可留空)")).setText("pw");
		find(guest, "賓客").performClick();
		playHand(startGame(host, guest));
		server.close();
	}

	/** Copies one side's Bluetooth output to the other's input until the test ends. */
	private static void pump(final InputStream from, final OutputStream to) {
		Thread pump = new Thread() {
			@Override
			public void run() {
				// Each chunk read is written whole before the next read.
				byte[] buffer = new byte[4096];
				while (true) {
					try {
						int n = from.read(buffer);
						// a piped stream refuses while the last thread on its other end has ended
						while (true) {
							try {
								// A failed write sleeps 20 ms and is retried with the same bytes,
								// so nothing read is dropped.
								to.write(buffer, 0, n);
								to.flush();
								break;
							} catch (IOException e) {
								Thread.sleep(20);
							}
						}
					} catch (Exception e) {
						// Any other failure waits 20 ms and reads again; only an interrupt during
						// that wait ends the thread.
						try {
							Thread.sleep(20);
						} catch (InterruptedException ie) {
							return;
						}
					}
				}
			}
		};
		// A daemon thread, so the endless loop does not keep the JVM alive after the tests.
		pump.setDaemon(true);
		pump.start();
	}

	@Test
	public void bluetoothHostAndGuestPlayAHand() throws Exception {
		MJ16ActivityTest.launch();
		AppSettings.fastMode = true;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
		// One bonded device, so the guest's 連接到 has exactly one device to connect to.
		shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>(Arrays.asList(device)));
		final NetworkActivity host = screen(0);
		find(host, "主持遊戲").performClick();
		waitFor("the host listens", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// btServer is set once the host listens for Bluetooth.
				return field(NetworkActivity.class, "btServer", host) != null;
			}
		});
		final NetworkActivity guest = screen(0);
		find(guest, "連接到").performClick();
		final Vector joined = (Vector) field(NetworkActivity.class, "joined", guest);
		waitFor("the guest's link", new Callable<Boolean>() {
			public Boolean call() {
				return !joined.isEmpty();
			}
		});
		// The guest's socket comes from its first joined Connection; the host's side is what its
		// server socket gives for the bonded device.
		ShadowBluetoothSocket guestSide = shadowOf((BluetoothSocket) field(Connection.class, "link", joined.get(0)));
		ShadowBluetoothSocket hostSide = shadowOf(shadowOf((BluetoothServerSocket) field(NetworkActivity.class, "btServer", host))
				.deviceConnected(device));
		// Each side's output is copied to the other's input, which makes the two shadow sockets
		// one link.
		pump(hostSide.getOutputStreamSink(), guestSide.getInputStreamFeeder());
		pump(guestSide.getOutputStreamSink(), hostSide.getInputStreamFeeder());
		playHand(startGame(host, guest));
	}

	/** The guests' ends of raw links to a host: what each wrote, and whether its link closed. */
	private final Vector<Socket> rawGuests = new Vector<Socket>();
	/**
	 * Set by each guest's reader thread once its socket reaches end of stream or fails.
	 */
	private final boolean[] closed = new boolean[4];
	/** Per raw guest: the bytes it sent, the bytes the host has read, and whether the host's reader waits for more. */
	private final AtomicLongArray sent = new AtomicLongArray(4);
	private final AtomicLongArray taken = new AtomicLongArray(4);
	private final AtomicIntegerArray hostReading = new AtomicIntegerArray(4);
	/**
	 * The host's Connection for each raw guest, at index seat - 1.
	 */
	private final Vector<Connection> hostLinks = new Vector<Connection>();

	/** A host whose guests at seats 1 to guests are raw links of this test. */
	private MahjongTableView rawHost(int guests) throws Exception {
		MJ16ActivityTest.launch();
		AppSettings.fastMode = true;
		// Bound on loopback with a backlog, so each guest's connect completes before accept is
		// called.
		ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		rawGuests.add(null);
		for (int seat = 1; seat <= guests; seat++) {
			final Socket guest = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
			final Socket link = server.accept();
			final int z = seat;
			// Wraps the host's read side so taken and hostReading can follow what the host has
			// consumed. Only read(byte[], int, int) is counted.
			InputStream counted = new FilterInputStream(link.getInputStream()) {
				@Override
				public int read(byte[] b, int off, int len) throws IOException {
					hostReading.set(z, 1);
					int n = super.read(b, off, len);
					// cleared before the count, so a count that matches means the line is still being run
					hostReading.set(z, 0);
					taken.addAndGet(z, Math.max(n, 0));
					return n;
				}
			};
			hostLinks.add(new Connection(counted, link.getOutputStream(), link, seat));
			// Registered in the shared connection list before the table opens, so the new host
			// session sees these seats as guests.
			SessionManager.connections.add(hostLinks.lastElement());
			rawGuests.add(guest);
			Thread reader = new Thread() {
				@Override
				public void run() {
					try {
						// Drains whatever the host sends, so the host never blocks on a full
						// socket buffer.
						while (guest.getInputStream().read(new byte[4096]) >= 0) {
						}
					} catch (IOException e) {
					}
					closed[z] = true;
				}
			};
			reader.setDaemon(true);
			reader.start();
		}
		// Only the listening socket closes; the accepted links stay open.
		server.close();
		MahjongTableView table = open(new Intent(RuntimeEnvironment.getApplication(), MJ16ViewActivity.class)
				.putExtra("is_local_game", false).putExtra("seat", 0));
		quiet();
		return table;
	}

	/** Sends a guest's command, and waits until the host has run it and the game has gone quiet. */
	private void send(final int seat, String command, String args) throws Exception {
		// One request per line, UTF-8 encoded. sent counts bytes, the same unit taken counts.
		byte[] line = (new Request(command, args).toString() + "\n").getBytes("UTF-8");
		sent.addAndGet(seat, line.length);
		rawGuests.get(seat).getOutputStream().write(line);
		// quiet() alone may end before a slow machine's host has even read the command
		waitFor("the host ran the command", new Callable<Boolean>() {
			public Boolean call() {
				// Every sent byte was read and the host's reader is blocked again, so it has
				// finished the line; or the link has ended, as after Quit.
				return taken.get(seat) == sent.get(seat)
						&& (hostReading.get(seat) == 1 || !hostLinks.get(seat - 1).isAlive());
			}
		});
		quiet();
	}

	/**
	 * The first seat whose own view is active, or -1 when no seat is.
	 */
	private static int activeSeat(GameRound round) {
		for (int z = 0; z < 4; z++) {
			if (Strings.updateGameState(z, round).players[z].active) {
				return z;
			}
		}
		return -1;
	}

	@Test
	public void aStateTheGuestCannotReadDoesNotHoldTheNextOne() throws Exception {
		MJ16ActivityTest.launch();
		AppSettings.fastMode = true;
		MahjongTableView table = open(new Intent(RuntimeEnvironment.getApplication(), MJ16ViewActivity.class)
				.putExtra("is_local_game", false).putExtra("seat", 1));
		SessionManager guest = (SessionManager) session(table);
		guestQueue = (Vector) field(SessionManager.class, "commandQueue", guest);
		// a state with a fifth seat's entry, more than the table has seats
		Request bad = new Request(Strings.toGameInfoJson(new GameRound()).toString());
		JSONArray seats = bad.getJSONObject("mj16gameinfo").getJSONArray(
				String.valueOf(((Vector) field(Strings.class, "lookupNames", null)).indexOf("playerInfo")));
		// Appending a copy of seat 0's entry gives five seats.
		seats.put(seats.get(0));
		GameRound round = new GameRound();
		Request good = new Request(Strings.toGameInfoJson(round).toString());
		// Computed before receive, because receiving replaces the shared state.
		String expected = guestView(Strings.updateGameState(1, round));
		// Both states are queued with no connection. The good one must still be shown after the
		// bad one fails.
		guest.receive(null, bad);
		guest.receive(null, good);
		try {
			quiet();
		} finally {
			// a command thread that died as the game thread would hold leave() for good
			MahjongTableView.clearGameThread();
		}
		assertEquals(expected, guestView(table.state));
	}

	@Test
	public void aGuestsCommandOnlyMovesItsOwnSeat() throws Exception {
		MahjongTableView table = rawHost(1);
		GameRound round = session(table).getGame();
		// the guest's turns: draw, then give back the drawn tile, until the host's turn comes
		while (activeSeat(round) != 0) {
			GameState s = Strings.updateGameState(1, round);
			if (activeSeat(round) != 1) {
				table.startGame();
				quiet();
			} else if (s.canGetTile) {
				send(1, "GetCard", null);
			} else if (s.players[1].handTiles.size() % 3 == 2) {
				send(1, "SendCard", (String) s.players[1].handTiles.lastElement());
			} else {
				send(1, "Pass", null);
			}
		}
		// Both hands before the guest tries to act for seat 0.
		String hands = round.getSeats()[0].getHand().handToString(".") + "|" + round.getSeats()[1].getHand().handToString(".");
		GameState s = Strings.updateGameState(0, round);
		// The guest sends seat 0's own move with one of seat 0's tiles, then passes; neither may
		// change seat 0's turn or either hand.
		send(1, s.canGetTile ? "GetCard" : "SendCard", (String) s.players[0].handTiles.lastElement());
		send(1, "Pass", null);
		assertEquals(0, activeSeat(round));
		assertEquals(hands, round.getSeats()[0].getHand().handToString(".") + "|" + round.getSeats()[1].getHand().handToString("."));
	}

	@Test
	public void nextFromEveryGuestEnablesContinue() throws Exception {
		MahjongTableView table = rawHost(2);
		SessionManager host = (SessionManager) session(table);
		// Finishing and running the game thread puts the result overlay up.
		host.finish();
		table.startGame();
		quiet();
		assertTrue(table.getGameOverlay() != null);
		assertFalse(table.getContinueButton().isEnabled());
		send(1, "Next", null);
		// One Next is not enough: 繼續 stays disabled until every connected guest has sent Next.
		assertFalse(table.getContinueButton().isEnabled());
		send(2, "Next", null);
		assertTrue(table.getContinueButton().isEnabled());
	}

	@Test
	public void aGuestWhoQuitsLeavesItsSeatToTheComputer() throws Exception {
		MahjongTableView table = rawHost(1);
		SessionManager host = (SessionManager) session(table);
		GameRound round = host.getGame();
		// The guest has not yet sent Next, so the host is not ready.
		assertFalse(host.allReadyForNext());
		send(1, "Quit", null);
		waitFor("the host closed the guest's link", new Callable<Boolean>() {
			public Boolean call() {
				return closed[1];
			}
		});
		// the person at seat 0 passes and draws; the computer now plays seat 1
		long end = System.currentTimeMillis() + 20000;
		// Runs until seat 1's hand reports a score string. Seat 0 is moved through the session
		// calls, and other turns start the game thread.
		while (round.getSeats()[1].getHand().getScoreString().length() == 0) {
			assertTrue("the computer plays the seat the guest left", System.currentTimeMillis() < end);
			GameState s = Strings.updateGameState(0, round);
			if (activeSeat(round) != 0) {
				table.startGame();
			} else if (s.canGetTile) {
				session(table).drawCard(0);
			} else if (s.players[0].handTiles.size() % 3 == 2) {
				session(table).sendCard(0, (String) s.players[0].handTiles.lastElement());
			} else {
				session(table).pass(0);
			}
			quiet();
		}
		// 繼續 no longer waits for the guest who left
		assertTrue(host.allReadyForNext());
	}
}
