/*
 * Holds the user's settings as mutable static fields that every screen reads directly. Nothing
 * here saves them, so a change shows wherever the value is next read.
 */
package com.elvavik.android.games.mjfjpfree;

import android.content.pm.ActivityInfo;
import android.graphics.Color;

/**
 * The user's settings, shared by the whole app. MJ16Activity.loadPreferences fills them from the
 * saved preferences; the values here are the same defaults.
 */
public final class AppSettings {
	/** 1 English, 2 traditional Chinese, 3 simplified Chinese, 4 Japanese, 5 French. */
	public static int language = 1;
	/** An ActivityInfo.SCREEN_ORIENTATION_* value. */
	public static int listOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	/**
	 * 自動摸牌: TurnThread makes the person's draw itself when drawing is offered and no claim is.
	 */
	public static boolean autoGet = true;
	public static boolean ecoDisabled = false;
	public static int vibration = 0;
	public static int tileStyle = TileStyles.tileStyleDefault;
	public static boolean soundEffect = false;
	public static String userName = "";
	public static String playerPic = "qboy2_h";
	/** A colour int, as a string. */
	public static String tileColor = String.valueOf(Color.rgb(52, 98, 172));
	public static boolean charaHidden = true;
	/**
	 * 輕掃出牌: MahjongTableView.onTouchEvent discards a hand tile that is swiped up past its top
	 * edge.
	 */
	public static boolean wipeDiscard = true;
	/**
	 * The default number of hands a game lasts, shown on the rules screen.
	 */
	public static int gameRounds = 8;
	public static int minFans = 3;
	public static boolean hideNotificationBar = false;
	public static String wallpaper = "bg_s";
	/**
	 * 胡牌提示: on the person's turn, marks the hand tiles whose discard leaves the hand waiting.
	 */
	public static boolean tileHint = true;
	public static boolean strongComputer = true;
	/**
	 * Skips the PACE pause between computer moves.
	 */
	public static boolean fastMode = false;
	/** The value a new session hands to onPlayerChanged. */
	public static int startTurn = 0;
	/** The port a 連線: 網路 host listens on. */
	public static int networkPort = 7788;
	/** Where the game server of 連線: 伺服器 is (the stand-in in stubs/gameserver on this machine). */
	public static String gameServer = "localhost";
	public static int gameServerPort = 7789;
}
