/*
 * Paints the table background each frame, filling with backgroundColor and then stretching the
 * cached wallpaper over the given size. The bitmap is loaded again only when
 * MJ16Activity.backgroundName changes, so most frames read no asset, and a null name keeps the
 * last wallpaper.
 */
package com.elvavik.android.games.mjfjpfree.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.elvavik.android.games.mjfjpfree.MJ16Activity;
import com.elvavik.android.games.mjfjpfree.util.AssetBitmaps;

/**
 * Draws the table background: backgroundColor, then the wallpaper named by MJ16Activity.backgroundName
 * (assets images/<name>.png) stretched over the table.
 */
public final class BackgroundRenderer {
	public int backgroundColor = Color.rgb(20, 120, 0);
	private final Context context;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private String name;
	private Bitmap wallpaper;

	public BackgroundRenderer(Context context) {
		this.context = context;
	}

	public void draw(Canvas canvas, int width, int height) {
		canvas.drawColor(backgroundColor);
		if (MJ16Activity.backgroundName != null && !MJ16Activity.backgroundName.equals(name)) {
			name = MJ16Activity.backgroundName;
			wallpaper = AssetBitmaps.loadBitmap(context, "images/" + name + ".png");
		}
		if (wallpaper != null) {
			// The null source rectangle draws the whole bitmap, scaled to width by height without
			// keeping its aspect ratio.
			canvas.drawBitmap(wallpaper, null, new Rect(0, 0, width, height), paint);
		}
	}
}
