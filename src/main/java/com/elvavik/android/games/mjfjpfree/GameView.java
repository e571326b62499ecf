/*
 * Renders the title screen once into the shared MJ16Activity.frameBitmap and scales that bitmap to
 * the view's size. Touches are mapped back into bitmap coordinates and tested against the button
 * rectangles stored by the last render. A button fires only when the finger goes down and comes up
 * on the same one; its code in ACTIONS then goes to MJ16Activity.handleAction. Every change of the
 * pressed button renders the whole bitmap again, so the highlight follows the finger.
 */
package com.elvavik.android.games.mjfjpfree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * The title screen: the title and one button per action code of MJ16Activity.handleAction. It is
 * drawn into MJ16Activity.frameBitmap at bitmap size and scaled to the view.
 */
public final class GameView extends View {
	/**
	 * Parallel to LABELS: the button labelled LABELS[i] sends ACTIONS[i], so both arrays must keep
	 * the same length and order.
	 */
	static final int[] ACTIONS = {-5, -2, -3, -4, -6, -8, -7, -1};
	private static final String[] LABELS = {"開始", "遊戲規則", "設定", "牌型紀錄", "購買完全版", "評分", "Facebook", "Action"};

	private final MJ16Activity activity;
	/** Button areas in bitmap coordinates, in the order of ACTIONS. */
	final Rect[] buttons = new Rect[ACTIONS.length];
	private int pressed = -1;
	private Bitmap rendered = null;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GameView(MJ16Activity activity) {
		super(activity);
		this.activity = activity;
		render();
	}

	/** Draws the screen again, e.g. after the language setting changed. */
	public void refresh() {
		render();
		invalidate();
	}

	private void render() {
		Bitmap bmp = MJ16Activity.frameBitmap;
		Canvas canvas = MJ16Activity.frameCanvas;
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		canvas.drawColor(Color.rgb(20, 120, 0));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.WHITE);
		String title = Strings.translate2("雀友麻雀");
		// The first size lets measureText report the title's width at h/10, and the second scales
		// that size down so the title fits 90% of the width. For example, with h 480 and w 800 the
		// size is 48; a title 1000 px wide then gets 48*800*9/10/1000 = 34.56.
		paint.setTextSize(h / 10);
		paint.setTextSize(Math.min(h / 10, h / 10 * w * 9 / 10 / paint.measureText(title)));
		canvas.drawText(title, w / 2, h / 6, paint);
		// Landscape gets two columns: the 8 actions make 4 rows, and in portrait they make 8 rows
		// of one.
		int cols = w > h ? 2 : 1;
		int rows = (ACTIONS.length + cols - 1) / cols;
		int top = h / 4;
		// The buttons take the lower three quarters of the height and three quarters of the width,
		// centred. On an 800x480 bitmap: top 120, cellHeight 90, cellWidth 300, left 100.
		int cellHeight = (h - top) / rows;
		int cellWidth = w * 3 / 4 / cols;
		int left = (w - cellWidth * cols) / 2;
		for (int i = 0; i < ACTIONS.length; i++) {
			int x = left + (i % cols) * cellWidth;
			int y = top + (i / cols) * cellHeight;
			// A 4 px margin on each side keeps neighbours apart; buttonAt tests these same
			// rectangles, so a tap in a gap hits nothing.
			buttons[i] = new Rect(x + 4, y + 4, x + cellWidth - 4, y + cellHeight - 4);
			paint.setColor(i == pressed ? Color.rgb(250, 210, 80) : Color.rgb(90, 50, 20));
			canvas.drawRect(buttons[i], paint);
			paint.setColor(i == pressed ? Color.BLACK : Color.WHITE);
			String label = Strings.translate2(LABELS[i]);
			paint.setTextSize(cellHeight / 2);
			paint.setTextSize(Math.min(cellHeight / 2, cellHeight / 2 * buttons[i].width() * 9 / 10 / paint.measureText(label)));
			// ascent is negative, so subtracting half of ascent plus descent moves the baseline
			// down until the middle of the text sits on the button's centre.
			canvas.drawText(label, buttons[i].centerX(),
					buttons[i].centerY() - (paint.ascent() + paint.descent()) / 2, paint);
		}
		// Remembers which bitmap was drawn, so onDraw can tell when the shared one has been
		// replaced.
		rendered = bmp;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A rotation may have replaced the shared bitmap.
		if (rendered != MJ16Activity.frameBitmap) {
			render();
		}
		canvas.setDrawFilter(MJ16Activity.pdf);
		canvas.drawBitmap(MJ16Activity.frameBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
	}

	private int buttonAt(MotionEvent event) {
		// Converts view pixels to bitmap pixels, the space buttons[] is in. For example, a touch
		// at x 400 on an 800 px view over a 400 px bitmap is tested at x 200.
		int x = (int) (event.getX() * MJ16Activity.frameBitmap.getWidth() / getWidth());
		int y = (int) (event.getY() * MJ16Activity.frameBitmap.getHeight() / getHeight());
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null && buttons[i].contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pressed = buttonAt(event);
				refresh();
				break;
			case MotionEvent.ACTION_UP:
				int released = buttonAt(event);
				// A release over another button, or over no button, cancels the tap.
				boolean tapped = released != -1 && released == pressed;
				pressed = -1;
				// The screen is drawn unpressed before handleAction runs.
				refresh();
				if (tapped) {
					activity.handleAction(ACTIONS[released]);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				pressed = -1;
				refresh();
				break;
		}
		// Always consumes the event: a view that returns false on ACTION_DOWN gets none of the
		// events that follow, including the ACTION_UP.
		return true;
	}
}
