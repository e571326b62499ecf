/*
 * Wraps one stream pair as a line-based JSON channel: send writes one object plus a newline, and
 * read blocks for the next line and wraps it in a Request. Before attach, the caller drives read
 * directly. After attach, this thread alone reads and passes each message to the SessionManager in
 * order. A Quit ends the loop quietly, while any error or end of stream reports playerQuit.
 */
package com.elvavik.android.games.mjfjpfree.network;

import com.elvavik.android.games.mjfjpfree.session.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import protocol.message.Request;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * One peer's link over a stream (a TCP socket, the game server's relay or a Bluetooth socket),
 * one JSON object per line each way. The connection screen reads it with read(); once the game's
 * SessionManager is attached, this thread hands it every message until a Quit or the end of the
 * link.
 */
public class Connection extends Thread {
	private final BufferedReader in;
	private final Writer out;
	private final Closeable link;
	private int seatIndex;
	/** The player's name, as the guest gave it on joining. */
	public String name = "";
	private SessionManager manager;

	public Connection(InputStream input, OutputStream output, Closeable link, int seatIndex) {
		in = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
		out = new OutputStreamWriter(output, StandardCharsets.UTF_8);
		this.link = link;
		this.seatIndex = seatIndex;
	}

	public Connection(Socket socket, int seatIndex) throws IOException {
		this(socket.getInputStream(), socket.getOutputStream(), socket, seatIndex);
	}

	/** The seat of the peer at the other end: a guest's on the host, 0 (the host's) on a guest. */
	public int getSeatIndex() {
		return seatIndex;
	}

	public void setSeatIndex(int seat) {
		seatIndex = seat;
	}

	/**
	 * Synchronized so messages sent from several threads never interleave within a line; a write
	 * failure closes the link, which ends a blocked read on it with an error.
	 */
	public synchronized void send(JSONObject message) {
		try {
			out.write(message.toString() + "\n");
			out.flush();
		} catch (IOException e) {
			close();
		}
	}

	public Request read() throws IOException, JSONException {
		String line = in.readLine();
		if (line == null) {
			// End of stream becomes an exception, so callers handle a closed peer the same way as
			// a broken one.
			throw new EOFException();
		}
		return new Request(line);
	}

	public void attach(SessionManager inManager) {
		manager = inManager;
		start();
	}

	@Override
	public void run() {
		try {
			Request request;
			do {
				request = read();
				manager.receive(this, request);
			} while (!"Quit".equals(request.optString("command")));
			// Returning here skips playerQuit, because the manager has already received the Quit
			// itself.
			return;
		} catch (Exception e) {
		}
		manager.playerQuit(this);
	}

	public void close() {
		try {
			link.close();
		} catch (IOException e) {
		}
	}
}
