/*
 * Shows the end-of-hand result over the mahjong table: a canvas-drawn panel with the shown hand's
 * tiles and buttons, plus a WebView laid inside the panel that renders HTML for the scoring items
 * and each player's money, or a penalty and ready-status table when nobody won. attachView must
 * run before setRound, because setRound reloads the WebView and, with no winner, writes to the
 * table view. setRound then picks a hand, builds its HTML and rebuilds the button list.
 * arrangeButtons and drawResult position and paint everything, and they move the WebView's
 * container to sit under the drawn tiles. Capture and share hide the fixed buttons until
 * onBitmapReady returns the captured bitmap.
 */
package com.elvavik.android.games.mjfjpfree.ui.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.tiles.Player;

import com.elvavik.android.games.mjfjpfree.AppSettings;
import com.elvavik.android.games.mjfjpfree.MJ16Activity;
import com.elvavik.android.games.mjfjpfree.MJ16ViewActivity;
import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.R;
import com.elvavik.android.games.mjfjpfree.Strings;
import com.elvavik.android.games.mjfjpfree.util.AssetBitmaps;
import com.elvavik.android.games.mjfjpfree.model.GameState;
import com.elvavik.android.games.mjfjpfree.model.HandResult;
import com.elvavik.android.games.mjfjpfree.ui.ActionButton;

import java.util.Hashtable;
import java.util.Vector;

public final class ResultOverlay extends GameOverlay implements OverlayCallback {
	
	private GameState round;
	
	/**
	 * Holds the winner selector buttons first, whose tag is an index into round.winners, then
	 * close, capture and share, which setRound always appends last; loops bounded by size() - 3
	 * touch only the selectors, and size() > 3 means selectors exist.
	 */
	private Vector buttons;
	/**
	 * HTML body fragment; reloadHtml wraps it into a full page before loading it.
	 */
	private String html;
	/**
	 * Total fan of the shown hand, or -1 when setRound found no winning hand; drawResult draws
	 * tiles only when this is above zero.
	 */
	private int fanCount;
	private int score;
	
	/**
	 * Passed to finish when the close button is handled; closeWith sets it, and onBack leaves it
	 * null.
	 */
	private Thread pendingThread; 

	private ActionButton closeButton;
	private ActionButton captureButton;
	private ActionButton shareButton;
	
	private Paint paint;
	
	/**
	 * Assigned in attachView; drawResult resets its parent's margins on every draw.
	 */
	WebView resultView;
	Handler mHandler;

	public ResultOverlay() {
		super();
		buttons = new Vector();
		html = "";
		pendingThread = null;
		mHandler = new ResultHandler(this);
		
		closeButton = new ActionButton(100, 60, Color.RED, Color.BLACK, 160, Strings.translate2("關閉"));
		captureButton = new ActionButton(100, 60, Color.rgb(205, 100, 0), Color.BLACK, 160, Strings.translate2("抓圖"));
		shareButton = new ActionButton(100, 60, Color.rgb(205, 100, 0), Color.BLACK, 160, Strings.translate2("分享"));
		
		// Inactive until setRound activates them once a round is loaded.
		closeButton.setActive(false, false);
		captureButton.setActive(false, false);
		shareButton.setActive(false, false);
		

		buttons.addElement(closeButton);
		buttons.addElement(captureButton);
		buttons.addElement(shareButton);
		
		paint = new Paint();
		paint.setAlpha(255);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		// Languages 1 and 5 get size 25, all others 28; the same two language values also get the
		// plural suffix in describeHand.
		paint.setTextSize(AppSettings.language != 1 &&
				AppSettings.language != 5 ? 28 : 25);
		paint.setColor(Color.BLACK);
	}
	
