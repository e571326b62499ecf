/*
 * Robolectric tests of ChallengeActivity's fetch of the challenge list from a local
 * ChallengeServer, reached through the JVM properties http.proxyHost and http.proxyPort, which
 * tearDown clears after stopping the server. visit builds the activity, gives it window focus to
 * begin loading and pumps the main looper until isLoading turns false. The tests check that the
 * list is stored under "challenge_list" in ItemStore, that a copy already at the server's version
 * is left as it is, and that an unreachable server leaves both the cached copy and the activity
 * open.
 */
package com.elvavik.android.games.mjfjpfree.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvavik.android.games.mjfjpfree.database.ItemStore;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChallengeActivityTest {

	private HttpServer server;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop(0);
		}
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private void pointAppAt(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	private ChallengeActivity visit() throws InterruptedException {
		ActivityController<ChallengeActivity> controller = Robolectric.buildActivity(ChallengeActivity.class).setup();
		ChallengeActivity activity = controller.get();
		activity.onWindowFocusChanged(true);
		assertTrue(activity.isLoading());
		// Up to 500 rounds of 20 ms, about 10 s, each idling the main looper so that results
		// posted back from the fetch are handled.
		for (int i = 0; i < 500 && activity.isLoading(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(activity.isLoading());
		return activity;
	}

	@Test
	public void listIsFetchedCachedAndTheCachedVersionSentNextTime() throws Exception {
		server = challenge.ChallengeServer.start(0, Path.of("stubs/challenge/challenges.properties"));
		pointAppAt(server.getAddress().getPort());
		ChallengeActivity first = visit();
		JSONObject cached = new JSONObject(ItemStore.readString(first, "challenge_list", null));
		// Version 2 and two challenges are what the data file given to the server holds.
		assertEquals(2, cached.getInt("version"));
		assertEquals(2, cached.getJSONArray("challenge_list").length());

		// A copy of the current version stays as it is: the server, asked with version 2, sends no list.
		String marked = "{\"version\":2,\"challenge_list\":[\"kept\"]}";
		ItemStore.putString(first, "challenge_list", marked);
		ChallengeActivity second = visit();
		assertEquals(marked, ItemStore.readString(second, "challenge_list", null));
	}

	@Test
	public void unreachableServerKeepsTheCachedCopy() throws Exception {
		server = challenge.ChallengeServer.start(0, Path.of("stubs/challenge/challenges.properties"));
		// A port freed just before the visit, so the app's request cannot connect there.
		int port = server.getAddress().getPort();
		server.stop(0);
		server = null;
		pointAppAt(port);
		String cached = "{\"version\":1,\"challenge_list\":[]}";
		ItemStore.putString(org.robolectric.RuntimeEnvironment.getApplication(), "challenge_list", cached);
		ChallengeActivity activity = visit();
		assertFalse(activity.isFinishing());
		assertEquals(cached, ItemStore.readString(activity, "challenge_list", null));
	}
}
