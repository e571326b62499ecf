/*
 * Runs the game's launcher screen and keeps the screen geometry, off-screen frame bitmap and
 * settings that other classes read through static fields. onCreate records the display, sorts its
 * sides into long and short, loads preferences, sets default bitmap sizes and shows a BoardView
 * placeholder. initGameView then takes the placeholder's measured size and derives bitmap sizes
 * for both orientations, builds the frame bitmap and swaps in the GameView. updateFrameBitmap
 * chooses the portrait or landscape sizes from the current display and reallocates the bitmap only
 * when its size changes. Menus, the back key and handleAction open dialogs and activities;
 * preference results come back to onActivityResult.
 */
package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.elvavik.android.games.mjfjpfree.database.ItemStore;
import com.elvavik.android.games.mjfjpfree.util.AssetBitmaps;
import com.elvavik.android.games.mjfjpfree.rating.Thresholds;
import com.elvavik.android.games.mjfjpfree.tournament.TournamentActivity;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.UUID;

public class MJ16Activity extends Activity {
	/**
	 * Static so that static helpers such as refreshGameView can reach it; it stays null until
	 * initGameView has run.
	 */
	static GameView gameView;
	BoardView boardView;
	RelativeLayout rootLayout;
	
	/**
	 * Kept so that action -5 can check whether the mode dialog is already showing before building
	 * another one.
	 */
	AlertDialog modeDialog = null;
	
	/**
	 * Off-screen frame whose size is bitmapWidth by bitmapHeight; updateFrameBitmap owns it and
	 * recycles it when the size changes.
	 */
	public static Bitmap frameBitmap;
	public static Canvas frameCanvas;
	
	
	public static boolean enabled = true;
	public static int gameMode = 1;
	
	/**
	 * Assigned in onCreate; updateFrameBitmap and getScreenDisplay read it, so neither may run
	 * before onCreate.
	 */
	private static Display display;
	public static int ticketCount;
	public static long lastTicketUpdate;
	public static String deviceId;
	public static String backgroundName;
	public static boolean wallpaperUnlocked;
	
	public static boolean localDataCap = false;
	
	/**
	 * Display sides sorted by length, so they hold the same values in either orientation; both
	 * orientation branches of initGameView use them.
	 */
	private static int shortSide, longSide;
	/**
	 * smallScreen is true when the long side is at most 320 pixels; mediumScreen is assigned only
	 * when the screen is not small.
	 */
	public static boolean smallScreen;
	public static boolean mediumScreen;
	private static int defaultWidth = 640;
	private static int	baseWidth, baseHeight;
	private static int landscapeWidth, landscapeHeight;
	private static int portraitWidth, portraitHeight;
	/**
	 * portraitWidth and portraitHeight are still 0 when these initialisers run, so both start at 0
	 * until onCreate assigns them.
	 */
	public static int bitmapWidth = portraitWidth, bitmapHeight = portraitHeight;
	/**
	 * Usable screen heights for each orientation; updateFrameBitmap copies one of them into
	 * layoutHeight.
	 */
	private static int portraitScreenHeight, landscapeScreenHeight;
	public static int layoutHeight;
	public static int layoutWidth;
	/**
	 * Tile size at a 1:1 scale; initGameView rescales it to view width times 23 divided by bitmap
	 * width, so a 1280-wide view over a 640-wide bitmap gives 46.
	 */
	public static int tileSize = 23;
	public static float displayScale = 1;
	