	/**
	 * Builds the HTML for one hand: a multi-winner prefix with an icon named by the winner count
	 * (such as exp2.png), the comma-separated scoring items, then a bordered table of every
	 * nonzero money change. The row break is inserted only after the second shown entry, so the
	 * first row holds two entries and the rest share the second row.
	 */
	private String describeHand(HandResult hand) {
		String s = "";
		// Exactly two winners use one translation key; three or more use the other.
		if (round.winners.size() > 1) {
			String icon = AssetBitmaps.imageTag(this.activity, "images/exp" + round.winners.size() + ".png", (int)(MJ16Activity.displayScale * 24),(int)(MJ16Activity.displayScale * 24));
			if (round.winners.size() == 2)
				s = icon + "<font color='#008000'>" + Strings.translateYakuName("一炮雙響").trim() + "</font>, ";
			else
				s = icon + "<font color='#008000'>" + Strings.translateYakuName("一炮三響").trim() + "</font>, ";
		}
		for (int x = 0; x < hand.winningFans.size(); ++x) {
			int index = ((Player)hand.winningFans.elementAt(x)).index;
			int fontSize = MJ16Activity.tileSize;
			String t = ((Player)hand.winningFans.elementAt(x)).getName() +
					(index != 13 && index != 99 ? index + Strings.translate2("番") +
							(AppSettings.language != 1 &&
									AppSettings.language != 5 || index <= 1 ? "" : "s") : "");
			// The suffix is the count plus the translated unit unless index is 13 or 99. Languages
			// 1 and 5 add "s" when index is above 1, so index 3 in language 1 gives "3" + unit +
			// "s" and index 1 gives no "s".
			t = Strings.label((Player)hand.winningFans.elementAt(x)) +
					(index != 13 && index != 99 ? index + Strings.translate2("番") +
							(AppSettings.language != 1 &&
									AppSettings.language != 5 || index <= 1 ? "" : "s") : "");
			
			t = t.trim();
			int fc = Strings.yakuIndex(((Player)hand.winningFans.elementAt(x)).getName());
			// yakuIndex 4 to 7 raises the font one pixel above tileSize, 8 to 11 raises it two,
			// and any other value keeps tileSize.
			if (fc >= 4 && fc < 8)
				fontSize = MJ16Activity.tileSize + 1;
			else if (fc >= 8 && fc < 12)
				fontSize = MJ16Activity.tileSize + 2;
			
			if (x > 0) s += ", ";
			
			// Only items not flagged concealed and with a non-null yakuKey get an icon; the icon
			// and first character share a nowrap span so they cannot be split across lines.
			if (!((Player)hand.winningFans.elementAt(x)).concealed) {
				String filename = Strings.yakuKey(((Player)hand.winningFans.elementAt(x)).getName(), fc);
				if (filename != null) {
					String icon = AssetBitmaps.imageTag(this.activity, "images/" + filename + ".png", (int)(MJ16Activity.displayScale * 24),(int)(MJ16Activity.displayScale * 24));
					String head = t.substring(0, 1);
					String tail = t.substring(1);
					// Items with yakuIndex above 2, except 門清自摸, are coloured and sized; the three
					// named self-draw items are coloured at normal size; the rest stay plain.
					if (fc > 2 && !((Player)hand.winningFans.elementAt(x)).getName().equals("門清自摸"))
						t = "<font color='#800000' style='font-size:" + fontSize + "px'>" + 
						"<span style='white-space:nowrap'>" + icon + head + "</span>" +
								tail + "</font>";
					else {
						if (((Player)hand.winningFans.elementAt(x)).getName().equals("自摸") 
								||((Player)hand.winningFans.elementAt(x)).getName().equals("門清自摸")
								|| ((Player)hand.winningFans.elementAt(x)).getName().equals("不求人"))
							t = "<font color='#800000'><span style='white-space:nowrap'>" + 
							icon  + 
							head + "</span>" + 
							tail + "</font>";
						else
							t = "<span style='white-space:nowrap'>" + 
							icon + 
							head + "</span>" +
							tail;
					}
				}
			}
			s += t;
		}
		s += "<br><div style='padding-top:8px;'><div style='padding:3px; border-style: dotted;border-width: 3px; border-color: teal;'><table width='100%' border='0' cellpadding='0' cellspacing='0'><tr><td align='right'><table border='0' cellpadding='0' cellspacing='0'><tr>";
		int[] money = hand.money;
		int n = 0;
		// Zero entries are skipped, so n counts only the entries actually shown.
		for (int i = 0; i < money.length; ++i) {
			if (money[i] == 0)
				continue;
			
			String nm = round.players[i].name;
			// The viewer's own seat always shows the translated self label. Other seats keep the
			// player's name and fall back to a relative-position label only when the name is
			// empty, with offsets taken modulo 4.
			if (i == round.seat)
				nm = Strings.translate2("你");
			else if ((round.seat + 1) % 4 == i) {
				if (nm.equals(""))
					nm = Strings.translate2("下家");
			} else if ((round.seat + 2) % 4 == i) {
				if (nm.equals(""))
					nm = Strings.translate2("對家");
			} else if ((round.seat + 3) % 4 == i) {
				if (nm.equals(""))
					nm = Strings.translate2("上家");
			} else
				nm = "";
			int score = money[i];
			if (score > 0)
				s += "<td align='right' style=''>" + nm + ":</td><td align='right' nowrap>" +
					"<font color='#008000'>+" + score + "&nbsp;</font>";
			else
				s += "<td align='right' style=''>" + nm + ":</td><td align='right' nowrap>" +
					"<font color='#800000'>" + score + "&nbsp;</font>" + 
					"</td>";
			if (n == 1)
				s += "</tr><tr>";
			++n;
		}
		s += "</tr></table></td><tr></table></div>";
		
		// Wraps everything in grey text sized to tileSize.
		return "<font color='#404040' style='font-size:" + MJ16Activity.tileSize + "px'>" + s + "</font>";
	}
	
