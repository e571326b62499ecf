/*
 * Plays story scripts from the Action menu through the on-table dialog and the table. startStory()
 * opens a story game, tapDialog() advances the dialog, tapDialogButton() answers it, and message()
 * reads the dialog's private message field by reflection so each step's text can be checked.
 * Between dialog steps, playHand() plays a hand and closes its result so the script goes on.
 * leaveStory() always calls driver.leave(), so every test must call startStory first.
 */
package com.elvavik.android.games.mjfjpfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvavik.android.games.mjfjpfree.ui.overlay.ResultDialog;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Action → Story N played through the story dialog and the table, as assets story/N.txt tells it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h442dp-land")
public class StoryTest {
	private TableDriver driver;
	private MJ16ViewActivity activity;
	private MahjongTableView table;

	private void startStory(int story) throws Exception {
		AppSettings.fastMode = true;
		MJ16Activity title = MJ16ActivityTest.launch();
		// Story N is item N + 1 of the action menu listener.
		new ActionMenuListener(title).onClick(null, story + 1);
		driver = new TableDriver(shadowOf(title).getNextStartedActivity());
		activity = driver.activity;
		table = driver.table;
	}

	@After
	public void leaveStory() throws Exception {
		driver.leave();
	}

	/** Taps the dialog away from its buttons. */
	private void tapDialog() {
		// The centre of the bitmap, away from the buttons at the lower right.
		driver.tap(MJ16Activity.bitmapWidth / 2, MJ16Activity.bitmapHeight / 2);
	}

	/** Taps the dialog's upper (略過, 是) or lower (否) button, at the right of its box. */
	private void tapDialogButton(boolean upper) {
		// The x is 51 pixels from the right edge, and 102 or 54 pixels from the bottom pick the
		// upper or lower button; these are bitmap pixels, which tap() scales by displayScale.
		driver.tap(MJ16Activity.bitmapWidth - 51, MJ16Activity.bitmapHeight - (upper ? 102 : 54));
	}

	private String message() throws Exception {
		Field f = ResultDialog.class.getDeclaredField("message");
		f.setAccessible(true);
		// Reads the private field; it is null before the script's first line is shown.
		return (String) f.get(table.getResultDialog());
	}

	/** Plays seat 0 passively until the hand's result shows, then closes it (code 0 to the flow). */
	private void playHand() throws Exception {
		driver.playHand();
		table.getGameOverlay().closeWith(null);
		driver.idle();
	}

	@Test
	public void storyGoesFromFirstStepThroughAHandToTheTitle() throws Exception {
		startStory(1);
		assertTrue(table.getResultDialog().isShown());
		assertNull(message());
		tapDialog();
		assertEquals("歡迎來到雀館!我是阿明。", message());
		assertEquals("story_1", MJ16Activity.backgroundName);
		tapDialog();
		assertEquals("先打一局熱身吧。", message());
		tapDialog();
		assertEquals("開始!", message());
		assertEquals("story_2", MJ16Activity.backgroundName);
		tapDialog();
		assertFalse(table.getResultDialog().isShown());
		playHand();
		// one hand was asked for (minRound 2): the script jumps to checkpoint 10
		assertEquals(2, table.getRoundNumber());
		assertTrue(table.getResultDialog().isShown());
		tapDialog();
		assertEquals("我是小美,剛才看你打得不錯。", message());
		tapDialog();
		assertEquals("要跟我打嗎?", message());
		tapDialogButton(false);
		// Polls real time, not the looper, for up to 5 seconds until the game screen finishes
		// after 否, failing once the time is up.
		for (long end = System.currentTimeMillis() + 5000; !activity.isFinishing(); Thread.sleep(5)) {
			assertTrue(System.currentTimeMillis() < end);
		}
	}

	@Test
	public void handsArePlayedUntilMinRoundThenTheScriptJumps() throws Exception {
		startStory(3);
		for (int i = 0; i < 4; i++) {
			tapDialog();
		}
		assertEquals("來吧!", message());
		tapDialog();
		playHand();
		// minRound 3: round 2 is followed by another hand, with no dialog
		assertFalse(table.getResultDialog().isShown());
		playHand();
		// After two hands the round number is 3, and only then does the dialog return.
		assertEquals(3, table.getRoundNumber());
		assertTrue(table.getResultDialog().isShown());
		tapDialog();
		assertEquals("有點本事。", message());
		assertEquals("story_1", MJ16Activity.backgroundName);
	}

	@Test
	public void skipGoesOnFromTheNextCheckpoint() throws Exception {
		startStory(1);
		for (int i = 0; i < 3; i++) {
			tapDialog();
		}
		assertEquals("開始!", message());
		// The upper button skips: the script goes on without a hand played, so the round stays 1
		// and the table is idle.
		tapDialogButton(true);
		assertEquals("我是小美,剛才看你打得不錯。", message());
		assertEquals(1, table.getRoundNumber());
		assertFalse(MahjongTableView.isBusy());
	}
}
