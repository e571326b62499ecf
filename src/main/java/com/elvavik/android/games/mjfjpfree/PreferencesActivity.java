/*
 * Builds the whole preference screen in code rather than from XML. onCreate adds each item through
 * add, or through list for choice items, and both register this activity as the change listener.
 * onPreferenceChange and onActivityResult both end the screen through finishWith, which hands a
 * flag back to the caller.
 */
package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.elvavik.android.games.mjfjpfree.admin.MJColorPicker;

import java.util.Arrays;

/**
 * 設定: the settings screen. It shows every setting MJ16Activity.loadPreferences reads, under its
 * keys and defaults (lists stored as strings). A change of language or tile style, or a return
 * from the tile colour picker, answers IS_RESTART (the title screen redraws and opens this screen
 * again); a change of orientation or full screen answers IS_RESTART_GAME (the app restarts).
 */
public class PreferencesActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener,
		Preference.OnPreferenceClickListener {
	/**
	 * A change to any key here ends the screen with IS_RESTART, and a change to any key in the
	 * next array ends it with IS_RESTART_GAME. A key in neither array is saved and the screen
	 * stays open.
	 */
	private static final String[] RESTART_KEYS = { "list_langauge_preference", "list_tile_style_preference" };
	private static final String[] RESTART_GAME_KEYS = { "list_orientation_preference",
			"toggle_hide_notification_bar_preference" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Strings.translate2("設定"));
		// The screen is built fresh on every onCreate, so each label is translated with the
		// language in force at that moment.
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		EditTextPreference name = new EditTextPreference(this);
		add(screen, name, "text_user_name_preference", "玩家名字", AppSettings.userName);
		// An edit-text item shows no value by itself. The summary starts as the current name, and
		// onPreferenceChange updates it.
		name.setSummary(AppSettings.userName);
		add(screen, new CheckBoxPreference(this), "toggle_autoget_preference", "自動摸牌", true);
		add(screen, new CheckBoxPreference(this), "toggle_eco_preference", "動畫效果", true);
		add(screen, new CheckBoxPreference(this), "toggle_sound_effect_preference", "音效", false);
		list(screen, "list_vibration_preference", "震動", "0", new String[] { "否", "是" }, "0", "1");
		// Stored values are TileStyles constants as strings ("0" and "1"), while the shown entries
		// are "1" and "2".
		list(screen, "list_tile_style_preference", "麻雀牌風格", String.valueOf(AppSettings.tileStyle),
				new String[] { "1", "2" }, String.valueOf(TileStyles.tileStyleDefault), String.valueOf(TileStyles.tileStyleAlt));
		// MJColorPicker stores the colour under this key.
		Preference color = new Preference(this);
		color.setKey("list_tile_color_preference");
		color.setTitle(Strings.translate2("麻雀牌顏色"));
		color.setOnPreferenceClickListener(this);
		screen.addPreference(color);
		add(screen, new CheckBoxPreference(this), "toggle_display_chara_preference", "不要顯示動畫角色", false);
		// With a single entry, this list can only hold "qboy2_h".
		list(screen, "text_player_pic_preference", "頭像", "qboy2_h", new String[] { "qboy2_h" }, "qboy2_h");
		list(screen, "list_orientation_preference", "畫面顯示方向", String.valueOf(AppSettings.listOrientation),
				new String[] { "橫向", "直向" }, String.valueOf(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
				String.valueOf(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
		add(screen, new CheckBoxPreference(this), "toggle_hide_notification_bar_preference", "以全屏幕進行游戲", false);
		list(screen, "list_langauge_preference", "語言", String.valueOf(AppSettings.language),
				new String[] { "English", "繁體中文", "简体中文", "日本語", "Français" }, "1", "2", "3", "4", "5");
		// A stored value of "4" means 東風戰 and "8" means 東南戰. The entries are labels and the values
		// are round counts.
		list(screen, "list_game_rounds_preference", "每局盤數", "8", new String[] { "東風戰", "東南戰" }, "4", "8");
		list(screen, "list_min_fans_preference", "起胡番數", "3", new String[] { "1", "2", "3" }, "1", "2", "3");
		// The extra wallpapers are the reward of the rating dialog (is_wallpaper_unlocked).
		String[] wallpapers = getResources().getStringArray(R.array.wallpaper_values);
		// While locked, only the first wallpaper value stays. The stored default "bg_s" is kept
		// whether or not it is in the list.
		if (!MJ16Activity.wallpaperUnlocked) {
			wallpapers = new String[] { wallpapers[0] };
		}
		// Example: with four unlocked values where the third is "random_bg_s", the names are 背景 1,
		// 背景 2, 隨機, 背景 4, so the number follows the position, not the value.
		String[] wallpaperNames = new String[wallpapers.length];
		for (int i = 0; i < wallpapers.length; i++) {
			wallpaperNames[i] = wallpapers[i].equals("random_bg_s") ? "隨機" : Strings.translate2("背景") + " " + (i + 1);
		}
		list(screen, "text_wallpaper_preference", "背景", "bg_s", wallpaperNames, wallpapers);
		add(screen, new CheckBoxPreference(this), "toggle_display_tile_hint_preference", "胡牌提示", true);
		add(screen, new CheckBoxPreference(this), "toggle_strong_computer_preference", "較強的電腦玩家", true);
		add(screen, new CheckBoxPreference(this), "toggle_wipe_discard_preference", "輕掃出牌", true);
		setPreferenceScreen(screen);
	}

	/**
	 * Every item goes through here, so each one has its key, a translated title and a default, and
	 * reports changes to onPreferenceChange.
	 */
	private void add(PreferenceScreen screen, Preference preference, String key, String label, Object defaultValue) {
		preference.setKey(key);
		preference.setTitle(Strings.translate2(label));
		preference.setDefaultValue(defaultValue);
		preference.setOnPreferenceChangeListener(this);
		screen.addPreference(preference);
	}

	/** A list whose entries are translated labels and whose values are stored as strings. */
	private void list(PreferenceScreen screen, String key, String label, String defaultValue, String[] entries,
			String... values) {
		ListPreference preference = new ListPreference(this);
		// The entries array is translated in place, so the caller's array is changed.
		for (int i = 0; i < entries.length; i++) {
			entries[i] = Strings.translate2(entries[i]);
		}
		preference.setEntries(entries);
		preference.setEntryValues(values);
		preference.setDialogTitle(Strings.translate2(label));
		// A ListPreference replaces "%s" with the chosen entry, so the summary shows the current
		// choice.
		preference.setSummary("%s");
		add(screen, preference, key, label, defaultValue);
	}

	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Only the name is an EditTextPreference, so only its summary is refreshed here.
		if (preference instanceof EditTextPreference) {
			preference.setSummary((String) newValue);
		}
		// finishWith is called before returning true. The framework still saves the new value,
		// because true accepts it.
		if (Arrays.asList(RESTART_KEYS).contains(preference.getKey())) {
			finishWith("IS_RESTART");
		} else if (Arrays.asList(RESTART_GAME_KEYS).contains(preference.getKey())) {
			finishWith("IS_RESTART_GAME");
		}
		return true;
	}

	/** 麻雀牌顏色: the picker draws with the table's tile bitmaps. */
	public boolean onPreferenceClick(Preference preference) {
		// The tile bitmaps are loaded before the picker starts, so they are ready when it draws.
		MahjongTableView.loadTileBitmaps(this);
		startActivityForResult(new Intent(this, MJColorPicker.class), 0);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every return from the picker, whether confirmed or cancelled, ends this screen with
		// IS_RESTART, since request 0 is the only one made.
		finishWith("IS_RESTART");
	}

	/** The intent handed back is this screen's own, so the title screen can open it again. */
	private void finishWith(String extra) {
		// The result is always RESULT_OK, and only the extra's name tells the two kinds of restart
		// apart.
		setResult(Activity.RESULT_OK, new Intent(this, PreferencesActivity.class).putExtra(extra, true));
		finish();
	}
}