	/**
	 * Portrait, meaning the bitmap is taller than wide, uses a panel 420 wide. Without selectors,
	 * the first button is the close button, so the height drops by its height plus 10: with a
	 * 60-high button, 580 becomes 510. Landscape uses height 420 and takes the width off 600 in
	 * the same way.
	 */
	private void layoutPanel() {
	    boolean multiHands = ResultOverlay.this.buttons.size() > 3; 
		if (MJ16Activity.bitmapHeight > MJ16Activity.bitmapWidth) {
	    	panel = new ActionButton(420, 
	    			580 - (multiHands ? 0 : ((ActionButton)ResultOverlay.this.buttons.firstElement()).getHeight() + 10) , 
	    			Color.WHITE, Color.rgb(128, 0, 0), 200, null);
		    Rect r = panel.getBounds();
		    // The ad height is added to the top before positioning. The panel is then centred in
		    // the bitmap height left after the ad, and the ad height is added as a top offset
		    // unless layoutSide is 1.
		    r.top+=MahjongTableView.getAdHeight();
		    panel.setBounds(r);
	    	panel.setPosition((MJ16Activity.bitmapWidth - panel.getWidth()) / 2,
	    			(MahjongTableView.layoutSide != 1 ? MahjongTableView.getAdHeight() : 0) +
	    			(MJ16Activity.bitmapHeight - MahjongTableView.getAdHeight() - panel.getHeight()) / 2);
	    	panelRect = new Rect(panel.getBounds());
	    } else {
	    	panel = new ActionButton(600 - (multiHands ? 0 : ((ActionButton)ResultOverlay.this.buttons.firstElement()).getWidth() + 10), 
	    			420, 
	    			Color.WHITE, Color.rgb(128, 0, 0), 200, null);
		    Rect r = panel.getBounds();
		    r.top+=MahjongTableView.getAdHeight();
		    panel.setBounds(r);
	    	panel.setPosition((MJ16Activity.bitmapWidth - panel.getWidth()) / 2,
	    			(MahjongTableView.layoutSide != 1 ? MahjongTableView.getAdHeight() : 0) +
	    			(MJ16Activity.bitmapHeight - MahjongTableView.getAdHeight() - panel.getHeight()) / 2);
	    	panelRect = new Rect(panel.getBounds());
	    }
	}

