/*
 * Draws a dimmed table with a framed panel and a 關閉 button, and places the activity's WebView over
 * the panel so the HTML shows inside it. show loads the page and registers the overlay, and each
 * drawResult recomputes the panel and the view's margins. A touch presses 關閉; its release goes
 * through onButtonClick to closeWith, which hides the view and finishes with code 5.
 */
package com.elvavik.android.games.mjfjpfree.ui.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvavik.android.games.mjfjpfree.MJ16Activity;
import com.elvavik.android.games.mjfjpfree.MJ16ViewActivity;
import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.R;
import com.elvavik.android.games.mjfjpfree.Strings;
import com.elvavik.android.games.mjfjpfree.flow.ActionListener;
import com.elvavik.android.games.mjfjpfree.ui.ActionButton;

/**
 * A message panel over the table: HTML in the result view above a 關閉 button. 關閉 hands code 5
 * to the listener given; close() only hides it.
 */
public final class ResultPanel extends GameOverlay {
	private final ActionButton closeButton;
	private final String html;
	private WebView resultView;

	public ResultPanel(MJ16ViewActivity activity, MahjongTableView tableView, String html, ActionListener listener) {
		this.activity = activity;
		this.tableView = tableView;
		this.html = html;
		this.listener = listener;
		// Sent through finish when 關閉 or Back closes the panel with no thread.
		closeCode = 5;
		closeButton = new ActionButton(100, 50, Color.RED, Color.BLACK, 160, Strings.translate2("關閉"));
		// Only a frame: its text is null, so draw paints just the box.
		panel = new ActionButton(400, 300, Color.WHITE, Color.rgb(128, 0, 0), 200, null);
	}

	@Override
	public void show() {
		// Looked up on every show; the page is wrapped with a UTF-8 charset meta tag.
		resultView = (WebView) activity.findViewById(R.id.ResultView);
		resultView.setBackgroundColor(Color.TRANSPARENT);
		resultView.loadDataWithBaseURL("/", "<html><head><meta http-equiv='content-type' content='text/html; charset=UTF-8'></head><body>"
				+ html + "</body></html>", "text/html", "UTF-8", "/");
		super.show();
	}

	/** Hides it; the tournament threads call it off the main thread. */
	public void close() {
		// Unlike closeWith, it never calls finish, so neither a thread nor code 5 follows. The
		// view is hidden through post so that the change happens on the view's thread.
		visible = false;
		phase = 0;
		resultView.post(new Runnable() {
			public void run() {
				resultView.setVisibility(View.GONE);
			}
		});
		tableView.setGameOverlay(null);
	}

	/** Back to the state it is shown in: 關閉 not pressed. */
	public void reset() {
		closeButton.setPressed(false);
	}

	@Override
	public Object onTouch(int x, int y, int action, Object hit) {
		// Cleared on every event, so sliding off the button releases it.
		closeButton.setPressed(false);
		// Pressed only while the touch is inside and it either began there (ACTION_DOWN) or was
		// already on 關閉. The returned button is the hit handed back on later events.
		if (closeButton.getBounds().contains(x, y) && (action == MotionEvent.ACTION_DOWN || hit == closeButton)) {
			closeButton.setPressed(true);
			return closeButton;
		}
		return null;
	}

	@Override
	public void onButtonClick(Object invoker) {
		super.onButtonClick(invoker);
		closeWith(null);
	}

	@Override
	public void closeWith(Thread thread) {
		// The WebView is a separate view, so it is hidden here as well as the overlay being
		// removed.
		resultView.setVisibility(View.GONE);
		finish(thread);
	}

	@Override
	public void drawResult(Canvas canvas) {
		canvas.drawARGB(64, 0, 0, 0);
		// Centred: in an 800 x 480 bitmap the panel sits at 200, 90.
		panel.setPosition((MJ16Activity.bitmapWidth - panel.getWidth()) / 2, (MJ16Activity.bitmapHeight - panel.getHeight()) / 2);
		panelRect = new Rect(panel.getBounds());
		// Centred and 10 px above the panel's bottom, which puts it at 350, 330 in that example.
		closeButton.setPosition(panelRect.centerX() - closeButton.getWidth() / 2, panelRect.bottom - closeButton.getHeight() - 10);
		panel.draw(canvas);
		closeButton.draw(canvas);
		float s = MJ16Activity.displayScale;
		// displayScale turns bitmap pixels into screen pixels. The WebView's parent starts 10 px
		// inside the panel and ends 10 px above 關閉, e.g. at scale 1 the margins are 210, 100, 210
		// and 160.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((LinearLayout) resultView.getParent()).getLayoutParams();
		params.leftMargin = (int) ((panelRect.left + 10) * s);
		params.topMargin = (int) ((panelRect.top + 10) * s);
		params.rightMargin = (int) ((MJ16Activity.bitmapWidth - panelRect.right + 10) * s);
		params.bottomMargin = (int) ((MJ16Activity.bitmapHeight - closeButton.getBounds().top + 10) * s);
		((LinearLayout) resultView.getParent()).setLayoutParams(params);
		// Made visible and raised on each draw so it stays above the table view.
		resultView.setVisibility(View.VISIBLE);
		((LinearLayout) resultView.getParent()).bringToFront();
	}
}