	/**
	 * Adds bitmap filtering to every paint used on frameCanvas, so scaled bitmaps are drawn
	 * smoothed.
	 */
	public static PaintFlagsDrawFilter pdf = new PaintFlagsDrawFilter(0,
	        Paint.FILTER_BITMAP_FLAG);
	
	
	/*
	 * Starts a local game, first asking whether a saved game of this type should be continued.
	 */
	static void startLocalGame(MJ16Activity activity, int type) {
		// The extras travel with the intent to MJ16ViewActivity, and the dialog's listeners
		// receive the same intent object.
		Intent intent = new Intent(activity, MJ16ViewActivity.class);
		intent.putExtra("is_local_game", true);
		intent.putExtra("type", type);
		// With no saved game of this type there is nothing to ask, so the game starts at once and
		// is_restore is false.
		if (ItemStore.hasSavedGame(activity, type)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(Strings.translate2("雀友麻雀"));
			builder.setMessage(Strings.translate2("繼續遊戲") + "?");
			builder.setPositiveButton(Strings.translate2("是"), new ContinueGameListener(activity, intent));
			builder.setNeutralButton(Strings.translate2("否"), new NewGameListener(activity, intent));
			builder.setNegativeButton(Strings.translate2("取消"), new CancelListener(activity));
			builder.setCancelable(true);
			builder.create().show();
		} else {
			intent.putExtra("is_restore", false);
			activity.startActivity(intent);
		}
	}
	
	public static Display getScreenDisplay() {
		return display;
	}
	
	/**
	 * Dispatches negative action ids, from -8 to -1; any other id falls into default and does
	 * nothing.
	 */
	public final void handleAction(Integer actionId) {
		switch (actionId) {
			case -8:
				showRequestRatingDialog();
				break;
				
			case -7:
				showRequestLikeDialog();
				break;
				
			case -6:
				MJ16Activity.this.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.elvavik.android.games.mjfjp")));
				break;
				
			case -5:
				// Prevents a second mode dialog from stacking on top of one that is still open.
				if (modeDialog == null || !modeDialog.isShowing()) {
					final CharSequence[] items = {Strings.translate2("本機遊戲"),
							Strings.translate2("本機遊戲") + ": " + Strings.translate2("積分模式"),
							Strings.translate2("本機遊戲") + ": " + Strings.translate("挑戰賽"),
							Strings.translate2("連線: 藍牙"),
							Strings.translate2("連線: 網路"),
							Strings.translate2("連線: 伺服器")};
					AlertDialog.Builder builder = new AlertDialog.Builder(MJ16Activity.this);
					builder.setTitle(Strings.translate2("遊戲模式"));
					builder.setItems(items, new ModeListener(MJ16Activity.this));
					modeDialog = builder.create();
					modeDialog.show();
				}
				break;
				
			case -4:
				startActivity(new Intent(MJ16Activity.this, LocalFanHistoryActivity.class));
				break;
				
			case -3:
				// Request code 5 is the one onActivityResult matches to reload preferences after
				// this screen closes.
				startActivityForResult(new Intent(MJ16Activity.this, PreferencesActivity.class), 5);
				break;
				
			case -2:
				startActivity(new Intent(MJ16Activity.this, InstructionActivity.class));
				break;
				
			case -1:
				final CharSequence[] actionItems =
				{"Play", "Play(Endless)", "Story 1", "Story 2", "Story 3", "MAP", "Network(Server)", "Network(Local)",
						"Bluetooth", "Bump", "Capture", "Admin", "Challenge", "Tournament"};
				AlertDialog.Builder actionBuilder = new AlertDialog.Builder(MJ16Activity.this);
				actionBuilder.setTitle("Action");
				actionBuilder.setItems(actionItems, new ActionMenuListener(MJ16Activity.this));
				actionBuilder.create().show();
				break;

			default:
				break;
		}
	}
	