	/**
	 * Clears pressed on every button, hidden or not, then presses the visible, enabled button
	 * containing the point; edges count as inside. On ACTION_DOWN any such button qualifies, but
	 * on later actions only the button passed back as hit does, so sliding onto another button
	 * presses nothing. Returns the pressed button or null, for the caller to pass back as hit.
	 */
	@Override
	public final Object onTouch(int x, int y, int action, Object hit) {
		ActionButton currentHit = null;
		for (int i = 0; i < buttons.size(); ++i) {
			ActionButton btn = (ActionButton)buttons.elementAt(i);
			btn.setPressed(false);
			if (!btn.isVisible() || !btn.isEnabled())
				continue;
			
			Rect bounds = btn.getBounds();
			if (x >= bounds.left && x <= bounds.right) {
				if (y >= bounds.top && y <= bounds.bottom) {
					if (action == MotionEvent.ACTION_DOWN ||
							(action != MotionEvent.ACTION_DOWN && hit == btn)) {
						btn.setPressed(true);
						currentHit = btn; 
					}
				}
			}
		}
		return currentHit;
	}

	/**
	 * Close hides the WebView and finishes with pendingThread. Capture and share start
	 * triggerAction. Anything else is treated as a selector: it becomes the only selected one, and
	 * the hand at its tag index supplies fanCount, score and the HTML before a refresh.
	 */
	@Override
	public final void onButtonClick(Object invoker) {
		if (invoker == closeButton) {
			closeButton.setPressed(false);
			
			super.onButtonClick(invoker);
			
			this.resultView.setVisibility(View.GONE);
			
			super.finish(pendingThread);
			return;
		}
		
		if (invoker == captureButton) {
			triggerAction(false);
			return;
		} 
		
		if (invoker == shareButton) {
			triggerAction(true);
			return;
		}
		
		ActionButton btn = (ActionButton)invoker;
		for (int i = 0; i < buttons.size() - 3; ++i)
			((ActionButton)buttons.elementAt(i)).setSelected(false);
		btn.setPressed(false);
		btn.setSelected(true);
		HandResult hand = (HandResult)round.winners.elementAt(Integer.valueOf(btn.tag));
		fanCount = hand.totalFan;
		score = hand.money[hand.winner];
		html = describeHand(hand);
		reloadHtml();
		tableView.sendRefreshMessage();
	}
	
	/**
	 * Clears history before loading, then wraps the fragment in a zero-margin UTF-8 XHTML page
	 * with base URL "/".
	 */
	private void reloadHtml() {
		resultView.clearHistory();
		String s = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"DTD/xhtml1-transitional.dtd\"><html><head><META HTTP-EQUIV=\"content-type\" CONTENT=\"text/html; charset=UTF-8\" /></head><body marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\">" + 
			html + 
			"<br></body></html>";
		resultView.loadDataWithBaseURL("/", s, "text/html", "UTF-8","/");
	}
	
	/**
	 * Affects only close, capture and share; selectors stay as they are. Capture and share lose
	 * their pressed state first, so they return unpressed.
	 */
	private void setButtonsVisible(boolean visible) {
		captureButton.setPressed(false);
		shareButton.setPressed(false);
		
		closeButton.setActive(visible, false);
		captureButton.setActive(visible, false);
		shareButton.setActive(visible, false);
	}
	
	/**
	 * Buttons are hidden before the capture is requested and shown again in onBitmapReady; the
	 * capture button's height is scaled by displayScale and passed to captureTable.
	 */
	private void triggerAction(boolean sharing) {
		setButtonsVisible(false);
		
		tableView.captureTable((int)(captureButton.getHeight() * MJ16Activity.displayScale),sharing);
	}

	@Override
	public final void onBack() {
		closeWith(null);
	}

