/*
 * Stand-in for the game server of 連線: 伺服器, which is not part of the project: a small TCP
 * server on 127.0.0.1. A hosting app sends {"command":"Host","args":password} and gets
 * {"command":"GameKey","args":key}; a guest sends {"command":"GameKey","args":key,"password":...}
 * and, if both match, the host is told {"command":"Guest","args":id} on its first link. The host
 * then opens a link of its own for that guest with {"command":"Accept","args":id}, and from then on
 * every byte passes between the two links unchanged. A wrong key or password closes the guest's
 * link.
 *
 * Start: java stubs/gameserver/GameServer.java [port]   (port 7789 by default)
 * The app reaches it through its settings AppSettings.gameServer / gameServerPort.
 */
package gameserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameServer extends Thread {
	private final ServerSocket server;
	/** Each hosted game's first link and password, by Game Key. */
	private final Map<String, Socket> hosts = new ConcurrentHashMap<>();
	private final Map<String, String> passwords = new ConcurrentHashMap<>();
	/** Guests waiting for their host's link, by id. */
	private final Map<String, Socket> waiting = new ConcurrentHashMap<>();
	private final Random random = new Random();
	private int lastId;

	public GameServer(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		setDaemon(true);
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void close() throws IOException {
		server.close();
	}

	@Override
	public void run() {
		try {
			while (true) {
				Socket link = server.accept();
				new Thread(() -> serve(link)).start();
			}
		} catch (IOException e) {
			// closed
		}
	}

	private void serve(Socket link) {
		try {
			String line = readLine(link.getInputStream());
			String command = field(line, "command");
			if ("Host".equals(command)) {
				String key = String.format("%06d", random.nextInt(1000000));
				hosts.put(key, link);
				passwords.put(key, field(line, "args"));
				send(link, "GameKey", key);
				// the game lasts as long as the host's first link
				while (link.getInputStream().read() >= 0) {
				}
				hosts.remove(key);
				link.close();
			} else if ("GameKey".equals(command)) {
				String key = field(line, "args");
				Socket host = hosts.get(key);
				if (host == null || !passwords.get(key).equals(field(line, "password"))) {
					link.close();
					return;
				}
				String id;
				synchronized (this) {
					id = String.valueOf(++lastId);
				}
				waiting.put(id, link);
				send(host, "Guest", id);
			} else if ("Accept".equals(command)) {
				Socket guest = waiting.remove(field(line, "args"));
				if (guest == null) {
					link.close();
					return;
				}
				new Thread(() -> pipe(guest, link)).start();
				pipe(link, guest);
			} else {
				link.close();
			}
		} catch (IOException e) {
			// the link is gone
		}
	}

	/** Copies from one link to the other until either closes, then closes both. */
	private static void pipe(Socket from, Socket to) {
		byte[] buffer = new byte[4096];
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			for (int n; (n = in.read(buffer)) >= 0; ) {
				out.write(buffer, 0, n);
				out.flush();
			}
		} catch (IOException e) {
			// closed
		}
		try {
			from.close();
			to.close();
		} catch (IOException e) {
		}
	}

	/** One line, read byte by byte so that nothing after it is taken from the link. */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != '\n'; ) {
			if (b < 0) {
				throw new IOException("closed");
			}
			line.write(b);
		}
		return line.toString(StandardCharsets.UTF_8);
	}

	/** A string field of a one-line JSON object; "" when it is missing. */
	private static String field(String json, String name) {
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
		return m.find() ? m.group(1).replace("\\\"", "\"").replace("\\\\", "\\") : "";
	}

	private static synchronized void send(Socket link, String command, String args) throws IOException {
		link.getOutputStream().write(("{\"command\":\"" + command + "\",\"args\":\"" + args + "\"}\n")
				.getBytes(StandardCharsets.UTF_8));
		link.getOutputStream().flush();
	}

	public static void main(String[] args) throws IOException {
		GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 7789);
		System.out.println("game server stand-in on 127.0.0.1:" + server.getPort());
		server.run();
	}
}