	/*
	 * Computes the bitmap sizes for both orientations from the measured placeholder view,
	 * then replaces the placeholder with the game view.
	 */
	public final void initGameView() {
		// Width and height are the placeholder's laid-out size, so they exclude any status bar;
		// each branch fills in the measured orientation first and then works out the other one
		// from shortSide and longSide.
		int height = boardView.getHeight();
		int width = boardView.getWidth();
		boardView.getHeight();
		boardView.getWidth();
		if (width > height) {
			// The display's short side minus the view height is taken as bar height. For a
			// 1280x720 display and a 1280x672 view that is 48, so portrait gets 1280 minus 48, or
			// 1232, of usable height.
			int barHeight = shortSide - height;
			int cappedWidth = Math.min(854, width);
			int cappedHeight = (int) ((float) (cappedWidth / width) * height);
			if (width > landscapeWidth) {
				landscapeWidth = cappedWidth;
			}
			if (height > landscapeHeight) {
				landscapeHeight = cappedHeight;
			}
			// When the stored size still differs from the view, it is rebuilt from a 640-wide base
			// that keeps the view's ratio. For a 1280x720 view with the bar shown, ratio is about
			// 1.778 and fitToHeight is ceil(442 x 1.778) = 786, which is at least 640, so
			// landscape becomes 786x442.
			if (width != landscapeWidth || height != landscapeHeight) {
				baseWidth = 640;
				baseHeight = AppSettings.hideNotificationBar ? 480 : 442;
				float ratio = (float) width / height;
				int fitToHeight = (int) Math.ceil(baseHeight * ratio);
				int fitToWidth = (int) Math.ceil(ratio * baseWidth);
				if (fitToHeight >= baseWidth) {
					landscapeWidth = fitToHeight;
					landscapeHeight = baseHeight;
				} else {
					landscapeWidth = fitToWidth;
					landscapeHeight = baseWidth;
				}
			}
			// Integer math truncates toward zero; displayScale keeps the fractional factor between
			// bitmap pixels and view pixels.
			tileSize = width * 23 / landscapeWidth;
			displayScale = (float) width / landscapeWidth;
			portraitScreenHeight = width - barHeight;
			landscapeScreenHeight = height;
			// The other orientation swaps the sides: its width is the short side and its height is
			// the long side less the same bar height.
			int otherWidth = shortSide;
			int otherHeight = longSide - barHeight;
			int otherCappedWidth = Math.min(854, otherWidth);
			int otherCappedHeight = (int) ((float) (otherCappedWidth / otherWidth) * otherHeight);
			if (otherWidth > portraitWidth) {
				portraitWidth = otherCappedWidth;
			}
			if (otherHeight > portraitHeight) {
				portraitHeight = otherCappedHeight;
			}
			// Portrait uses a 480-wide base with 602 as the height threshold. For a 720x1232 area
			// the ratio is about 1.711 and fitToHeight is ceil(480 x 1.711) = 822, which is at
			// least 602, so portrait becomes 480x822.
			if (otherWidth != portraitWidth || otherHeight != portraitHeight) {
				baseWidth = 602;
				baseHeight = 480;
				float ratio = (float) otherHeight / otherWidth;
				int fitToHeight = (int) Math.ceil(baseHeight * ratio);
				int fitToWidth = (int) Math.ceil(ratio * baseWidth);
				if (fitToHeight >= baseWidth) {
					portraitHeight = fitToHeight;
					portraitWidth = baseHeight;
				} else {
					portraitHeight = fitToWidth;
					portraitWidth = baseWidth;
				}
			}
		} else {
			int cappedHeight = Math.min(854, height);
			int cappedWidth = (int) ((float) (cappedHeight / height) * width);
			// In portrait the bar is measured against the long side, and the landscape usable
			// height becomes the view width minus that bar.
			int barHeight = longSide - height;
			if (width > portraitWidth) {
				portraitWidth = cappedWidth;
			}
			if (height > portraitHeight) {
				portraitHeight = cappedHeight;
			}
			if (width != portraitWidth || height != portraitHeight) {
				baseWidth = 602;
				baseHeight = 480;
				float ratio = (float) height / width;
				int fitToHeight = (int) Math.ceil(baseHeight * ratio);
				int fitToWidth = (int) Math.ceil(ratio * baseWidth);
				if (fitToHeight >= baseWidth) {
					portraitHeight = fitToHeight;
					portraitWidth = baseHeight;
				} else {
					portraitHeight = fitToWidth;
					portraitWidth = baseWidth;
				}
			}
			// Same scaling as in the landscape branch, with the portrait bitmap width as the
			// divisor.
			tileSize = width * 23 / portraitWidth;
			displayScale = (float) width / portraitWidth;
			portraitScreenHeight = height;
			landscapeScreenHeight = width - barHeight;
			// In landscape the long side becomes the width and the short side less the bar becomes
			// the height, and these go through the same capping and fitting as above.
			int otherWidth = longSide;
			int otherHeight = shortSide - barHeight;
			int otherCappedWidth = Math.min(854, otherWidth);
			int otherCappedHeight = (int) ((float) (otherCappedWidth / otherWidth) * otherHeight);
			if (otherWidth > landscapeWidth) {
				landscapeWidth = otherCappedWidth;
			}
			if (otherHeight > landscapeHeight) {
				landscapeHeight = otherCappedHeight;
			}
			if (otherWidth != landscapeWidth || otherHeight != landscapeHeight) {
				baseWidth = 640;
				baseHeight = AppSettings.hideNotificationBar ? 480 : 442;
				float ratio = (float) otherWidth / otherHeight;
				int fitToHeight = (int) Math.ceil(baseHeight * ratio);
				int fitToWidth = (int) Math.ceil(ratio * baseWidth);
				if (fitToHeight >= baseWidth) {
					landscapeWidth = fitToHeight;
					landscapeHeight = baseHeight;
				} else {
					landscapeWidth = fitToWidth;
					landscapeHeight = baseWidth;
				}
			}
		}
		// The placeholder is removed and frameBitmap is built before the GameView is created, so the
		// sizes and bitmap already exist when it starts.
		rootLayout.removeView(boardView);
		// From here on the GameView replaces boardView; nothing in this class reads boardView
		// again.
		boardView = null;
		updateFrameBitmap();
		gameView = new GameView(this);
		rootLayout.addView(gameView);
	}
	
