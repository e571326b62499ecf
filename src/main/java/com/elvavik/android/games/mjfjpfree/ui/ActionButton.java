/*
 * Keeps a button's rectangle and state flags and paints it with one shared Paint. Callers move it
 * with setPosition or setBounds, test taps against getBounds and flip its flags; draw reads them
 * all at paint time. Nothing here tests visibility or handles touches.
 */
package com.elvavik.android.games.mjfjpfree.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A button drawn on a canvas: a rounded box in its colour (grey when disabled, darker when pressed)
 * with a border (yellow when selected) and its word in the border colour. An inactive button is
 * hidden and disabled: its owner neither draws it nor hands it touches.
 */
public class ActionButton {
	/** Free tag for the owner, e.g. which hand a result selector shows. */
	public String tag;
	/**
	 * Final but mutable: setBounds and setPosition change it in place, and getBounds hands out
	 * this same Rect.
	 */
	private final Rect bounds;
	private final int color;
	private final int borderColor;
	/**
	 * Only the fill uses it, because the later setColor calls replace the Paint's alpha with the
	 * border colour's own.
	 */
	private final int alpha;
	private final String text;
	private boolean visible = true;
	private boolean enabled = true;
	private boolean pressed;
	private boolean selected;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ActionButton(int width, int height, int color, int borderColor, int alpha, String text) {
		this.bounds = new Rect(0, 0, width, height);
		this.color = color;
		this.borderColor = borderColor;
		this.alpha = alpha;
		this.text = text;
	}

	/**
	 * Sets visible and enabled together and overwrites pressed.
	 */
	public void setActive(boolean active, boolean pressed) {
		visible = active;
		enabled = active;
		this.pressed = pressed;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public Rect getBounds() {
		return bounds;
	}

	public void setBounds(Rect r) {
		bounds.set(r);
	}

	/**
	 * Moves the top-left corner and keeps the width and height.
	 */
	public void setPosition(int x, int y) {
		bounds.offsetTo(x, y);
	}

	public int getWidth() {
		return bounds.width();
	}

	public int getHeight() {
		return bounds.height();
	}

	public void draw(Canvas canvas) {
		RectF r = new RectF(bounds);
		paint.setStyle(Paint.Style.FILL);
		// Disabled wins over pressed. Pressed halves each channel, e.g. rgb(120, 160, 220) becomes
		// (60, 80, 110).
		int c = !enabled ? Color.GRAY : pressed ? Color.rgb(Color.red(color) / 2, Color.green(color) / 2, Color.blue(color) / 2) : color;
		paint.setColor(c);
		paint.setAlpha(alpha);
		canvas.drawRoundRect(r, 8, 8, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(selected ? 4 : 2);
		paint.setColor(selected ? Color.YELLOW : borderColor);
		canvas.drawRoundRect(r, 8, 8, paint);
		if (text != null) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(borderColor);
			// Text starts at 45% of the height and shrinks to fit 6 px less than the width. Height
			// 40 gives 18; text measuring 80 in a 70-wide button drops to 18 * 64 / 80 = 14.4.
			paint.setTextSize(bounds.height() * 0.45f);
			float w = paint.measureText(text);
			if (w > bounds.width() - 6) {
				paint.setTextSize(paint.getTextSize() * (bounds.width() - 6) / w);
				w = paint.measureText(text);
			}
			// The baseline sits a third of the text size below the centre, so the glyphs look
			// vertically centred.
			canvas.drawText(text, r.centerX() - w / 2, r.centerY() + paint.getTextSize() / 3, paint);
		}
	}
}
