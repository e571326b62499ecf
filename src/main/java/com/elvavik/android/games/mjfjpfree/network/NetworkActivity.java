/*
 * Builds its whole screen in code, with one button handler keyed by label, and runs every blocking
 * step on a background thread that reports back through show. The host thread opens a listener for
 * the chosen link: a TCP server socket, a Bluetooth RFCOMM server or a control link to the game
 * server. It then loops, taking each guest's Join name and answering with a seat until three have
 * joined. A guest thread connects, sends Join, reads its seat and waits for Start. Before the game
 * opens the links are handed over in SessionManager.connections, and started keeps onDestroy from
 * closing them.
 */
package com.elvavik.android.games.mjfjpfree.network;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvavik.android.games.mjfjpfree.AppSettings;
import com.elvavik.android.games.mjfjpfree.MJ16ViewActivity;
import com.elvavik.android.games.mjfjpfree.Strings;
import com.elvavik.android.games.mjfjpfree.session.SessionManager;

import protocol.message.Request;

import java.io.Closeable;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.UUID;
import java.util.Vector;

/**
 * The connection screen of 連線: 藍牙, 網路 and 伺服器 (extra "link" 0, 1, 2). 主持遊戲 waits for
 * guests, who join as 賓客: by IP address (網路), by the Game Key the game server gave the host and
 * its password (伺服器), or by a paired or found device (藍牙). A guest first sends Join with its
 * name and gets its Seat; 已連線的玩家 lists who joined, and the host's 開始 sends Start and opens
 * the game (MJ16ViewActivity, is_local_game false, "seat"), where the computer plays the seats
 * left empty.
 */
public class NetworkActivity extends Activity {
	/** The Bluetooth service both sides use. */
	static final UUID SERVICE = UUID.fromString("6d6a3136-6e65-7477-6f72-6b2d6d6a3136");
	/**
	 * Indexed by the link extra, so only 0, 1 and 2 work.
	 */
	private static final String[] LINKS = { "連線: 藍牙", "連線: 網路", "連線: 伺服器" };

	private int link;
	private LinearLayout root;
	EditText address, password;
	TextView status, players;
	Button hostButton, startButton;
	LinearLayout devices;
	ServerSocket server;
	BluetoothServerSocket btServer;
	private Connection control;
	/**
	 * Shared between the worker threads and the UI thread; as a Vector its adds and reads are
	 * synchronized, and show copies it with toArray before iterating.
	 */
	final Vector joined = new Vector();
	/**
	 * Written and read by both the UI thread and the worker threads, hence volatile.
	 */
	private volatile boolean started;
	/** 伺服器: the Game Key line, kept above the status while the host waits for guests. */
	private volatile String gameKey = "";

	private final BroadcastReceiver found = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			addDevice(devices, (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 1 (網路) when the intent carries no link extra.
		link = getIntent().getIntExtra("link", 1);
		root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		text(LINKS[link]);
		if (link == 1) {
			address = edit("設定IP地址");
		} else if (link == 2) {
			address = edit("請輸入Game Key");
			password = edit("設立遊戲密碼(可留空)");
		}
		hostButton = button("主持遊戲");
		// Only 網路 and 伺服器 get a 賓客 button; over 藍牙 a guest joins by tapping a device in one of the
		// lists.
		if (link != 0) {
			button("賓客");
		} else if (BluetoothAdapter.getDefaultAdapter() == null) {
			text("未能啟動藍牙裝置");
		} else {
			text("已配對的裝置");
			LinearLayout paired = new LinearLayout(this);
			paired.setOrientation(LinearLayout.VERTICAL);
			root.addView(paired);
			for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
				addDevice(paired, device);
			}
			button("偵測新裝置");
			text("新裝置");
			devices = new LinearLayout(this);
			devices.setOrientation(LinearLayout.VERTICAL);
			root.addView(devices);
			button("使裝置可被偵測");
			// The receiver is registered only in this branch, where devices is also created, which
			// is why onDestroy uses devices != null to decide whether to unregister.
			registerReceiver(found, new IntentFilter(BluetoothDevice.ACTION_FOUND));
		}
		status = text("");
		text("已連線的玩家");
		players = text("");
		startButton = button("開始");
		// 開始 stays disabled until show finds this side hosting with at least one guest joined.
		startButton.setEnabled(false);
		button("取消連線");
		button("離開");
		ScrollView scroll = new ScrollView(this);
		scroll.addView(root);
		setContentView(scroll);
	}

