/*
 * Receives numbered action codes from the overlay, together with its callback.
 */
package com.elvavik.android.games.mjfjpfree.flow;

import com.elvavik.android.games.mjfjpfree.ui.overlay.OverlayCallback;

public interface ActionListener {
	public void onAction(int actionCode, OverlayCallback callback);
}