	/**
	 * Needs gameView to be non-null, so it only works after initGameView has run.
	 */
	public static void refreshGameView() {
		MJ16Activity.gameView.refresh();
	}
	
	/**
	 * Returns true only when a new bitmap and canvas were made, and false when the existing bitmap
	 * already matches the chosen size. Orientation is judged from the display's current width and
	 * height.
	 */
	public static boolean updateFrameBitmap() {
		if (display.getWidth() > display.getHeight()) {
			bitmapHeight = landscapeHeight;
			bitmapWidth = landscapeWidth;
			layoutHeight = landscapeScreenHeight;
			layoutWidth = longSide;
		} else {
			bitmapHeight = portraitHeight;
			bitmapWidth = portraitWidth;
			layoutHeight = portraitScreenHeight;
			layoutWidth = shortSide;
		}
		if (frameBitmap != null) {
			if (frameBitmap.getWidth() == bitmapWidth && frameBitmap.getHeight() == bitmapHeight) {
				return false;
			}
			// The old bitmap is recycled before being replaced, so no one should keep a reference
			// to the previous frameBitmap or frameCanvas.
			frameBitmap.recycle();
		}
		frameBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
		frameCanvas = new Canvas(frameBitmap);
		frameCanvas.setDrawFilter(pdf);
		return true;
	}
	