	private TextView text(String label) {
		TextView view = new TextView(this);
		view.setText(Strings.translate2(label));
		root.addView(view);
		return view;
	}

	private EditText edit(String hint) {
		EditText view = new EditText(this);
		view.setHint(Strings.translate2(hint));
		view.setSingleLine();
		root.addView(view);
		return view;
	}

	private Button button(final String label) {
		Button view = new Button(this);
		view.setText(Strings.translate2(label));
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The untranslated label is passed on, so onButton compares against the Chinese
				// text, not what the button shows after translate2.
				onButton(label);
			}
		});
		root.addView(view);
		return view;
	}

	private void addDevice(LinearLayout list, final BluetoothDevice device) {
		Button view = new Button(this);
		view.setText(Strings.translate2("連接到") + " " + device.getName() + " " + device.getAddress());
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				join(device);
			}
		});
		list.addView(view);
	}

	private void onButton(String label) {
		if (label.equals("主持遊戲")) {
			host();
		} else if (label.equals("賓客")) {
			// Only the 網路 address is checked; a Game Key for 伺服器 goes to the server as typed.
			if (link == 1 && !Patterns.IP_ADDRESS.matcher(address.getText().toString()).matches()) {
				status.setText(Strings.translate2("錯誤的IP地址"));
			} else {
				join(null);
			}
		} else if (label.equals("偵測新裝置")) {
			status.setText(Strings.translate2("偵測中"));
			BluetoothAdapter.getDefaultAdapter().startDiscovery();
		} else if (label.equals("使裝置可被偵測")) {
			startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE));
		} else if (label.equals("開始")) {
			startGame();
		} else if (label.equals("取消連線")) {
			drop();
		} else {
			// Anything not matched above is 離開, which closes the screen.
			finish();
		}
	}

	private void show(final String label, final String more) {
		runOnUiThread(new Runnable() {
			public void run() {
				// The status text is rebuilt whole each time, so the Game Key prefix stays through
				// every status change until drop clears it.
				status.setText(gameKey + Strings.translate2(label) + more);
				String names = "";
				for (Object c : joined.toArray()) {
					names += ((Connection) c).name + "\n";
				}
				players.setText(names);
				// A disabled 主持遊戲 marks this side as hosting; a guest, whose host link is also in
				// joined, keeps 開始 disabled while its 主持遊戲 is enabled.
				startButton.setEnabled(hostButton.isEnabled() == false && !joined.isEmpty());
			}
		});
	}

	/** Waits for up to three guests, each getting the next seat. */
	private void host() {
		hostButton.setEnabled(false);
		// Read on the UI thread before the worker starts, so the worker never touches the views.
		final String secret = password == null ? "" : password.getText().toString();
		new Thread() {
			@Override
			public void run() {
				try {
					if (link == 1) {
						server = new ServerSocket(AppSettings.networkPort);
					} else if (link == 0) {
						btServer = BluetoothAdapter.getDefaultAdapter().listenUsingRfcommWithServiceRecord("mjfjpfree", SERVICE);
					} else {
						// Through the game server, the control link sends Host with the password,
						// and the reply's args is the key guests must type.
						control = new Connection(new Socket(AppSettings.gameServer, AppSettings.gameServerPort), 0);
						control.send(new Request("Host", secret));
						gameKey = Strings.translate2("Game Key") + ": " + control.read().getString("args") + "\n";
					}
					show("等待其他裝置連線", "");
					// Guests fill seats 1 to 3, and seat 0 is the host: each seat is joined.size()
					// + 1 when that guest is taken, so the first guest gets 1 and the second 2.
					while (joined.size() < 3) {
						Connection guest = accept();
						// A guest's first line is taken as its Join, and only its args is used, as
						// the name.
						guest.name = guest.read().getString("args");
						guest.setSeatIndex(joined.size() + 1);
						guest.send(new Request("Seat", String.valueOf(guest.getSeatIndex())));
						joined.add(guest);
						show("已連線的玩家", ": " + joined.size());
					}
				} catch (Exception e) {
					// startGame closes the listeners, which breaks a pending accept; started keeps
					// that expected failure from showing 連線已中斷.
					if (!started) {
						show("連線已中斷", "");
					}
				}
			}
		}.start();
	}

	private Connection accept() throws Exception {
		if (link == 1) {
			// Guest links start with seat 0 and get their real seat in host() after their Join is
			// read.
			return new Connection(server.accept(), 0);
		} else if (link == 0) {
			BluetoothSocket socket = btServer.accept();
			return new Connection(socket.getInputStream(), socket.getOutputStream(), socket, 0);
		}
		// the game server names each guest that joined with the key; a link of its own reaches it
		String guest = control.read().getString("args");
		Connection link = new Connection(new Socket(AppSettings.gameServer, AppSettings.gameServerPort), 0);
		link.send(new Request("Accept", guest));
		return link;
	}

	/** Joins the host, takes the seat it gives and waits for its Start. */
	private void join(final BluetoothDevice device) {
		// Fields are read on the UI thread before the worker starts; address holds the Game Key
		// for 伺服器 and the host's IP for 網路.
		final String key = address == null ? "" : address.getText().toString();
		final String secret = password == null ? "" : password.getText().toString();
		new Thread() {
			@Override
			public void run() {
				try {
					Connection host;
					if (link == 1) {
						host = new Connection(new Socket(key, AppSettings.networkPort), 0);
					} else if (link == 2) {
						host = new Connection(new Socket(AppSettings.gameServer, AppSettings.gameServerPort), 0);
						host.send(new Request("GameKey", key).put("password", secret));
					} else {
						BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERVICE);
						socket.connect();
						host = new Connection(socket.getInputStream(), socket.getOutputStream(), socket, 0);
					}
					// The host link goes into joined at once, so 取消連線 can close it while this
					// thread is still waiting.
					joined.add(host);
					host.send(new Request("Join", AppSettings.userName));
					int seat = Integer.parseInt(host.read().getString("args"));
					show("連線", " " + seat);
					// Every message before Start is read and dropped.
					while (!"Start".equals(host.read().optString("command"))) {
					}
					started = true;
					// A guest hands on only its host link, which SessionManager picks out by its
					// seat index 0.
					SessionManager.connections.add(host);
					openGame(seat);
				} catch (Exception e) {
					// drop closes everything made so far, including the host link already in
					// joined.
					drop();
					show("連線失敗", "");
				}
			}
		}.start();
	}

	private void startGame() {
		// Set before closeAll, so the host thread, whose accept now fails, shows no error.
		started = true;
		closeAll();
		try {
			// A write failure is handled inside Connection.send by closing that guest's link, so
			// the remaining guests still get Start.
			for (Object guest : joined) {
				((Connection) guest).send(new Request("Start", null));
			}
		} catch (Exception e) {
		}
		// The host hands on every guest link, each carrying the seat it was given after Join.
		SessionManager.connections.addAll(joined);
		openGame(0);
	}

	private void openGame(final int seat) {
		runOnUiThread(new Runnable() {
			public void run() {
				Intent intent = new Intent(NetworkActivity.this, MJ16ViewActivity.class);
				intent.putExtra("is_local_game", false);
				intent.putExtra("type", 1);
				intent.putExtra("seat", seat);
				startActivity(intent);
				finish();
			}
		});
	}

	private void closeAll() {
		for (Closeable c : new Closeable[] { server, btServer }) {
			try {
				if (c != null) {
					c.close();
				}
			} catch (IOException e) {
			}
		}
		if (control != null) {
			control.close();
		}
	}

	/** 取消連線: the links made so far close and hosting stops. */
	private void drop() {
		closeAll();
		for (Object c : joined.toArray()) {
			((Connection) c).close();
		}
		joined.clear();
		gameKey = "";
		runOnUiThread(new Runnable() {
			public void run() {
				hostButton.setEnabled(true);
			}
		});
		show("已取消", "");
	}

	@Override
	protected void onDestroy() {
		// Once the game has opened, the links belong to SessionManager, so they are closed here
		// only if the game never started.
		if (!started) {
			drop();
		}
		if (devices != null) {
			unregisterReceiver(found);
		}
		super.onDestroy();
	}
}
