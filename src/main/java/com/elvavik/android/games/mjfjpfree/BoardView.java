/*
 * Waits for its first non-zero size and then, once only, hands over to MJ16Activity.initGameView.
 * The measured flag keeps later resizes, such as a rotation, from building the game view again.
 */
package com.elvavik.android.games.mjfjpfree;

import android.content.Context;
import android.view.View;

/**
 * Empty placeholder laid out first so that MJ16Activity can measure the space the game view gets.
 * Once it has its size it asks the activity to swap it for the GameView.
 */
final class BoardView extends View {
	private final MJ16Activity activity;
	private boolean measured = false;

	BoardView(Context context, MJ16Activity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!measured && w > 0 && h > 0) {
			measured = true;
			// Posted, because the view tree must not change during the layout pass.
			post(new Runnable() {
				public void run() {
					activity.initGameView();
				}
			});
		}
	}
}
