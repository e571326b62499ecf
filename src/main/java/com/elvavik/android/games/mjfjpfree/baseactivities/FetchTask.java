/*
 * Downloads a URL's body on its own thread and posts the text to the activity's handler. The
 * caller only starts the thread and then reads message 1 on the handler's thread. An IOException
 * during connect or read leaves the text null, but the message is still sent.
 */
package com.elvavik.android.games.mjfjpfree.baseactivities;

import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL off the main thread and hands the reply text back to the activity as message 1
 * (arg1 the request id); obj is null when the fetch failed.
 */
public class FetchTask extends Thread {
	
	private final BaseActivity activity;
	private final String url;
	private final int requestId;
	
	public FetchTask(BaseActivity activity, String url, int requestId) {
		this.activity = activity;
		this.url = url;
		this.requestId = requestId;
	}
	
	@Override
	public void run() {
		String text = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Each wait is capped at ten seconds, so a dead server ends in an IOException and a
			// null reply rather than a hung thread.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				// The bytes are gathered first and decoded once, so a multibyte UTF-8 character
				// split across two reads is not broken.
				text = out.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		activity.handler.sendMessage(Message.obtain(activity.handler, 1, requestId, 0, text));
	}
}
