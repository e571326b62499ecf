/*
 * Covers the title screen: its button view, the back-key dialog, the mode choice that starts a
 * local game, and the About and rules screens. launch() starts MJ16Activity as a device would, and
 * the other test classes reuse it to get a ready title screen. Taps go through real touch events
 * on GameView, with button rects scaled from frame-bitmap coordinates to view pixels. Every dialog
 * click is followed by draining the main looper so its handler has run before the asserts.
 */
package com.elvavik.android.games.mjfjpfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MJ16ActivityTest {

	/** Starts the app as a device would: the manifest's permissions granted, an ANDROID_ID set. */
	static MJ16Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Every permission the manifest requests is granted before the activity is built, as an
		// installed app would have them.
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		// A fixed ANDROID_ID gives code that reads the device id a nonempty value.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e31");
		MJ16Activity activity = Robolectric.buildActivity(MJ16Activity.class).setup().get();
		// Runs whatever setup posted to the main looper, so the views are laid out when the caller
		// gets the activity.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void click(AlertDialog dialog, int button) {
		// The click handler may post work, so the looper is drained before the caller checks its
		// effect.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(GameView view, int action) {
		int i = 0;
		while (GameView.ACTIONS[i] != action) i++;
		// Rects are in frame-bitmap pixels and touches in view pixels. With a 800-wide frame drawn
		// 1600 wide, a center at x 100 is tapped at x 200.
		float x = view.buttons[i].exactCenterX() * view.getWidth() / MJ16Activity.frameBitmap.getWidth();
		float y = view.buttons[i].exactCenterY() * view.getHeight() / MJ16Activity.frameBitmap.getHeight();
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Down and up at the same point 50 ms apart form a tap, not a move or a long press.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void titleScreenShowsButtonsAndTapRunsAction() throws Exception {
		MJ16Activity activity = launch();
		assertEquals(MJ16Activity.gameView, activity.rootLayout.getChildAt(0));
		assertTrue(MJ16Activity.gameView.getWidth() > 0);
		// The title view carries eight buttons, one for each entry of ACTIONS.
		assertEquals(8, MJ16Activity.gameView.buttons.length);
		// Action -2 opens the instructions screen.
		tap(MJ16Activity.gameView, -2);
		assertEquals(InstructionActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		MJ16Activity activity = launch();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(Strings.translate2("離開遊戲") + "?", shadowOf(dialog).getMessage().toString());
		// The negative button keeps the app open; only the positive button on the second dialog
		// finishes it.
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	private static Intent chooseMode(MJ16Activity activity, int item) {
		// Action -5 shows the mode list. The returned intent is the one the chosen item started,
		// or null if it started none.
		activity.handleAction(-5);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void localGameWithoutSavedGameStartsNewGame() throws Exception {
		MJ16Activity activity = launch();
		Intent intent = chooseMode(activity, 1);
		assertEquals(MJ16ViewActivity.class.getName(), intent.getComponent().getClassName());
		// Item 1 starts game type 2. With no saved game, is_restore is false, so a new game is
		// dealt instead of a restore.
		assertEquals(2, intent.getIntExtra("type", -1));
		assertFalse(intent.getBooleanExtra("is_restore", true));
	}

	@Test
	public void menuOpensAboutAndBothSmallScreensShowTheirText() throws Exception {
		MJ16Activity activity = launch();
		// Menu item id 7 starts AboutActivity.
		shadowOf(activity).clickMenuItem(7);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		assertTrue(text(about.findViewById(android.R.id.content)).contains(Strings.translate2("版本") + ": 1.0"));
		InstructionActivity rules = Robolectric.buildActivity(InstructionActivity.class).setup().get();
		assertTrue(text(rules.findViewById(android.R.id.content)).contains(Strings.translate2("起胡番數") + ": 3"));
	}

	private static String text(android.view.View view) {
		// Collects text depth first: a TextView (buttons included) gives its own text, a group
		// gives its children's text in order, and any other view gives an empty string.
		if (view instanceof TextView) return ((TextView) view).getText().toString();
		String all = "";
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				all += text(((android.view.ViewGroup) view).getChildAt(i));
		return all;
	}
}
