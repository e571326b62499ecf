/*
 * Keeps a story step's text, speaker and mode, and turns them into drawing and action codes. The
 * flow sets mode, message and speaker, then calls showDialog. draw paints the box and places the
 * buttons, and onTap uses the positions from the last draw to pick the code for sendAction.
 * closeThen clears the step and hands the thread to the shown overlay, if there is one.
 */
package com.elvavik.android.games.mjfjpfree.ui.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.Strings;
import com.elvavik.android.games.mjfjpfree.flow.ActionListener;
import com.elvavik.android.games.mjfjpfree.ui.ActionButton;
import com.elvavik.android.games.mjfjpfree.util.AssetBitmaps;

import java.util.Hashtable;

/**
 * The flow's screen on the table: it hands the action codes to the flow bound with setListener (8
 * the table is ready, 0 a hand's result closed, 5 a message closed) and shows a story step at the
 * bottom of the table: the speaker's picture (assets images/speaker_<speaker>.png), name and
 * message. Mode 0 adds 略過 (code 1), mode 2 asks 是 / 否 (codes 3 / 4); a tap elsewhere goes on
 * with code 2, or 6 while no step is shown (mode 1 at the start, or again after a hand).
 */
public final class ResultDialog {
	private final MahjongTableView tableView;
	private ActionListener listener;
	private int mode;
	private String message;
	private String speaker;
	private boolean shown;
	/**
	 * Speaker pictures by name, loaded once and kept for the dialog's life.
	 */
	private final Hashtable<String, Bitmap> pictures = new Hashtable<String, Bitmap>();
	private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * All three buttons are 70 x 40 with fill alpha 230 and are placed in one column at the right
	 * of the box.
	 */
	private final ActionButton skipButton = new ActionButton(70, 40, Color.rgb(120, 160, 220), Color.BLACK, 230, Strings.translate2("略過"));
	private final ActionButton yesButton = new ActionButton(70, 40, Color.rgb(0, 160, 0), Color.BLACK, 230, Strings.translate2("是"));
	private final ActionButton noButton = new ActionButton(70, 40, Color.RED, Color.BLACK, 230, Strings.translate2("否"));

	public ResultDialog(MahjongTableView tableView) {
		this.tableView = tableView;
	}

	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Codes are dropped while no listener is bound.
	 */
	public void sendAction(int actionCode, OverlayCallback callback) {
		if (listener != null) {
			listener.onAction(actionCode, callback);
		}
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSpeaker(String speaker) {
		this.speaker = speaker;
	}

	public void showDialog() {
		shown = true;
		tableView.sendRefreshMessage();
	}

	public boolean isShown() {
		return shown;
	}

	/**
	 * Closes the dialog, or the overlay that is shown, and then runs the thread.
	 */
	public void closeThen(Thread thread) {
		shown = false;
		// Clearing the message too means a later showDialog with no new message shows 繼續, and taps
		// then give 6.
		message = null;
		GameOverlay overlay = tableView.getGameOverlay();
		if (overlay != null) {
			// The overlay's closeWith runs the thread, or sends its closeCode when the thread is
			// null.
			overlay.closeWith(thread);
		} else if (thread != null) {
			thread.start();
		}
		tableView.sendRefreshMessage();
	}

	private void updateButtons() {
		// Recomputed from the current mode and message before every tap and draw, so setMode and
		// setMessage need no further call; 否 follows 是.
		skipButton.setActive(shown && mode == 0 && message != null, false);
		yesButton.setActive(shown && mode == 2 && message != null, false);
		noButton.setActive(yesButton.isVisible(), false);
	}

	/** A tap at x, y in bitmap pixels while the dialog is shown. */
	public void onTap(int x, int y) {
		updateButtons();
		ActionButton[] buttons = { skipButton, yesButton, noButton };
		int[] codes = { 1, 3, 4 };
		for (int i = 0; i < buttons.length; i++) {
			// The bounds come from the last draw; before any draw, every button sits at 0, 0.
			if (buttons[i].isVisible() && buttons[i].getBounds().contains(x, y)) {
				sendAction(codes[i], null);
				return;
			}
		}
		// While 是 / 否 is up, a tap elsewhere does nothing, so the question must be answered.
		if (!yesButton.isVisible()) {
			sendAction(message == null ? 6 : 2, null);
		}
	}

	/** Draws the dialog, when shown, in a box along the bottom of the w x h table bitmap. */
	public void draw(Canvas c, int w, int h) {
		updateButtons();
		if (!shown) {
			return;
		}
		// The box is 8 px in from the sides and bottom and 122 px tall: for an 800 x 480 bitmap it
		// runs from 8, 350 to 792, 472.
		Rect box = new Rect(8, h - 130, w - 8, h - 8);
		paint.setColor(Color.argb(220, 255, 255, 255));
		c.drawRect(box, paint);
		paint.setColor(Color.BLACK);
		paint.setTextSize(16);
		if (message == null) {
			paint.setTextAlign(Paint.Align.CENTER);
			c.drawText(Strings.translate2("繼續"), box.centerX(), box.centerY(), paint);
			// The Paint is shared, so left alignment is restored for the next draw.
			paint.setTextAlign(Paint.Align.LEFT);
			return;
		}
		int x = box.left + 8;
		if (speaker != null && speaker.length() > 0) {
			if (!pictures.containsKey(speaker)) {
				Bitmap picture = AssetBitmaps.loadBitmap(tableView.getContext(), "images/speaker_" + speaker + ".png");
				// A missing picture is stored as a 1 x 1 blank, because Hashtable takes no null;
				// the asset is then not looked for again.
				pictures.put(speaker, picture != null ? picture : Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8));
			}
			c.drawBitmap(pictures.get(speaker), null, new Rect(x, box.top + 8, x + 96, box.top + 104), null);
			paint.setFakeBoldText(true);
			c.drawText(Strings.translate2(speaker), x + 104, box.top + 24, paint);
			paint.setFakeBoldText(false);
			// The text starts after the 96 px picture and an 8 px gap.
			x += 104;
		}
		// Leaves 86 px on the right for the 70 px button column: with box.right at 792 and x at
		// 120, the text is 586 px wide.
		StaticLayout text = new StaticLayout(Strings.translate2(message), paint, box.right - 86 - x, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
		c.save();
		// 34 px down, below the speaker's name line at 24.
		c.translate(x, box.top + 34);
		text.draw(c);
		c.restore();
		skipButton.setPosition(box.right - 78, box.top + 8);
		yesButton.setPosition(box.right - 78, box.top + 8);
		// 否 sits under 是: 40 px of button plus an 8 px gap.
		noButton.setPosition(box.right - 78, box.top + 56);
		for (ActionButton b : new ActionButton[] { skipButton, yesButton, noButton }) {
			if (b.isVisible()) {
				b.draw(c);
			}
		}
	}
}