	public static void loadPreferences(Activity activity) {
		// Language id comes from the default locale. The CN suffix is tested first, so zh_CN gives
		// 3, other zh locales give 2, ja gives 4, fr gives 5 and anything else gives 1.
		int deviceDefaultLanguageId = 1;
		String lang = Locale.getDefault().toString();
		if (lang.endsWith("CN")) {
			deviceDefaultLanguageId = 3;
		} else if (lang.startsWith("zh")) {
			deviceDefaultLanguageId = 2;
		} else if (lang.startsWith("ja")) {
			deviceDefaultLanguageId = 4;
		} else if (lang.startsWith("fr")) {
			deviceDefaultLanguageId = 5;
		}
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// List preferences are stored as strings and parsed here, so a stored value that is not
		// numeric throws NumberFormatException.
		AppSettings.listOrientation = Integer.parseInt(sharedPrefs.getString("list_orientation_preference",
				String.valueOf(AppSettings.listOrientation)));
		AppSettings.autoGet = sharedPrefs.getBoolean("toggle_autoget_preference", true);
		// Stored as "eco enabled", so the value is inverted into ecoDisabled; charaHidden below is
		// inverted the same way.
		AppSettings.ecoDisabled = !sharedPrefs.getBoolean("toggle_eco_preference", true);
		AppSettings.vibration =
				Integer.parseInt(sharedPrefs.getString("list_vibration_preference", String.valueOf(0)));
		// Chinese and Japanese locales and small screens default to the alternative tile style;
		// smallScreen must already be set, which onCreate does before calling this method.
		AppSettings.tileStyle =
				Integer.parseInt(sharedPrefs.getString(
						"list_tile_style_preference",
						String.valueOf((deviceDefaultLanguageId == 3 || deviceDefaultLanguageId == 2
								|| deviceDefaultLanguageId == 4 || smallScreen) ? TileStyles.tileStyleAlt
								: TileStyles.tileStyleDefault)));
		AppSettings.soundEffect = sharedPrefs.getBoolean("toggle_sound_effect_preference", false);
		AppSettings.userName = sharedPrefs.getString("text_user_name_preference", Build.DEVICE);
		AppSettings.language =
				Integer.parseInt(sharedPrefs.getString("list_langauge_preference",
						String.valueOf(deviceDefaultLanguageId)));
		AppSettings.playerPic = sharedPrefs.getString("text_player_pic_preference", "qboy2_h");
		AppSettings.tileColor =
				sharedPrefs.getString("list_tile_color_preference", String.valueOf(Color.rgb(52, 98, 172)));
		AppSettings.charaHidden = !sharedPrefs.getBoolean("toggle_display_chara_preference", false);
		AppSettings.wipeDiscard = sharedPrefs.getBoolean("toggle_wipe_discard_preference", true);
		AppSettings.gameRounds = Integer.parseInt(sharedPrefs.getString("list_game_rounds_preference", String.valueOf(8)));
		AppSettings.minFans = Integer.parseInt(sharedPrefs.getString("list_min_fans_preference", String.valueOf(3)));
		// onCreate reads this flag right after this call, both to go full screen and to pick the
		// default bitmap heights.
		AppSettings.hideNotificationBar = sharedPrefs.getBoolean("toggle_hide_notification_bar_preference", false);
		// Small screens are always held in landscape, whatever orientation the user chose.
		if (smallScreen) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			activity.setRequestedOrientation(AppSettings.listOrientation);
		}
		AppSettings.wallpaper = sharedPrefs.getString("text_wallpaper_preference", "bg_s");
		AppSettings.tileHint = sharedPrefs.getBoolean("toggle_display_tile_hint_preference", true);
		AppSettings.strongComputer = sharedPrefs.getBoolean("toggle_strong_computer_preference", true);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 5 comes from the preferences screen, and preferences are reloaded whatever
		// result code it returns.
		switch (requestCode) {
			case 5: {
				loadPreferences(this);
				if (resultCode == Activity.RESULT_OK) {
					// After refreshing the game view, the intent returned in data is started again
					// with the same request code; IS_RESTART is removed first, so the relaunched
					// activity does not carry the flag again.
					if (data.getBooleanExtra("IS_RESTART", false)) {
						MJ16Activity.gameView.refresh();
						MJ16Activity.gameView.invalidate();
						data.removeExtra("IS_RESTART");
						startActivityForResult(data, requestCode);
					} else if(data.getBooleanExtra("IS_RESTART_GAME", false)) {
						Intent intent = new Intent(getBaseContext(), MJ16Activity.class);
						// CLEAR_TOP brings the existing instance of this activity to the front and
						// closes the activities above it.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onConfigurationChanged(Configuration config) {
		// Matches the frame bitmap to the new orientation; display is already set because onCreate
		// has run.
		MJ16Activity.updateFrameBitmap();
		super.onConfigurationChanged(config);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		/*
		 * local data cap
		 */
		localDataCap = ItemStore.readFlag(MJ16Activity.this,
				"local_data_cap");
		// With the local data cap flag, tiers 1 to 10 of both threshold tables are replaced by
		// fixed five-step arrays. This happens in onCreate, so the change holds for the whole
		// process.
		if (localDataCap) {
			Thresholds.tiersPrimary[1] = new int[] {1, 2, 3, 5, 8};
			Thresholds.tiersPrimary[2] = new int[] {1, 3, 5, 8, 12};
			Thresholds.tiersPrimary[3] = new int[] {2, 4, 6, 9, 15};
			Thresholds.tiersPrimary[4] = new int[] {2, 6, 9, 12, 20};
			Thresholds.tiersPrimary[5] = new int[] {2, 6, 10, 15, 22};
			Thresholds.tiersPrimary[6] = new int[] {2, 7, 12, 20, 30};
			Thresholds.tiersPrimary[7] = new int[] {2, 10, 20, 32, 50};
			Thresholds.tiersPrimary[8] = new int[] {3, 15, 25, 40, 60};
			Thresholds.tiersPrimary[9] = new int[] {5, 15, 30, 50, 80};
			Thresholds.tiersPrimary[10] = new int[] {8, 20, 40, 70, 100};
			
			Thresholds.tiersSecondary[1] = new int[] {1, 2, 3, 5, 8};
			Thresholds.tiersSecondary[2] = new int[] {1, 3, 5, 8, 12};
			Thresholds.tiersSecondary[3] = new int[] {1, 4, 6, 9, 15};
			Thresholds.tiersSecondary[4] = new int[] {1, 6, 9, 12, 20};
			Thresholds.tiersSecondary[5] = new int[] {2, 6, 10, 15, 22};
			Thresholds.tiersSecondary[6] = new int[] {2, 7, 12, 20, 30};
			Thresholds.tiersSecondary[7] = new int[] {3, 10, 20, 32, 50};
			Thresholds.tiersSecondary[8] = new int[] {3, 15, 25, 40, 60};
			Thresholds.tiersSecondary[9] = new int[] {5, 15, 30, 50, 80};
			Thresholds.tiersSecondary[10] = new int[] {8, 20, 40, 70, 100};
		}
		
		// display must be set before updateFrameBitmap or getScreenDisplay is used.
		display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		// The telephony id is used first and ANDROID_ID when it is null; the chosen value is then
		// passed through AssetBitmaps.encode.
		deviceId = telephonyManager.getDeviceId();
		if (deviceId == null) {
			deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		try {
			deviceId = AssetBitmaps.encode(deviceId);
		} catch (UnsupportedEncodingException e) {
			// If encoding fails, a name-based UUID of the raw id bytes is used instead, so
			// deviceId still gets a value.
			deviceId = UUID.nameUUIDFromBytes(deviceId.getBytes()).toString();
		}
		int width = display.getWidth();
		int height = display.getHeight();
		if (width > height) {
			longSide = width;
			shortSide = height;
		} else {
			longSide = height;
			shortSide = width;
		}
		// For example, a 480x320 display has a long side of 480, so it is medium and not small,
		// while a 320x240 display is small.
		if (longSide <= 320) {
			smallScreen = true;			
		} else {
			smallScreen = false;
		}
		if (!smallScreen) {
			mediumScreen = (longSide <= 480);
		}
		
		// Must run after the screen class is set, because the tile-style default depends on
		// smallScreen, and before the window flags, which depend on hideNotificationBar.
		loadPreferences(this);
		wallpaperUnlocked = ("Y".equals(ItemStore.readString(this, "is_wallpaper_unlocked", "N")));
		
		if (AppSettings.hideNotificationBar) {
			// Android only accepts window features requested before setContentView, which is why
			// this comes before the layout is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		// Default sizes that initGameView compares against; a shown notification bar takes 38
		// pixels off the height in each orientation.
		portraitWidth = 480;
		portraitHeight = AppSettings.hideNotificationBar ? 640 : 602;
		landscapeWidth = 640;
		landscapeHeight = AppSettings.hideNotificationBar ? 480 : 442;
		bitmapWidth = portraitWidth;
		bitmapHeight = portraitHeight;
		
		rootLayout = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.main, null);
		// Shown until its size is known; initGameView then removes it.
		boardView = new BoardView(this, MJ16Activity.this);
		rootLayout.addView(boardView);
		setContentView(rootLayout);
		
		ticketCount = ItemStore.getCount(this, 0);
		// Stored as a string and parsed with Long.valueOf, which throws on a value that is not
		// numeric.
		lastTicketUpdate = Long.valueOf(ItemStore.readString(MJ16Activity.this, "last_ticket_update", "0"));
		TournamentActivity.initialize(MJ16Activity.this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Both items are added without titles; onPrepareOptionsMenu fills in the translated titles
		// each time the menu is shown.
		menu.add(0, 7, 0, null).setIcon(android.R.drawable.ic_menu_info_details);
		menu.add(0, 1, 0, null).setIcon(android.R.drawable.ic_menu_revert);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The search key is consumed so it has no effect here.
		if(keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back opens an exit confirmation, and returning true stops the default back handling
			// from finishing the activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(MJ16Activity.this);
			builder.setTitle(Strings.translate2("雀友麻雀"));
			builder.setMessage(Strings.translate2("離開遊戲") + "?");
			builder.setPositiveButton(Strings.translate2("是"), new ExitGameListener(MJ16Activity.this));
			builder.setNegativeButton(Strings.translate2("否"), new StayListener(MJ16Activity.this));
			builder.create().show();
			
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		
		switch (item.getItemId()) {
			case 0:
				startActivity(new Intent(this, InstructionActivity.class));
				result = true;
				break;
				
			case 1:
				// Ends the whole process at once rather than only finishing this activity.
				System.exit(0);
				result = true;
				break;
				
			case 5:
				startActivityForResult(new Intent(this, PreferencesActivity.class), 5);
				result = true;
				break;
				
			case 7:
				startActivity(new Intent(this, AboutActivity.class));
				
			default:
				break;
		}
		return result;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Titles are set every time the menu opens, so a change of language in preferences shows
		// up the next time.
		for (int i = 0; i < menu.size(); i++) {
			MenuItem m = menu.getItem(i);
			switch (m.getItemId()) {
				case 1:
					m.setTitle(Strings.translate2("離開"));
					break;
					
				case 7:
					m.setTitle(Strings.translate2("關於"));
					
				default:
					break;
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}
	
	/**
	 * The two listeners receive this activity and handle the yes and no answers.
	 */
	private void showRequestRatingDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(Strings.translate2("雀友麻雀"));
		builder.setMessage(Strings.translate2("發表評分，送你多個新背景！現在就為雀友麻雀評分嗎？"));
		builder.setPositiveButton(Strings.translate2("是"), new RateYesListener(this));
		builder.setNegativeButton(Strings.translate2("否"), new RateNoListener(this));
		builder.create().show();
	}
	
	/**
	 * Built like the rating dialog but with its own message and listeners; handleAction opens it
	 * for action -7.
	 */
	private void showRequestLikeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(Strings.translate2("雀友麻雀"));
		builder.setMessage(Strings.translate2("給我們一個 Facebook\"讚\"？\n(網頁開啟後請按一下頁上的\"讚\"按鈕方為完成)"));
		builder.setPositiveButton(Strings.translate2("是"), new FacebookYesListener(this));
		builder.setNegativeButton(Strings.translate2("否"), new FacebookNoListener(this));
		builder.create().show();
	}
	
}
