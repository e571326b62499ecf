/*
 * Drives the settings screen the way the title screen opens it. Each test launches the title
 * activity and triggers the action whose started activity open() expects to be
 * PreferencesActivity. open() builds that screen from the captured intent, click() and choose()
 * act on its preferences, and close() hands its result code and intent back to the title. The
 * checks then read what the title applied: static AppSettings fields, a restart intent, the
 * wallpaper entries or the tile back bitmap. The shared fields title and request tie open() to
 * close(), so close() answers the intent of the latest open().
 */
package com.elvavik.android.games.mjfjpfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.Gallery;
import android.widget.ListView;

import com.elvavik.android.games.mjfjpfree.admin.MJColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {
	/**
	 * The current test's title activity; open() and close() both act on it, so each test sets it
	 * before calling either.
	 */
	private MJ16Activity title;
	/**
	 * Intent of the latest open(); close() replays the result against this request, so a second
	 * open() replaces the one an earlier screen would answer.
	 */
	private Intent request;

	/** 設定 from the title screen. */
	private PreferencesActivity open() {
		// getNextStartedActivityForResult consumes the queued start, so each open() needs a fresh
		// action on the title first, as the wallpaper test does before its second open.
		request = shadowOf(title).getNextStartedActivityForResult().intent;
		assertEquals(PreferencesActivity.class.getName(), request.getComponent().getClassName());
		return Robolectric.buildActivity(PreferencesActivity.class, request).setup().get();
	}

	/** Hands the settings screen's answer to the title screen. */
	private void close(PreferencesActivity prefs) {
		assertTrue(prefs.isFinishing());
		shadowOf(title).receiveResult(request, shadowOf(prefs).getResultCode(), shadowOf(prefs).getResultIntent());
	}

	/**
	 * Scans the adapter for the item identical to findPreference(key) and clicks that row; a key
	 * with no row runs past the adapter's end and fails in getItem. Idling the main looper lets
	 * the dialog or activity the click starts appear.
	 */
	private static void click(PreferencesActivity prefs, String key) {
		ListView list = prefs.getListView();
		int position = 0;
		while (list.getAdapter().getItem(position) != prefs.findPreference(key)) position++;
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void choose(PreferencesActivity prefs, String key, String value) {
		click(prefs, key);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The clicked index is value's position among the entry values, so choose(prefs, key, "2")
		// clicks whichever row holds "2", not the third row.
		dialog.getListView().performItemClick(null, ((ListPreference) prefs.findPreference(key)).findIndexOfValue(value), 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void languageAndHandsPerGameReachTheApp() throws Exception {
		title = MJ16ActivityTest.launch();
		title.handleAction(-3);
		PreferencesActivity prefs = open();
		assertEquals("Language", prefs.findPreference("list_langauge_preference").getTitle());
		choose(prefs, "list_langauge_preference", "2");
		// Choosing a language already sets RESULT_OK and finishes the screen, so close() follows
		// without finish().
		assertEquals(Activity.RESULT_OK, shadowOf(prefs).getResultCode());
		close(prefs);
		assertEquals(2, AppSettings.language);
		// the title screen opens the settings again, now in the new language
		prefs = open();
		// The same key now shows its translated title, proving the reopened screen uses the new
		// language.
		assertEquals("語言", prefs.findPreference("list_langauge_preference").getTitle());
		choose(prefs, "list_game_rounds_preference", "4");
		// The rounds choice leaves the screen open, so the test finishes it to satisfy close()'s
		// isFinishing check.
		prefs.finish();
		close(prefs);
		assertEquals(4, AppSettings.gameRounds);
	}

	@Test
	public void fullScreenRestartsTheApp() throws Exception {
		title = MJ16ActivityTest.launch();
		title.handleAction(-3);
		PreferencesActivity prefs = open();
		click(prefs, "toggle_hide_notification_bar_preference");
		close(prefs);
		assertTrue(AppSettings.hideNotificationBar);
		// The title restarts itself when it receives this result; the restart intent must carry
		// FLAG_ACTIVITY_CLEAR_TOP.
		Intent restart = shadowOf(title).getNextStartedActivity();
		assertEquals(MJ16Activity.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void extraWallpapersOnceUnlocked() throws Exception {
		title = MJ16ActivityTest.launch();
		title.handleAction(-3);
		// Before the unlock only one wallpaper value is offered; after the static flag is set and
		// the screen reopened, there are seven.
		assertEquals(1, ((ListPreference) open().findPreference("text_wallpaper_preference")).getEntryValues().length);
		// the rating dialog's reward
		MJ16Activity.wallpaperUnlocked = true;
		title.handleAction(-3);
		assertEquals(7, ((ListPreference) open().findPreference("text_wallpaper_preference")).getEntryValues().length);
	}

	@Test
	public void actionAdminOpensTheColourPicker() throws Exception {
		title = MJ16ActivityTest.launch();
		title.handleAction(-1);
		// Item 11 of the dialog this action opens is expected to start MJColorPicker, having
		// loaded the "BK" and "frame_none" bitmaps.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(11);
		assertEquals(MJColorPicker.class.getName(), shadowOf(title).getNextStartedActivity().getComponent().getClassName());
		assertTrue(MahjongTableView.tileBitmaps.containsKey("BK") && MahjongTableView.tileBitmaps.containsKey("frame_none"));
	}

	/**
	 * Native graphics makes getPixel return really drawn pixels, which the checks on the "BK"
	 * bitmap need.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void colourPickerSavesTheTileBackColour() throws Exception {
		title = MJ16ActivityTest.launch();
		title.handleAction(-3);
		PreferencesActivity prefs = open();
		click(prefs, "list_tile_color_preference");
		Intent pick = shadowOf(prefs).getNextStartedActivityForResult().intent;
		ActivityController<MJColorPicker> picker = Robolectric.buildActivity(MJColorPicker.class, pick).setup();
		// the first swatch, where the default colour is the fourth
		((Gallery) picker.get().findViewById(R.id.gallery)).setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		int colour = Color.rgb(67, 130, 232);
		// Selecting a swatch repaints the shared "BK" bitmap at once, before any result is handed
		// back.
		assertEquals(colour, MahjongTableView.tileBitmaps.get("BK").getPixel(3, 3));
		// leaving the picker finishes it: the result it hands back is the one set by then
		picker.get().finish();
		int result = shadowOf(picker.get()).getResultCode();
		assertEquals(Activity.RESULT_OK, result);
		// The picker runs pause, stop and destroy before its result reaches the settings screen;
		// with null data only the result code is passed on.
		picker.pause().stop().destroy();
		shadowOf(prefs).receiveResult(pick, result, null);
		close(prefs);
		// The colour is stored as the decimal string of its int, both in the default shared
		// preferences and in AppSettings.tileColor, and the bitmap keeps it after the round trip.
		assertEquals(String.valueOf(colour), PreferenceManager.getDefaultSharedPreferences(title)
				.getString("list_tile_color_preference", null));
		assertEquals(String.valueOf(colour), AppSettings.tileColor);
		assertEquals(colour, MahjongTableView.tileBitmaps.get("BK").getPixel(3, 3));
	}
}
