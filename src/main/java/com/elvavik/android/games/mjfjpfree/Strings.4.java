package com.elvavik.android.games.mjfjpfree;

import android.graphics.Point;

import app.tiles.HandInfo;
import app.tiles.Player;
import app.tiles.Tile;
import app.tiles.TileNames;
import app.tiles.TileTable;

import com.elvavik.android.games.mjfjpfree.graphics.GameRound;
import com.elvavik.android.games.mjfjpfree.graphics.HandResult;
import java.util.Vector;

/**
 * String lookups and formatting for tiles, yaku and scores
 */
public final class Strings {
	private static GameRound gameState = new GameRound();

	// Some strings are represented as their index in this list
	private static final Vector lookupNames = new Vector();
	public static String label(final Player player) {
		return Strings.translateYakuName(player.getName());
	}
	/**
	 * Splits on "." and clears result before refilling it. A trailing piece that is empty or "\n"
	 * is dropped. Empty pieces from doubled dots fail the length check, and so do pieces longer
	 * than 3 characters. For example, "ab.cd..efgh" gives ab and cd.
	 */
	private static void splitCodes(final String data, final Vector result) {
		final String memberDelim = ".";
		int p1 = 0;
		int p2;
		final Vector work = new Vector();
		while ((p2 = data.indexOf(memberDelim, p1)) != -1) {
			work.addElement(data.substring(p1, p2));
			p1 = p2 + memberDelim.length();
		}
		String x = data.substring(p1);
		if (!x.equals("") && !x.equals("\n")) {
			work.addElement(x);
		}
		final String[] arr = new String[work.size()];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = (String) work.elementAt(i);
		}
		result.removeAllElements();
		for (int i = 0; i < arr.length; i++) {
			if (arr[i].length() > 0 && arr[i].length() <= 3) {
				result.addElement(arr[i]);
			}
		}
	}
	/**
	 * Adds to the shared gameState.tileCounts without resetting it first, so repeated calls
	 * accumulate. A 3-character code is looked up by its first two characters. Unknown codes and
	 * codes above 34 are skipped, so tileCounts must hold index 34.
	 */
	private static void countTiles(final Vector tiles) {
		for (int i = 0; i < tiles.size(); i++) {
			String tileCode = (String) tiles.elementAt(i);
			if (tileCode.length() == 3) {
				tileCode = tileCode.substring(0, 2);
			}
			final Tile tile = (Tile) TileTable.tileMap.get(tileCode);
			if (tile != null && tile.getCode() <= 34) {
				gameState.tileCounts[tile.getCode()]++;
			}
		}
	}
	/**
	 * Exchange sort, ascending by k. Every swap is mirrored in v so the pairs stay aligned, and v
	 * must be at least as long as k. It is not stable: k = {2, 2, 1} ends with the two equal keys'
	 * values in reverse order.
	 */
	public static void sortPaired(final int[] k, final int[] v) {
		int tmp;
		for (int i = 0; i < k.length - 1; i++) {
			for (int j = i + 1; j < k.length; j++) {
				if (k[i] > k[j]) {
					tmp = k[i];
					k[i] = k[j];
					k[j] = tmp;
					tmp = v[i];
					v[i] = v[j];
					v[j] = tmp;
				}
			}
		}
	}

	/**
	 * The ratio is computed in float before multiplying, and the result is truncated toward zero.
	 * For example, value 100 at 480 over 320 gives 150. origScreen must be nonzero.
	 */
	public static int scale(final int value, final int curScreen,
			final int origScreen) {
		return (int) ((float) curScreen / origScreen * value);
	}
	/**
	 * Checks run from highest to lowest, so the first match wins. Double yakuman comes first, then
	 * han 13, 11, 8 and 6 and up, then a mangan label for han 5, han 4 with at least 40 fu, or han
	 * 3 with at least 70 fu. Languages 2 to 4 use these labels; every other language only gets
	 * "Double Yakuman" or plain points. For example, han 4 with fu 40 gives the mangan label in
	 * languages 2 to 4 but "4 pts 40 fu" otherwise.
	 */
	public static String hanText(final HandResult hand) {
		if (AppSettings.language == 2) {
			return hand.doubleYaku ? "\u96d9\u5f79\u6eff"
					: hand.han >= 13 ? "\u5f79\u6eff"
							: hand.han >= 11 ? "\u4e09\u500d\u6eff"
									: hand.han >= 8 ? "\u500d\u6eff"
											: hand.han >= 6 ? "\u8df3\u6eff"
													: hand.han == 5
															|| hand.han == 4
																	&& hand.fu >= 40
															|| hand.han == 3
																	&& hand.fu >= 70 ? "\u6eff\u8cab"
																	: hand.han
																			+ "\u756a"
																			+ hand.fu
																			+ "\u7b26";
		} else if (AppSettings.language == 3) {
			return hand.doubleYaku ? "\u53cc\u5f79\u6ee1"
					: hand.han >= 13 ? "\u5f79\u6ee1"
							: hand.han >= 11 ? "\u4e09\u500d\u6ee1"
									: hand.han >= 8 ? "\u500d\u6ee1" : hand.han >= 6 ? "\u8df3\u6ee1"
											: hand.han == 5 || hand.han == 4
													&& hand.fu >= 40 || hand.han == 3
													&& hand.fu >= 70 ? "\u6ee1\u8d2f" : hand.han
													+ "\u756a" + hand.fu + "\u7b26";
		} else if (AppSettings.language == 4) {
			return hand.doubleYaku ? "\u30c0\u30d6\u30eb\u5f79\u6e80"
					: hand.han >= 13 ? "\u5f79\u6e80"
							: hand.han >= 11 ? "\u4e09\u500d\u6e80"
									: hand.han >= 8 ? "\u500d\u6e80" : hand.han >= 6 ? "\u8df3\u6e80"
											: hand.han == 5 || hand.han == 4
													&& hand.fu >= 40 || hand.han == 3
													&& hand.fu >= 70 ? "\u6e80\u8cab" : hand.han
													+ "\u7ffb" + hand.fu + "\u7b26";
		} else {
			return hand.doubleYaku ? "Double Yakuman" : hand.han + " pt"
					+ (hand.han > 1 ? "s" : "") + " " + hand.fu + " fu";
		}
	}

	/**
	 * Prefix tests run in order and the first match wins, except "sp2", which needs an exact name.
	 * With no match and level <= 0 this returns null, so callers must handle null.
	 */
	public static String yakuKey(final String name, final int level) {
		if (name.startsWith("\u81ea\u6478") || name.startsWith("\u4e0d\u6c42\u4eba")
				|| name.startsWith("\u9580\u6e05\u81ea\u6478")) {
			return "chimo";
		} else if (name.startsWith("\u5999\u624b\u56de\u6625")
				|| name.startsWith("\u6d77\u5e95\u6478\u6708")) {
			return "chimo3";
		} else if (name.startsWith("\u69d3\u4e0a\u69d3\u81ea\u6478")) {
			return "chimo2";
		} else if (name.startsWith("\u4e8c\u5341\u4e8c\u7f85\u6f22")
				|| name.startsWith("\u56db\u69d3") || name.startsWith("\u5341\u516b\u7f85\u6f22")
				|| name.startsWith("\u4e00\u8272\u56db\u540c\u9806")
				|| name.startsWith("\u56db\u9023\u592a\u5bf6")
				|| name.startsWith("\u570b\u58eb\u5341\u4e09\u9762\u807d")
				|| name.startsWith("\u7d14\u6b63\u4e5d\u84ee\u5bf6\u71c8")
				|| name.startsWith("\u56db\u6697\u523b\u55ae\u9a0e")) {
			return "sp1";
		} else if (name.equals("\u6436\u69d3")) {
			return "sp2";
		} else if (name.startsWith("\u6d77\u5e95\u6488\u6708")
				|| name.startsWith("\u6cb3\u5e95\u6488\u9b5a")) {
			return "sp3";
		} else if (name.startsWith("\u5dba\u4e0a\u958b\u82b1")
				|| name.startsWith("\u69d3\u4e0a\u958b\u82b1")) {
			return "sp4";
		} else if (name.startsWith("\u5c0f\u82b1\u7cca") || name.startsWith("\u4e03\u96bb\u82b1\u7cca")) {
			return "sp5";
		} else if (name.startsWith("\u516b\u4ed9\u904e\u6d77") || name.startsWith("\u516b\u96bb\u82b1\u7cca")) {
			return "sp6";
		} else if (name.startsWith("\u96de\u7cca") || name.startsWith("\u7121\u756a\u548c")) {
			return "sp7";
		} else if (name.startsWith("\u5929\u7cca") || name.startsWith("\u5730\u7cca")
				|| name.startsWith("\u5929\u548c") || name.startsWith("\u5730\u548c")) {
			return "sp8";
		} else if (level > 0) {
			return "level" + level;
		} else {
			return null;
		}

	}

	public static String getLangSuffix() {
		String suffix;
		switch (AppSettings.language) {
			default:
				suffix = "";
				break;
			case 2:
				suffix = "_big5";
				break;
			case 3:
				suffix = "_gb";
				break;
			case 4:
				suffix = "_jp";
				break;
			case 5:
				suffix = "_fr";
				break;
		}
		return suffix;
	}
	/**
	 * Winds 0 to 3 only; any other value gives "".
	 */
	public static String windName(final int wind) {
		String str;
		switch (wind) {
			default:
				str = "";
				break;
			case 0:
				str = Strings.translate2("\u6771");
				break;
			case 1:
				str = Strings.translate2("\u5357");
				break;
			case 2:
				str = Strings.translate2("\u897f");
				break;
			case 3:
				str = Strings.translate2("\u5317");
				break;
		}
		return str;
	}

	/**
	 * Only the exact values 13, 11, 8, 6, 5 and 99 have labels, with 99 meaning double yakuman.
	 * Any other value gives "", unlike the ranges used in hanText.
	 */
	public static String limitName(final int limit) {
		if (AppSettings.language == 2) {
			switch (limit) {
				default:
					return "";
				case 13:
					return "\u5f79\u6eff";
				case 11:
					return "\u4e09\u500d\u6eff";
				case 8:
					return "\u500d\u6eff";
				case 6:
					return "\u8df3\u6eff";
				case 5:
					return "\u6eff\u8cab";
				case 99:
					return "\u96d9\u5f79\u6eff";
			}
		} else if (AppSettings.language == 3) {
			switch (limit) {
				default:
					return "";
				case 13:
					return "\u5f79\u6ee1";
				case 11:
					return "\u4e09\u500d\u6ee1";
				case 8:
					return "\u500d\u6ee1";
				case 6:
					return "\u8df3\u6ee1";
				case 5:
					return "\u6ee1\u8d2f";
				case 99:
					return "\u53cc\u5f79\u6ee1";
			}
		} else if (AppSettings.language == 4) {
			switch (limit) {
				default:
					return "";
				case 13:
					return "\u5f79\u6e80";
				case 11:
					return "\u4e09\u500d\u6e80";
				case 8:
					return "\u500d\u6e80";
				case 6:
					return "\u8df3\u6e80";
				case 5:
					return "\u6e80\u8cab";
				case 99:
					return "\u30c0\u30d6\u30eb\u5f79\u6e80";
			}
		} else {
			switch (limit) {
				default:
					return "";
				case 13:
					return "Yakuman";
				case 11:
					return "Sanbaiman";
				case 8:
					return "Baiman";
				case 6:
					return "Haneman";
				case 5:
					return "Mangan";
				case 99:
					return "Double Yakuman";
			}
		}
	}

	private static String indexOrName(final String name) {
		final int index = lookupNames.indexOf(name);
		return index != -1 ? String.valueOf(index) : name;
	}

	/**
	 * "BK" and "-" both return 0, the same index as codes[0]. An unknown code returns -1.
	 */
	public static int indexOfTile(final String code) {
		int i = 0;
		if (code.equals("BK") || code.equals("-")) {
			return i;
		}
		for (i = 0; i < TileNames.codes.length; i++) {
			if (TileNames.codes[i].equals(code)) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * code must be present in tileMap, or tile is null here. Suits above 4 share row 4.
	 */
	public static Point tilePosition(final String code) {
		final Tile tile = (Tile) TileTable.tileMap.get(code);
		int n = tile.getSuit();
		if (n > 4) {
			n = 4;
		}
		int i = 0;
		// column within the suit's row
		switch (n) {
			case 0:
				i = tile.getCode() - 1;
				break;
			case 1:
				i = tile.getCode() - 10;
				break;
			case 2:
				i = tile.getCode() - 19;
				break;
			case 3:
				i = tile.getCode() - 28;
				break;
			case 4:
				i = tile.getCode() - 35;
				break;
		}
		final Point pt = new Point();
		pt.x = i;
		pt.y = n;
		return pt;
	}

	/**
	 * Names must match exactly. The rank runs from 11 down to 1, and any unlisted name gives 0.
	 */
	public static int yakuIndex(final String name) {
		return name.equals("\u56db\u69d3\u5b50") || name.equals("\u4e5d\u84ee\u5bf6\u71c8") ? 11
				: name.equals("\u5927\u56db\u559c") || name.equals("\u6e05\u8001\u982d") ? 10
						: name.equals("\u5c0f\u56db\u559c") || name.equals("\u7da0\u4e00\u8272")
								|| name.equals("\u5b57\u4e00\u8272")
								|| name.equals("\u570b\u58eb\u7121\u96d9") ? 9
								: name.equals("\u56db\u6697\u523b") || name.equals("\u5927\u4e09\u5143") ? 8
										: name.equals("\u96d9\u7acb\u76f4")
												|| name.equals("\u5c0f\u4e09\u5143")
												|| name.equals("\u4e8c\u76c3\u53e3")
												|| name.equals("\u4e09\u69d3\u5b50") ? 7
												: name.equals("\u6e05\u4e00\u8272")
														|| name.equals("\u4e09\u8272\u540c\u523b")
														|| name.equals("\u4e09\u6697\u523b") ? 6
														: name.equals("\u6df7\u8001\u982d")
																|| name.equals("\u7d14\u5168\u5e36\u4e48") ? 5
																: name.equals("\u4e03\u5c0d\u5b50")
																		|| name.equals("\u4e09\u8272\u540c\u9806") ? 4
																		: name.equals("\u5c0d\u5c0d\u548c")
																				|| name.equals("\u5168\u5e36\u4e48") ? 3
																				: name
																						.equals("\u6df7\u4e00\u8272")
																						|| name.equals("\u5e73\u548c")
																						|| name.equals("\u4e00\u6c23\u901a\u8cab") ? 2
																						: name
																								.equals("\u7acb\u76f4")
																								|| name
																										.equals("\u4e00\u767c")
																								|| name
																										.equals("\u4e00\u76c3\u53e3")
																								|| name
																										.equals("\u65b7\u4e48\u4e5d") ? 1
																										: 0;
	}

}