	@Override
	public final void onCancel() {
		closeButton.setPressed(false);
		tableView.notifyOverlay(this, -1, null);
	}

	/**
	 * Stores the activity and table view, lays out the panel and prepares the WebView with a
	 * transparent background and an empty page. The software layer type is set only on Honeycomb
	 * and later, where setLayerType exists.
	 */
	public final void attachView(MJ16ViewActivity activity, MahjongTableView tableView) {
		this.activity = activity;
		this.tableView = tableView;
		
		layoutPanel();
		
		resultView = (WebView)this.activity.findViewById(R.id.ResultView);
		resultView.setBackgroundColor(Color.TRANSPARENT);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
		    resultView.setLayerType(View.LAYER_TYPE_SOFTWARE, null); 
	    }
		resultView.setInitialScale(100);
		resultView.setVerticalFadingEdgeEnabled(true);
		String s = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"DTD/xhtml1-transitional.dtd\"><html><head><META HTTP-EQUIV=\"content-type\" CONTENT=\"text/html; charset=UTF-8\" /></head><body marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\">" + 
		"</body></html>";
		resultView.loadDataWithBaseURL("/", s, "text/html", "UTF-8", "/");
	}

	@Override
	public final void onBitmapReady(Bitmap bitmap, boolean sharing) {
		setButtonsVisible(true);
		
		tableView.sendRefreshMessage();
		
		activity.saveCapture(sharing, bitmap);
	}
	
	@Override
	public final synchronized void arrangeButtons(Canvas canvas) {
		if (phase == 1 || phase >= 4) {
			layoutPanel();
			closeButton.setPosition((MJ16Activity.bitmapWidth - closeButton.getWidth()) / 2, 
					panelRect.bottom - closeButton.getHeight() - 10);
			captureButton.setPosition(panelRect.left + 10, 
					panelRect.bottom - captureButton.getHeight() - 10);
			shareButton.setPosition(panelRect.right - shareButton.getWidth() - 10, 
					panelRect.bottom - shareButton.getHeight() - 10);
		    int x = panelRect.left + 10;
		    int y = panelRect.top + 10;
			for (int i = 0; i < buttons.size() - 3; ++i) {
			    ((ActionButton)buttons.elementAt(i)).setPosition(x, y);
			    if (MJ16Activity.bitmapHeight > MJ16Activity.bitmapWidth)
			    	x += ((ActionButton)buttons.elementAt(i)).getWidth() + 10;
			    else
			    	y += ((ActionButton)buttons.elementAt(i)).getHeight() + 10;
			}
		}
		super.arrangeButtons(canvas);
	}

	@Override
	public final void drawResult(Canvas canvas) {
		canvas.drawARGB(64, 0, 0, 0);
		panel.draw(canvas);
		int position = panel.getBounds().top;
		
		for (int i = 0; i < buttons.size(); ++i) {
			if (((ActionButton)buttons.elementAt(i)).isVisible())
				((ActionButton)buttons.elementAt(i)).draw(canvas);
		}
		
	    boolean portrait = MJ16Activity.bitmapHeight > MJ16Activity.bitmapWidth; 
	    boolean multiHands = ResultOverlay.this.buttons.size() > 3; 
		
		// The 110 px offset applies when selectors run as a row across the top, which happens when
		// the bitmap is taller than wide.
		if (multiHands && portrait)
			position += 110;
		else
			position += 50;
		
		Hashtable<String, Bitmap> tiles = MahjongTableView.tileBitmaps;
		
		HandResult h = null;
		
		// Defaults to the first winner and the active card owner's seat. A selected selector
		// overrides both with its hand and that hand's winner; with one winner there are no
		// selectors, so the defaults stand.
		if (fanCount > 0) {
			h = (HandResult)round.winners.firstElement();
			int seat = round.activeCardOwner;

			for (int i = 0; i < buttons.size() - 3; ++i) {
				if (((ActionButton)buttons.elementAt(i)).isSelected()) {
					h = (HandResult)round.winners.elementAt(Integer.valueOf(((ActionButton)buttons.elementAt(i)).tag));
					seat = h.winner;
				}
			}
			Vector currentHand = round.players[seat].handTiles;
			
			int margin = 5;
			// Starts 15 right of the panel, moved 5 left for a 17-tile hand and 5 right otherwise:
			// with the panel at 30, that is 40 or 50.
			int startPos = panel.getBounds().left + 15 + (currentHand.size() == 17 ? -margin : margin);
			
			// The landscape selector column takes up the left, so drawing starts past one button
			// width plus 10.
			if (multiHands && !portrait) {
				startPos += ((ActionButton)ResultOverlay.this.buttons.firstElement()).getWidth() + 10;
			}
			String winString = (round.loser == -1 ? Strings.translate2("自摸long") : Strings.translate2("食糊long")).trim();
			String comboPrefix = "";
			switch (round.winners.size()) {
				case 2:
					comboPrefix = " (" + Strings.translateYakuName("一炮雙響").trim() + ")";
					break;
				case 3:
					comboPrefix = " (" + Strings.translateYakuName("一炮三響").trim() + ")";
					break;
			}
			canvas.drawText(winString + ": " +
					Strings.hanText(h), startPos, position - 6, paint);
			
			// When flowers or exposed tiles exist, they are drawn one tile row (height + 2) below
			// the title; tile steps are width - 1, so neighbours overlap by a pixel.
			position += 5;
			if (round.players[seat].flowerTiles.size() != 0 ||
					round.players[seat].exposedTiles.size() != 0)
				position += tiles.get("bc").getHeight() + 2;
			int x = startPos;
			for (int i = 0; i < round.players[seat].flowerTiles.size(); ++i) {
				canvas.drawBitmap(tiles.get((String)round.players[seat].flowerTiles.elementAt(i)), x, position, paint);
				x += tiles.get("bc").getWidth() - 1;
			}
			x += (round.players[seat].flowerTiles.size() > 0 ? 5 : 0);
			int c = 0;
			boolean fork = false;
			int discardRows = 0;
			// One-character entries are group separators: each resets the per-group count c and
			// adds a 5-pixel gap. At the second one, drawing moves up a row back to startPos, and
			// fork records that the later groups sit on the upper row.
			for (int i = 0; i < round.players[seat].exposedTiles.size(); ++i) {
				boolean concealedKan = false;
				String tile = (String)round.players[seat].exposedTiles.elementAt(i);
				if (tile.length() == 3)
					tile = tile.substring(0, 2);
				if (tile.length() == 1) {
					c = 0;
					x += 5;
					++discardRows;
					if (discardRows == 2) {
						position -= tiles.get("bc").getHeight() + 2;
						fork = true;
						x = startPos;
					}
				} else {
					// The fourth tile of a group counts as a concealed kong when its name is in
					// privateGongTiles; names were already cut to two characters.
					concealedKan = ++c == 4 && round.players[seat].privateGongTiles.indexOf(tile) >= 0; 
					// the fourth tile of a concealed kong repeats the previous one under a shaded back
					if (concealedKan)
						tile = (String)round.players[seat].exposedTiles.elementAt(i-1);
					canvas.drawBitmap(tiles.get(tile), x, position, paint);
					if (concealedKan) {
						paint.setAlpha(128);
						canvas.drawBitmap(tiles.get("BK"), x, position, paint);
						paint.setAlpha(255);
					}
					x += tiles.get("bc").getWidth() - 1;
				}
			}
			// Without a fork, the hand goes back up to the upper row at the original start. With a
			// fork, it continues on the upper row after the last group; with no groups at all, x
			// still equals startPos, so nothing moves.
			if (!fork && (round.players[seat].flowerTiles.size() != 0 ||
					round.players[seat].exposedTiles.size() != 0)) {
				position -= tiles.get("bc").getHeight() + 2;
			} else {
				startPos = x;
			}
			// winningTiles, when non-empty, is drawn instead of the player's hand tiles.
			if (h != null && h.winningTiles.size() > 0)
				currentHand = h.winningTiles;
			for (int i = 0; i < currentHand.size(); ++i) {
				// With a size giving remainder 2 mod 3, such as 14 or 17, the last tile is drawn
				// 10 pixels apart with a red outline; the paint style and colour are restored
				// afterwards for later draws.
				if (i == currentHand.size() - 1 && currentHand.size() % 3 == 2) {
					startPos += 10;
					canvas.drawBitmap(tiles.get(currentHand.elementAt(i)), startPos, position, paint);
					Rect r = new Rect();
					r.left = startPos;
					r.top = position;
					r.right = r.left + tiles.get("bc").getWidth();
					r.bottom = r.top + tiles.get("bc").getHeight();
					int prev = paint.getColor();
					paint.setStyle(Paint.Style.STROKE);
					paint.setColor(Color.RED);
					canvas.drawRect(r, paint);
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(prev);
				} else
					canvas.drawBitmap(tiles.get(currentHand.elementAt(i)), startPos, position, paint);
				startPos += tiles.get("bc").getWidth() - 1;
			}
			// Moves back down one row, so position ends at the lowest drawn row.
			if (round.players[seat].flowerTiles.size() != 0 ||
					round.players[seat].exposedTiles.size() != 0)
				position += tiles.get("bc").getHeight() + 2;
		}
		
		
		// Margins are computed in bitmap pixels, then scaled to layout pixels, multiplying before
		// dividing. The bottom margin is the gap below the close button's top plus 4: with bitmap
		// height 800, layout height 1600 and close top 700, it is 104, which becomes 208. The left
		// margin is the panel left plus 23, mirrored on the right, and the top margin sits one
		// tile height + 3 below position when a hand was drawn.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)((LinearLayout)resultView.getParent()).getLayoutParams(); 
		params.bottomMargin = MJ16Activity.bitmapHeight - closeButton.getBounds().top + 4;
		params.bottomMargin= params.bottomMargin * MJ16Activity.layoutHeight / MJ16Activity.bitmapHeight;
		params.leftMargin = (panel.getBounds().left + 23) * MJ16Activity.layoutWidth / MJ16Activity.bitmapWidth;
		params.rightMargin = params.leftMargin;
		params.topMargin = position +
				(h != null ? tiles.get("bc").getHeight() + 3 : 0);
		params.topMargin = params.topMargin * MJ16Activity.layoutHeight / MJ16Activity.bitmapHeight;
		
		if (multiHands && !portrait) {
			params.leftMargin = params.leftMargin + ((ActionButton)ResultOverlay.this.buttons.firstElement()).getWidth() * MJ16Activity.layoutWidth / MJ16Activity.bitmapWidth;
		}
		((LinearLayout)resultView.getParent()).setLayoutParams(params);
		resultView.setVisibility(View.VISIBLE);
		((LinearLayout)resultView.getParent()).bringToFront();
		
		(new LayoutTask(this)).start();
	}

	/** The close button, which goes on to the next hand. */
	public final ActionButton getContinueButton() {
		return closeButton;
	}

	/**
	 * Rebuilds the button list from scratch. With two or more winners, it adds one selector per
	 * hand, captioned by seat relative to the viewer, and selects the viewer's own hand, or the
	 * first one if the viewer did not win. With exactly one winner, that hand is used without
	 * selectors.
	 */
	public final void setRound(GameState round) {
		this.round = round;
		
		buttons.removeAllElements();
		HandResult h = null;
		
		if (round.winners.size() > 1) {
			String caption = "";
			int playerIndex = -1;
			for (int i = 0; i < round.winners.size(); ++i) {
				int winner = ((HandResult)round.winners.elementAt(i)).winner;
				if (winner == round.seat) {
					caption = Strings.translate2("你");
					playerIndex = round.seat;
				} else if ((round.seat + 1) % 4 == winner)
					caption = Strings.translate2("下家");
				else if ((round.seat + 2) % 4 == winner)
					caption = Strings.translate2("對家");
				else if ((round.seat + 3) % 4 == winner)
					caption = Strings.translate2("上家");
				ActionButton btn = new ActionButton(120, 60, Color.rgb(0, 128, 0), Color.BLACK, 160, caption);
				// tag holds the position in round.winners, not a seat number, and is parsed
				// back with Integer.valueOf wherever a hand is looked up.
				btn.tag = String.valueOf(i);
				btn.setActive(true, false);
				buttons.addElement(btn);
				if (winner == round.seat) {
					btn.setSelected(true);
					h = (HandResult)round.winners.elementAt(i);
				}
			}
			if (playerIndex == -1) {
				((ActionButton)buttons.firstElement()).setSelected(true);
				h = (HandResult)round.winners.elementAt(Integer.valueOf(((ActionButton)buttons.firstElement()).tag));
			}
		} else if (round.winners.size() == 1)
			h = (HandResult)round.winners.firstElement();
		
		// No hand means no winner: fanCount becomes -1 and the HTML lists each player's penalty,
		// if nonzero, with ready status. A dotted divider row follows the second player, so
		// players appear two above and two below.
		if (h == null) {
			fanCount = -1;
			html = "<div style='text-align:center; font-size:" + 
			(MJ16Activity.tileSize + 5) + "px'>" + Strings.translate2("荒牌") + "</div>";
			
			int[] penalties = new int[round.players.length];
			for (int i = 0; i < penalties.length; ++i)
				penalties[i] = round.players[i].penalty;
			html += "<div style='padding-top:8px; font-size:" + MJ16Activity.tileSize + 
					"px'><div style='padding:3px; border-style: dotted;border-width: 3px; border-color: teal;'><table width='100%' border='0' cellpadding='0' cellspacing='0'><tr><td valign='middle' nowrap></td><td align='center'><table width='100%' border='0' cellpadding='0' cellspacing='0'><tr>";
			int n = 0;
			for (int i = 0; i < penalties.length; ++i) {
				String nm = round.players[i].name;
				if (i == round.seat)
					nm = Strings.translate2("你");
				else if ((round.seat + 1) % 4 == i) {
					if (nm.equals(""))
						nm = Strings.translate2("下家");
				} else if ((round.seat + 2) % 4 == i) {
					if (nm.equals(""))
						nm = Strings.translate2("對家");
				} else if ((round.seat + 3) % 4 == i) {
					if (nm.equals(""))
						nm = Strings.translate2("上家");
				} else
					nm = "";
				int score = penalties[i];
				html += "<td align='center'>" + nm + (score == 0 ? "" : 
					(score > 0 ? ":<font color='#008000'>+" + score + "&nbsp;</font>" : ":<font color='#800000'>" + score + "&nbsp;</font>"))
					+ "<br>(" + (round.players[i].tenpai ? Strings.translate2("聽牌noun") : Strings.translate2("不聽")) + ")</td>";
				if (n == 1)
					html += "</tr><tr><td colspan='2'><p style='border-bottom: 3px dotted #000060;margin-top:5px;margin-bottom:5px;'></p></td></tr><tr>";
				++n;
			}
			html += "</tr></table></td><tr></table></div>";
			tableView.currentHand = null;
		} else {
			fanCount = h.totalFan;
			score = h.money[h.winner];
			html = describeHand(h);
		}
		// Depends on attachView having set resultView. The fixed buttons are appended after the
		// selectors, so they stay the last three.
		reloadHtml();
		
		closeButton.setActive(true, false);
		captureButton.setActive(true, false);
		shareButton.setActive(true, false);
		buttons.addElement(closeButton);
		buttons.addElement(captureButton);
		buttons.addElement(shareButton);
	}
	
	@Override
	public final void closeWith(Thread thread) {
		this.pendingThread = thread;
		onButtonClick(closeButton);
	}
}
