/*
 * Lets flows close the shown overlay and pass it a captured bitmap without knowing its concrete
 * class.
 */
package com.elvavik.android.games.mjfjpfree.ui.overlay;

import android.graphics.Bitmap;

/**
 * What the table and the flows can ask of an overlay: close it and then run a thread, and take a
 * captured picture of the table.
 */
public interface OverlayCallback {
	public void closeWith(Thread thread);

	public void onBitmapReady(Bitmap bitmap, boolean sharing);
}
