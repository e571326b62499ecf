/*
 * Turns game data into display text, and moves a round's state between its live objects and a
 * shared GameState through JSON. The translate methods pick a branch by AppSettings.language and
 * map fixed source strings to that language's text. An unmatched input comes back as given, except
 * that some branches append a space. updateGameState drives the data path: toGameInfoJson reads
 * the round into a JSONObject whose keys are indexes into lookupNames, the result is kept in
 * lastGameInfo, and loadGameState parses it back into the single static gameState. Tile lists
 * travel as dot-joined codes that splitCodes breaks apart and countTiles tallies into
 * gameState.tileCounts.
 */
package com.elvavik.android.games.mjfjpfree;

import android.graphics.Point;

import app.tiles.HandInfo;
import app.tiles.Player;
import app.tiles.Tile;
import app.tiles.TileNames;
import app.tiles.TileTable;
import app.tiles.TileUtils;

import mahjong.hand.HandScore;
import mahjong.hand.MahjongHand;
import mahjong.session.RoundState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elvavik.android.games.mjfjpfree.model.GameState;
import com.elvavik.android.games.mjfjpfree.model.HandResult;
import com.elvavik.android.games.mjfjpfree.util.AssetBitmaps;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * String lookups and formatting for tiles, yaku and scores, the translation tables of the UI
 * texts, and the JSON state of a round. Every member is static, so this state is shared by the
 * whole process.
 */
public final class Strings {
	/**
	 * Position in this table is the JSON key, because indexOrName writes the decimal index of a
	 * name. So currentWind is stored as "0", and isDoubleYakuMan, the last of the 69 entries, is
	 * stored as "68". Appending a name keeps every existing key stable. Inserting or removing an
	 * entry shifts all later indexes, and JSON written before the change would then be read under
	 * the wrong names by loadGameState.
	 */
	private static final Vector<String> lookupNames = new Vector<String>();

    /**
     * Holds the wrapped JSON from the most recent successful build made through updateGameState.
     * It stays null until the first such call. It is public, so any code can read or replace it
     * between updates.
     */
    public static JSONObject lastGameInfo = null;

    /**
     * The single GameState of the process. loadGameState overwrites its fields in place, and both
     * loaders hand back this same reference, so every caller holding it sees the changes of later
     * loads. updateGameState also uses this object as the lock for the load step.
     */
    private static GameState gameState = new GameState();

	static {
		// Runs once when the class is loaded, before any key lookup can happen. The order of these
		// calls fixes each name's index, which equals its position counted from zero. For example,
		// loser is 10, name is 14 and playerInfo is 24.
		lookupNames.add("currentWind");
		lookupNames.add("currentRound");
		lookupNames.add("minFans");
		lookupNames.add("startHost");
		lookupNames.add("currentHost");
		lookupNames.add("currentCircle");
		lookupNames.add("lastAction");
		lookupNames.add("activeCardOwner");
		lookupNames.add("consecutiveHost");
		lookupNames.add("remainingCardCount");
		lookupNames.add("loser");
		lookupNames.add("isGameOver");
		lookupNames.add("lastActiveCard");
		lookupNames.add("playedCards");
		lookupNames.add("name");
		lookupNames.add("money");
		lookupNames.add("isActive");
		lookupNames.add("tileText");
		lookupNames.add("privateGongTiles");
		lookupNames.add("tileCount");
		lookupNames.add("flowers");
		lookupNames.add("exposedTiles");
		lookupNames.add("listenType");
		lookupNames.add("pseudoActivePlayer");
		lookupNames.add("playerInfo");
		lookupNames.add("unMaskedExposedTiles");
		lookupNames.add("canWu");
		lookupNames.add("canGongTiles");
		lookupNames.add("canPong");
		lookupNames.add("canShungType");
		lookupNames.add("canGetTile");
		lookupNames.add("canGiveup");
		lookupNames.add("canListenType");
		lookupNames.add("prohibitedTiles");
		lookupNames.add("controlBlock");
		lookupNames.add("desc");
		lookupNames.add("fan");
		lookupNames.add("rankingFan");
		lookupNames.add("count");
		lookupNames.add("isCompoundFans");
		lookupNames.add("unqualifiedFanVect");
		lookupNames.add("winningHand");
		lookupNames.add("winner");
		// This second "loser" sits at index 43, but indexOf stops at the first match. Every
		// "loser" key, at the top level and inside each winner object, is therefore written and
		// read as "10". The two uses do not collide because they live in different JSON objects.
		lookupNames.add("loser");
		lookupNames.add("forPlayer");
		lookupNames.add("responsiblePlayer");
		lookupNames.add("money0");
		lookupNames.add("money1");
		lookupNames.add("money2");
		lookupNames.add("money3");
		lookupNames.add("isRobGong");
		lookupNames.add("winningFanVect");
		lookupNames.add("totalFans");
		lookupNames.add("playedTiles");
		lookupNames.add("japaneseMJDetail");
		lookupNames.add("doraTiles");
		lookupNames.add("fuInfo");
		// The four penalty and four isTenpai entries are found through names built as "penalty" +
		// i and "isTenpai" + i. Seat 0 maps to "57" and "61", and seat 3 maps to "60" and "64". A
		// name for a fifth seat would match no entry and would be written as the plain string.
		lookupNames.add("penalty0");
		lookupNames.add("penalty1");
		lookupNames.add("penalty2");
		lookupNames.add("penalty3");
		lookupNames.add("isTenpai0");
		lookupNames.add("isTenpai1");
		lookupNames.add("isTenpai2");
		lookupNames.add("isTenpai3");
		lookupNames.add("riichiJackpot");
		lookupNames.add("hostJackpot");
		lookupNames.add("isNextHost");
		lookupNames.add("isDoubleYakuMan");
	}

	// Maps a fan name to the selected language; Japanese names get no trailing space.
	public static String translateFanName(String name) {
		// Language 1 replaces a known fan name with English. Tests use exact equals, and the first
		// hit wins. A name matched by no test keeps its text but still gets the space appended
		// after the chain. A null name throws NullPointerException at the first equals in this
		// branch and in the other three translating branches. A language value with no branch
		// returns null unchanged.
		if(AppSettings.language==1) {
			if(name.equals("四風會"))
				name = "Big Four Winds";
			else if(name.equals("大三元"))
				name = "Big Three Dragons";
			else if(name.equals("綠一色"))
				name = "All Greens";
			else if(name.equals("九蓮寶燈"))
				name = "Nine Gates";
			else if(name.equals("四槓"))
				name = "Four Kongs";
			else if(name.equals("連七對"))
				name = "Seven Shifted Pairs";
			else if(name.equals("十三么"))
				name = "Thirteen Orphans";
			else if(name.equals("清么九"))
				name = "All Terminals";
			else if(name.equals("小四風會"))
				name = "Little Four Winds";
			else if(name.equals("小三元"))
				name = "Little Three Dragons";
			else if(name.equals("字一色"))
				name = "All Honor";
			else if(name.equals("四暗刻"))
				name = "Four Concealed Pungs";
			else if(name.equals("一色雙龍會"))
				name = "Pure Terminal Chows";
			else if(name.equals("一色四同順"))
				name = "Quadruple Chow";
			else if(name.equals("一色四節高"))
				name = "Four Pure Shifted Pungs";
			else if(name.equals("一色四步高"))
				name = "Four Pure Shifted Chows";
			else if(name.equals("三槓"))
				name = "Three Kongs";
			else if(name.equals("混么九"))
				name = "All Terminals and Honors";
			else if(name.equals("七對"))
				name = "Seven Pairs";
			else if(name.equals("七星不靠"))
				name = "Greater Honors and Knitted Tiles";
			else if(name.equals("全雙刻"))
				name = "All Even Pungs";
			else if(name.equals("清一色"))
				name = "Full Flush";
			else if(name.equals("一色三同順"))
				name = "Pure Triple Chow";
			else if(name.equals("一色三節高"))
				name = "Pure Shifted Pungs";
			else if(name.equals("全大"))
				name = "Upper Tiles";
			else if(name.equals("全中"))
				name = "Middle Tiles";
			else if(name.equals("全小"))
				name = "Lower Tiles";
			else if(name.equals("清龍"))
				name = "Pure Straight";
			else if(name.equals("三色雙龍會"))
				name = "Three-Suited Terminal Chows";
			else if(name.equals("一色三步高"))
				name = "Pure Shifted Chows";
			else if(name.equals("全帶五"))
				name = "All Fives";
			else if(name.equals("三同刻"))
				name = "Triple Pung";
			else if(name.equals("三暗刻"))
				name = "Three Concealed Pungs";
			else if(name.equals("全不靠"))
				name = "Lesser Honors and Knitted Tiles";
			else if(name.equals("組合龍"))
				name = "Knitted Straight";
			else if(name.equals("大於五"))
				name = "Upper Five";
			else if(name.equals("小於五"))
				name = "Lower Five";
			else if(name.equals("三風刻"))
				name = "Big Three Winds";
			else if(name.equals("花龍"))
				name = "Mixed Straight";
			else if(name.equals("推不倒"))
				name = "Reversible Tiles";
			else if(name.equals("三色三同順"))
				name = "Mixed Triple Chow";
			else if(name.equals("三色三節高"))
				name = "Mixed Shifted Pungs";
			else if(name.equals("無番和"))
				name = "Chicken Hand";
			else if(name.equals("妙手回春"))
				name = "Last Tile Draw";
			else if(name.equals("海底撈月"))
				name = "Last Tile Claim";
			else if(name.equals("槓上開花"))
				name = "Out with Replacement Tile";
			else if(name.equals("搶槓"))
				name = "Robbing The Kong";
			else if(name.equals("雙暗槓"))
				name = "Two Concealed Kongs";
			else if(name.equals("碰碰和"))
				name = "All Pungs";
			else if(name.equals("混一色"))
				name = "Half Flush";
			else if(name.equals("三色三步高"))
				name = "Mixed Shifted Chows";
			else if(name.equals("五門齊"))
				name = "All Types";
			else if(name.equals("全求人"))
				name = "Melded Hand";
			else if(name.equals("雙箭刻"))
				name = "Two Dragons Pungs";
			else if(name.equals("全帶么"))
				name = "Outside Hand";
			else if(name.equals("不求人"))
				name = "Fully Concealed Hand";
			else if(name.equals("雙槓"))
				name = "Two Melded Kongs";
			else if(name.equals("和絕張"))
				name = "Last Tile";
			else if(name.equals("箭刻"))
				name = "Dragon Pung";
			else if(name.equals("圈風刻"))
				name = "Prevalent Wind";
			else if(name.equals("門風刻"))
				name = "Seat Wind";
			else if(name.equals("門前清"))
				name = "Concealed Hand";
			else if(name.equals("平和"))
				name = "All Chows";
			else if(name.equals("四歸一"))
				name = "Tile Hog";
			else if(name.equals("雙同刻"))
				name = "Double Pung";
			else if(name.equals("雙暗刻"))
				name = "Two Concealed Pungs";
			else if(name.equals("暗槓"))
				name = "Concealed Kong";
			else if(name.equals("斷么"))
				name = "All Simples";
			else if(name.equals("一般高"))
				name = "Pure Double Chow";
			else if(name.equals("喜雙逢"))
				name = "Mixed Double Chow";
			else if(name.equals("連六"))
				name = "Short Straight";
			else if(name.equals("老少副"))
				name = "Two Terminal Chows";
			else if(name.equals("么九刻"))
				name = "Pung of Terminals or Honors";
			else if(name.equals("明槓"))
				name = "Melded Kong";
			else if(name.equals("缺一門"))
				name = "One Voided Suit";
			else if(name.equals("無字"))
				name = "No Honors";
			else if(name.equals("邊張"))
				name = "Edge Wait";
			else if(name.equals("坎張"))
				name = "Closed Wait";
			else if(name.equals("單調將"))
				name = "Single Waiting";
			else if(name.equals("自摸"))
				name = "Self-Drawn";
			else if(name.equals("花牌"))
				name = "Flower Tile";
			else if(name.equals("一炮雙響"))
				name = "Double-winner";
			else if(name.equals("一炮三響"))
				name = "Triple-winner";
			// The space is added whether or not a test matched. An unlisted name "X" therefore
			// comes back as "X ", and every result of this branch is one character longer than the
			// text it maps to.
			name += " ";
		}
		else if(AppSettings.language==3) {
			// Language 3 maps to simplified characters. Many entries return text identical to
			// their key, and those results still gain the trailing space added after the chain,
			// just like converted names.
			if(name.equals("四風會"))
				name = "四风会";
			else if(name.equals("大三元"))
				name = "大三元";
			else if(name.equals("綠一色"))
				name = "绿一色";
			else if(name.equals("九蓮寶燈"))
				name = "九莲宝灯";
			else if(name.equals("四槓"))
				name = "四杠";
			else if(name.equals("連七對"))
				name = "连七对";
			else if(name.equals("十三么"))
				name = "十三么";
			else if(name.equals("清么九"))
				name = "清么九";
			else if(name.equals("小四風會"))
				name = "小四风会";
			else if(name.equals("小三元"))
				name = "小三元";
			else if(name.equals("字一色"))
				name = "字一色";
			else if(name.equals("四暗刻"))
				name = "四暗刻";
			else if(name.equals("一色雙龍會"))
				name = "一色双龙会";
			else if(name.equals("一色四同順"))
				name = "一色四同顺";
			else if(name.equals("一色四節高"))
				name = "一色四节高";
			else if(name.equals("一色四步高"))
				name = "一色四步高";
			else if(name.equals("三槓"))
				name = "三杠";
			else if(name.equals("混么九"))
				name = "混么九";
			else if(name.equals("七對"))
				name = "七对";
			else if(name.equals("七星不靠"))
				name = "七星不靠";
			else if(name.equals("全雙刻"))
				name = "全双刻";
			else if(name.equals("清一色"))
				name = "清一色";
			else if(name.equals("一色三同順"))
				name = "一色三同顺";
			else if(name.equals("一色三節高"))
				name = "一色三节高";
			else if(name.equals("全大"))
				name = "全大";
			else if(name.equals("全中"))
				name = "全中";
			else if(name.equals("全小"))
				name = "全小";
			else if(name.equals("清龍"))
				name = "清龙";
			else if(name.equals("三色雙龍會"))
				name = "三色双龙会";
			else if(name.equals("一色三步高"))
				name = "一色三步高";
			else if(name.equals("全帶五"))
				name = "全带五";
			else if(name.equals("三同刻"))
				name = "三同刻";
			else if(name.equals("三暗刻"))
				name = "三暗刻";
			else if(name.equals("全不靠"))
				name = "全不靠";
			else if(name.equals("組合龍"))
				name = "组合龙";
			else if(name.equals("大於五"))
				name = "大於五";
			else if(name.equals("小於五"))
				name = "小於五";
			else if(name.equals("三風刻"))
				name = "三风刻";
			else if(name.equals("花龍"))
				name = "花龙";
			else if(name.equals("推不倒"))
				name = "推不倒";
			else if(name.equals("三色三同順"))
				name = "三色三同顺";
			else if(name.equals("三色三節高"))
				name = "三色三节高";
			else if(name.equals("無番和"))
				name = "无番和";
			else if(name.equals("妙手回春"))
				name = "妙手回春";
			else if(name.equals("海底撈月"))
				name = "海底捞月";
			else if(name.equals("槓上開花"))
				name = "杠上开花";
			else if(name.equals("搶槓"))
				name = "抢杠";
			else if(name.equals("雙暗槓"))
				name = "双暗杠";
			else if(name.equals("碰碰和"))
				name = "碰碰和";
			else if(name.equals("混一色"))
				name = "混一色";
			else if(name.equals("三色三步高"))
				name = "三色三步高";
			else if(name.equals("五門齊"))
				name = "五门齐";
			else if(name.equals("全求人"))
				name = "全求人";
			else if(name.equals("雙箭刻"))
				name = "双箭刻";
			else if(name.equals("全帶么"))
				name = "全带么";
			else if(name.equals("不求人"))
				name = "不求人";
			else if(name.equals("雙槓"))
				name = "双杠";
			else if(name.equals("和絕張"))
				name = "和绝张";
			else if(name.equals("箭刻"))
				name = "箭刻";
			else if(name.equals("圈風刻"))
				name = "圈风刻";
			else if(name.equals("門風刻"))
				name = "门风刻";
			else if(name.equals("門前清"))
				name = "门前清";
			else if(name.equals("平和"))
				name = "平和";
			else if(name.equals("四歸一"))
				name = "四归一";
			else if(name.equals("雙同刻"))
				name = "双同刻";
			else if(name.equals("雙暗刻"))
				name = "双暗刻";
			else if(name.equals("暗槓"))
				name = "暗杠";
			else if(name.equals("斷么"))
				name = "断么";
			else if(name.equals("一般高"))
				name = "一般高";
			else if(name.equals("喜雙逢"))
				name = "喜双逢";
			else if(name.equals("連六"))
				name = "连六";
			else if(name.equals("老少副"))
				name = "老少副";
			else if(name.equals("么九刻"))
				name = "么九刻";
			else if(name.equals("明槓"))
				name = "明杠";
			else if(name.equals("缺一門"))
				name = "缺一门";
			else if(name.equals("無字"))
				name = "无字";
			else if(name.equals("邊張"))
				name = "边张";
			else if(name.equals("坎張"))
				name = "坎张";
			else if(name.equals("單調將"))
				name = "单调将";
			else if(name.equals("自摸"))
				name = "自摸";
			else if(name.equals("花牌"))
				name = "花牌";
			else if(name.equals("一炮雙響"))
				name = "一炮双响";
			else if(name.equals("一炮三響"))
				name = "一炮三响";
			// Same rule as the English branch: matched or not, the name leaves with one trailing
			// space.
			name += " ";
		}
		else if(AppSettings.language==4) {
			// Language 4 maps to Japanese names. Several keys map to a different name rather than
			// a character-by-character conversion; for example, 碰碰和 becomes 対々和 and 十三么 becomes
			// 国士無双. An unmatched name falls through to the return below exactly as given.
			if(name.equals("四風會"))
				name = "大四喜";
			else if(name.equals("大三元"))
				name = "大三元";
			else if(name.equals("綠一色"))
				name = "緑一色";
			else if(name.equals("九蓮寶燈"))
				name = "九蓮宝燈";
			else if(name.equals("四槓"))
				name = "四槓子";
			else if(name.equals("連七對"))
				name = "連七対子";
			else if(name.equals("十三么"))
				name = "国士無双";
			else if(name.equals("清么九"))
				name = "清老頭";
			else if(name.equals("小四風會"))
				name = "小四喜";
			else if(name.equals("小三元"))
				name = "小三元";
			else if(name.equals("字一色"))
				name = "字一色";
			else if(name.equals("四暗刻"))
				name = "四暗刻";
			else if(name.equals("一色雙龍會"))
				name = "一色双龍會";
			else if(name.equals("一色四同順"))
				name = "一色四同順";
			else if(name.equals("一色四節高"))
				name = "四連刻";
			else if(name.equals("一色四步高"))
				name = "一色四步高";
			else if(name.equals("三槓"))
				name = "三槓子";
			else if(name.equals("混么九"))
				name = "混老頭";
			else if(name.equals("七對"))
				name = "七対子";
			else if(name.equals("七星不靠"))
				name = "七星不靠";
			else if(name.equals("全雙刻"))
				name = "全双刻";
			else if(name.equals("清一色"))
				name = "清一色";
			else if(name.equals("一色三同順"))
				name = "一色三同順";
			else if(name.equals("一色三節高"))
				name = "三連刻";
			else if(name.equals("全大"))
				name = "全大";
			else if(name.equals("全中"))
				name = "全中";
			else if(name.equals("全小"))
				name = "全小";
			else if(name.equals("清龍"))
				name = "一気通貫";
			else if(name.equals("三色雙龍會"))
				name = "三色双龍會";
			else if(name.equals("一色三步高"))
				name = "一色三步高";
			else if(name.equals("全帶五"))
				name = "全帯五";
			else if(name.equals("三同刻"))
				name = "三色同刻";
			else if(name.equals("三暗刻"))
				name = "三暗刻";
			else if(name.equals("全不靠"))
				name = "全不靠";
			else if(name.equals("組合龍"))
				name = "組合龍";
			else if(name.equals("大於五"))
				name = "大於五";
			else if(name.equals("小於五"))
				name = "小於五";
			else if(name.equals("三風刻"))
				name = "三風刻";
			else if(name.equals("花龍"))
				name = "花龍";
			else if(name.equals("推不倒"))
				name = "推不倒";
			else if(name.equals("三色三同順"))
				name = "三色同順";
			else if(name.equals("三色三節高"))
				name = "三色三節高";
			else if(name.equals("無番和"))
				name = "無飜和";
			else if(name.equals("妙手回春"))
				name = "海底摸月";
			else if(name.equals("海底撈月"))
				name = "河底撈魚";
			else if(name.equals("槓上開花"))
				name = "嶺上開花";
			else if(name.equals("搶槓"))
				name = "槍槓";
			else if(name.equals("雙暗槓"))
				name = "双暗槓";
			else if(name.equals("碰碰和"))
				name = "対々和";
			else if(name.equals("混一色"))
				name = "混一色";
			else if(name.equals("三色三步高"))
				name = "三色三步高";
			else if(name.equals("五門齊"))
				name = "五門齊";
			else if(name.equals("全求人"))
				name = "全求人";
			else if(name.equals("雙箭刻"))
				name = "双箭刻";
			else if(name.equals("全帶么"))
				name = "全帯么九";
			else if(name.equals("不求人"))
				name = "門前清自摸和";
			else if(name.equals("雙槓"))
				name = "双槓子";
			else if(name.equals("和絕張"))
				name = "和絕張";
			else if(name.equals("箭刻"))
				name = "箭刻";
			else if(name.equals("圈風刻"))
				name = "圈風刻";
			else if(name.equals("門風刻"))
				name = "門風刻";
			else if(name.equals("門前清"))
				name = "門前清";
			else if(name.equals("平和"))
				name = "平和";
			else if(name.equals("四歸一"))
				name = "四歸一";
			else if(name.equals("雙同刻"))
				name = "双同刻";
			else if(name.equals("雙暗刻"))
				name = "双暗刻";
			else if(name.equals("暗槓"))
				name = "暗槓";
			else if(name.equals("斷么"))
				name = "断么九";
			else if(name.equals("一般高"))
				name = "一盃口";
			else if(name.equals("喜雙逢"))
				name = "喜双逢";
			else if(name.equals("連六"))
				name = "連六";
			else if(name.equals("老少副"))
				name = "老少副";
			else if(name.equals("么九刻"))
				name = "么九刻";
			else if(name.equals("明槓"))
				name = "明槓";
			else if(name.equals("缺一門"))
				name = "缺一門";
			else if(name.equals("無字"))
				name = "無字";
			else if(name.equals("邊張"))
				name = "辺張";
			else if(name.equals("坎張"))
				name = "嵌張";
			else if(name.equals("單調將"))
				name = "単騎將";
			else if(name.equals("自摸"))
				name = "自摸";
			else if(name.equals("花牌"))
				name = "花牌";
			else if(name.equals("一炮雙響"))
				name = "二家和";
			else if(name.equals("一炮三響"))
				name = "三家和";
		}
		else if(AppSettings.language==5) {
			// Language 5 maps to French text. As in branches 1 and 3, an unmatched name falls
			// through unchanged and then gains the space appended after the chain. Some outputs
			// contain accented letters and a typographic apostrophe, so they are not plain ASCII.
			if(name.equals("四風會"))
				name = "Quatre grands vents";
			else if(name.equals("大三元"))
				name = "Trois grands dragons";
			else if(name.equals("綠一色"))
				name = "Main verte";
			else if(name.equals("九蓮寶燈"))
				name = "Neuf portes";
			else if(name.equals("四槓"))
				name = "Quatre kongs";
			else if(name.equals("連七對"))
				name = "Sept paires pures consécutives";
			else if(name.equals("十三么"))
				name = "Les treize lanternes merveilleuses";
			else if(name.equals("清么九"))
				name = "Tout extrémité";
			else if(name.equals("小四風會"))
				name = "Quatre petits vents";
			else if(name.equals("小三元"))
				name = "Trois petits dragons";
			else if(name.equals("字一色"))
				name = "Tout Honneur";
			else if(name.equals("四暗刻"))
				name = "Quatre pungs cachés";
			else if(name.equals("一色雙龍會"))
				name = "Deux dragons dans une famille";
			else if(name.equals("一色四同順"))
				name = "Quadruple chows purs";
			else if(name.equals("一色四節高"))
				name = "Quatre pungs purs consécutifs";
			else if(name.equals("一色四步高"))
				name = "Quatre chows purs superposés";
			else if(name.equals("三槓"))
				name = "Trois kongs";
			else if(name.equals("混么九"))
				name = "Tout honneur et extrémité";
			else if(name.equals("七對"))
				name = "Sept paires";
			else if(name.equals("七星不靠"))
				name = "Grand serpentin";
			else if(name.equals("全雙刻"))
				name = "Tout paire";
			else if(name.equals("清一色"))
				name = "Main pure";
			else if(name.equals("一色三同順"))
				name = "Triple chows purs";
			else if(name.equals("一色三節高"))
				name = "Trois pungs purs consécutifs";
			else if(name.equals("全大"))
				name = "Les trois derniers";
			else if(name.equals("全中"))
				name = "Les trois milieux";
			else if(name.equals("全小"))
				name = "Les trois premiers";
			else if(name.equals("清龍"))
				name = "Grande suite pure";
			else if(name.equals("三色雙龍會"))
				name = "Deux dragons dans trois familles";
			else if(name.equals("一色三步高"))
				name = "Trois chows purs superposés";
			else if(name.equals("全帶五"))
				name = "Cinq partout";
			else if(name.equals("三同刻"))
				name = "Triple pungs";
			else if(name.equals("三暗刻"))
				name = "Trois pungs cachés";
			else if(name.equals("全不靠"))
				name = "Petit serpentin";
			else if(name.equals("組合龍"))
				name = "Suite serpentin";
			else if(name.equals("大於五"))
				name = "Les quatre derniers";
			else if(name.equals("小於五"))
				name = "Les quatre premiers";
			else if(name.equals("三風刻"))
				name = "Trois petits vents";
			else if(name.equals("花龍"))
				name = "Grande suite";
			else if(name.equals("推不倒"))
				name = "Symétrie";
			else if(name.equals("三色三同順"))
				name = "Triple chows";
			else if(name.equals("三色三節高"))
				name = "Trois pungs consécutifs";
			else if(name.equals("無番和"))
				name = "Main sans valeur";
			else if(name.equals("妙手回春"))
				name = "Dernière tuile tirée";
			else if(name.equals("海底撈月"))
				name = "Dernière tuile jetée";
			else if(name.equals("槓上開花"))
				name = "Finir sur kong";
			else if(name.equals("搶槓"))
				name = "Kong volé";
			else if(name.equals("雙暗槓"))
				name = "Deux kongs cachés";
			else if(name.equals("碰碰和"))
				name = "Tout pung";
			else if(name.equals("混一色"))
				name = "Semi pure";
			else if(name.equals("三色三步高"))
				name = "Trois chows superposés";
			else if(name.equals("五門齊"))
				name = "Tout type";
			else if(name.equals("全求人"))
				name = "Tout exposé";
			else if(name.equals("雙箭刻"))
				name = "Deux dragons";
			else if(name.equals("全帶么"))
				name = "Extrémité ou honneur partout";
			else if(name.equals("不求人"))
				name = "Tout caché tiré";
			else if(name.equals("雙槓"))
				name = "Deux kongs exposés";
			else if(name.equals("和絕張"))
				name = "Derniere tuile existante";
			else if(name.equals("箭刻"))
				name = "Pung de dragons";
			else if(name.equals("圈風刻"))
				name = "Vent dominant";
			else if(name.equals("門風刻"))
				name = "Vent du joueur";
			else if(name.equals("門前清"))
				name = "Tout cache donné";
			else if(name.equals("平和"))
				name = "Tout chow";
			else if(name.equals("四歸一"))
				name = "Quatre identiques";
			else if(name.equals("雙同刻"))
				name = "Double pungs";
			else if(name.equals("雙暗刻"))
				name = "Deux pungs cachés";
			else if(name.equals("暗槓"))
				name = "Kong caché";
			else if(name.equals("斷么"))
				name = "Tout ordinaire";
			else if(name.equals("一般高"))
				name = "Double chows purs";
			else if(name.equals("喜雙逢"))
				name = "Double chows";
			else if(name.equals("連六"))
				name = "Petite suite pure";
			else if(name.equals("老少副"))
				name = "Deux chows purs d'extrémités";
			else if(name.equals("么九刻"))
				name = "Pung de vents ou d'extrémités";
			else if(name.equals("明槓"))
				name = "Kong exposé";
			else if(name.equals("缺一門"))
				name = "Une famille absente";
			else if(name.equals("無字"))
				name = "Pas d'honneur";
			else if(name.equals("邊張"))
				name = "Finir d’un côté";
			else if(name.equals("坎張"))
				name = "Finir au milieu";
			else if(name.equals("單調將"))
				name = "Finir sur la paire";
			else if(name.equals("自摸"))
				name = "Tirer soi-même";
			else if(name.equals("花牌"))
				name = "Fleur ou saison";
			else if(name.equals("一炮雙響"))
				name = "2 Gagnants";
			else if(name.equals("一炮三響"))
				name = "3 Gagnants";
			name += " ";
		}
		// Language 2, and any language value without a branch, reaches this line with the argument
		// untouched. The caller then receives exactly the string it passed in, with no space
		// added.
		return name;
	}

    // Maps a yaku name, given in traditional Chinese, to the current display language.
    public static String translateYakuName(String yakuName) {
        // The two multi-winner names are held once in locals so that every branch compares against
        // the same escaped text. They are also the only two names that language 2 translates.
        String doubleWin = "\u4e00\u70ae\u96d9\u97ff";
        String tripleWin = "\u4e00\u70ae\u4e09\u97ff";

        // Language 2 returns one of two fixed replacements on an exact match. Any other name falls
        // through to the final return unchanged, with no trailing space.
        if (AppSettings.language == 2) {
            if (yakuName.equals(doubleWin))
                return "\u4e8c\u5bb6\u548c";
            if (yakuName.equals(tripleWin))
                return "\u4e09\u5bb6\u548c";
        } else if (AppSettings.language == 3) {
            // Language 3 returns from inside each test, so its results carry no trailing space. An
            // unmatched name drops out of the branch and is returned as given. Some keys are
            // longer names that begin with a shorter key, but every test is an exact equals, so
            // the order of the tests does not change the outcome.
            if (yakuName.equals("\u5929\u548c"))
                return "\u5929\u548c";
            if (yakuName.equals("\u5730\u548c"))
                return "\u5730\u548c";
            if (yakuName.equals("\u5927\u56db\u559c"))
                return "\u5927\u56db\u559c";
            if (yakuName.equals("\u5927\u4e09\u5143"))
                return "\u5927\u4e09\u5143";
            if (yakuName.equals("\u7da0\u4e00\u8272"))
                return "\u7eff\u4e00\u8272";
            if (yakuName.equals("\u7d14\u6b63\u4e5d\u84ee\u5bf6\u71c8"))
                return "\u7eaf\u6b63\u4e5d\u83b2\u5b9d\u706f";
            if (yakuName.equals("\u4e5d\u84ee\u5bf6\u71c8"))
                return "\u4e5d\u83b2\u5b9d\u706f";
            if (yakuName.equals("\u56db\u69d3\u5b50"))
                return "\u56db\u6760\u5b50";
            if (yakuName.equals("\u570b\u58eb\u5341\u4e09\u9762\u807d"))
                return "\u56fd\u58eb\u5341\u4e09\u9762\u542c";
            if (yakuName.equals("\u570b\u58eb\u7121\u96d9"))
                return "\u56fd\u58eb\u65e0\u53cc";
            if (yakuName.equals("\u6e05\u8001\u982d"))
                return "\u6e05\u8001\u5934";
            if (yakuName.equals("\u5c0f\u56db\u559c"))
                return "\u5c0f\u56db\u559c";
            if (yakuName.equals("\u5c0f\u4e09\u5143"))
                return "\u5c0f\u4e09\u5143";
            if (yakuName.equals("\u5b57\u4e00\u8272"))
                return "\u5b57\u4e00\u8272";
            if (yakuName.equals("\u56db\u6697\u523b\u55ae\u9a0e"))
                return "\u56db\u6697\u523b\u5355\u9a91";
            if (yakuName.equals("\u56db\u6697\u523b"))
                return "\u56db\u6697\u523b";
            if (yakuName.equals("\u6df7\u8001\u982d"))
                return "\u6df7\u8001\u5934";
            if (yakuName.equals("\u6e05\u4e00\u8272"))
                return "\u6e05\u4e00\u8272";
            if (yakuName.equals("\u6d77\u5e95\u6478\u6708"))
                return "\u6d77\u5e95\u6478\u6708";
            if (yakuName.equals("\u6cb3\u5e95\u6488\u9b5a"))
                return "\u6cb3\u5e95\u635e\u9c7c";
            if (yakuName.equals("\u5dba\u4e0a\u958b\u82b1"))
                return "\u5cad\u4e0a\u5f00\u82b1";
            if (yakuName.equals("\u6436\u69d3"))
                return "\u62a2\u6760";
            if (yakuName.equals("\u5c0d\u5c0d\u548c"))
                return "\u5bf9\u5bf9\u548c";
            if (yakuName.equals("\u6df7\u4e00\u8272"))
                return "\u6df7\u4e00\u8272";
            if (yakuName.equals("\u65b7\u4e48\u4e5d"))
                return "\u65ad\u4e48\u4e5d";
            if (yakuName.equals("\u7d14\u5168\u5e36\u4e48"))
                return "\u7eaf\u5168\u5e26\u4e48";
            if (yakuName.equals("\u5168\u5e36\u4e48"))
                return "\u5168\u5e26\u4e48";
            if (yakuName.equals("\u5e73\u548c"))
                return "\u5e73\u548c";
            if (yakuName.equals("\u4e03\u5c0d\u5b50"))
                return "\u4e03\u5bf9\u5b50";
            if (yakuName.equals("\u4e00\u76c3\u53e3"))
                return "\u4e00\u676f\u53e3";
            if (yakuName.equals("\u4e8c\u76c3\u53e3"))
                return "\u4e8c\u676f\u53e3";
            if (yakuName.equals("\u7acb\u76f4"))
                return "\u7acb\u76f4";
            if (yakuName.equals("\u96d9\u7acb\u76f4"))
                return "\u53cc\u7acb\u76f4";
            if (yakuName.equals("\u4e00\u767c"))
                return "\u4e00\u53d1";
            if (yakuName.equals("\u4e00\u6c23\u901a\u8cab"))
                return "\u4e00\u6c14\u901a\u8d2f";
            if (yakuName.equals("\u9580\u6e05\u81ea\u6478"))
                return "\u95e8\u6e05\u81ea\u6478";
            if (yakuName.equals("\u4e09\u8272\u540c\u9806"))
                return "\u4e09\u8272\u540c\u987a";
            if (yakuName.equals("\u4e09\u6697\u523b"))
                return "\u4e09\u6697\u523b";
            if (yakuName.equals("\u4e09\u8272\u540c\u523b"))
                return "\u4e09\u8272\u540c\u523b";
            if (yakuName.equals("\u4e09\u69d3\u5b50"))
                return "\u4e09\u6760\u5b50";
            if (yakuName.equals("\u7121\u756a\u548c"))
                return "\u65e0\u756a\u548c";
            if (yakuName.equals("\u5f79\u724c"))
                return "\u5f79\u724c";
            if (yakuName.equals("\u61f8\u8cde\u724c"))
                return "\u60ac\u8d4f\u724c";
            if (yakuName.equals(doubleWin))
                return "\u4e00\u70ae\u53cc\u54cd";
            if (yakuName.equals(tripleWin))
                return "\u4e00\u70ae\u4e09\u54cd";
        } else if (AppSettings.language == 1) {
            // Languages 1 and 5 hold identical English tables. An edit to one list must be copied
            // to the other to keep the two displays alike. Matches assign rather than return, so
            // the space added after the chain applies to every result here, matched or not.
            if (yakuName.equals("\u5929\u548c"))
                yakuName = "Heavenly Hand";
            else if (yakuName.equals("\u5730\u548c"))
                yakuName = "Earthly Hand";
            else if (yakuName.equals("\u5927\u56db\u559c"))
                yakuName = "Big Four Winds";
            else if (yakuName.equals("\u5927\u4e09\u5143"))
                yakuName = "Big Three Dragons";
            else if (yakuName.equals("\u7da0\u4e00\u8272"))
                yakuName = "All Greens";
            else if (yakuName.equals("\u7d14\u6b63\u4e5d\u84ee\u5bf6\u71c8"))
                yakuName = "Greater Nine Gates";
            else if (yakuName.equals("\u4e5d\u84ee\u5bf6\u71c8"))
                yakuName = "Nine Gates";
            else if (yakuName.equals("\u56db\u69d3\u5b50"))
                yakuName = "Four Kongs";
            else if (yakuName.equals("\u570b\u58eb\u5341\u4e09\u9762\u807d"))
                yakuName = "Greater Thirteen Orphans";
            else if (yakuName.equals("\u570b\u58eb\u7121\u96d9"))
                yakuName = "Thirteen Orphans";
            else if (yakuName.equals("\u6e05\u8001\u982d"))
                yakuName = "All Terminals";
            else if (yakuName.equals("\u5c0f\u56db\u559c"))
                yakuName = "Little Four Winds";
            else if (yakuName.equals("\u5c0f\u4e09\u5143"))
                yakuName = "Little Three Dragons";
            else if (yakuName.equals("\u5b57\u4e00\u8272"))
                yakuName = "All Honor";
            else if (yakuName.equals("\u56db\u6697\u523b\u55ae\u9a0e"))
                yakuName = "Greater Four Concealed Pungs";
            else if (yakuName.equals("\u56db\u6697\u523b"))
                yakuName = "Four Concealed Pungs";
            else if (yakuName.equals("\u6df7\u8001\u982d"))
                yakuName = "All Terminals and Honors";
            else if (yakuName.equals("\u6e05\u4e00\u8272"))
                yakuName = "Full Flush";
            else if (yakuName.equals("\u6d77\u5e95\u6478\u6708"))
                yakuName = "Last Tile Draw";
            else if (yakuName.equals("\u6cb3\u5e95\u6488\u9b5a"))
                yakuName = "Last Tile Claim";
            else if (yakuName.equals("\u5dba\u4e0a\u958b\u82b1"))
                yakuName = "Out with Replacement Tile";
            else if (yakuName.equals("\u6436\u69d3"))
                yakuName = "Robbing the Kong";
            else if (yakuName.equals("\u5c0d\u5c0d\u548c"))
                yakuName = "All Pungs";
            else if (yakuName.equals("\u6df7\u4e00\u8272"))
                yakuName = "Half Flush";
            else if (yakuName.equals("\u65b7\u4e48\u4e5d"))
                yakuName = "All Simples";
            else if (yakuName.equals("\u7d14\u5168\u5e36\u4e48"))
                yakuName = "Outside Hand";
            else if (yakuName.equals("\u5168\u5e36\u4e48"))
                yakuName = "Outside Hand and Honors";
            else if (yakuName.equals("\u5e73\u548c"))
                yakuName = "All Chows";
            else if (yakuName.equals("\u4e03\u5c0d\u5b50"))
                yakuName = "Seven Pairs";
            else if (yakuName.equals("\u4e00\u76c3\u53e3"))
                yakuName = "Pure Double Chow";
            else if (yakuName.equals("\u4e8c\u76c3\u53e3"))
                yakuName = "Two Pure Double Chow";
            else if (yakuName.equals("\u7acb\u76f4"))
                yakuName = "Ready Hand";
            else if (yakuName.equals("\u96d9\u7acb\u76f4"))
                yakuName = "Double Ready";
            else if (yakuName.equals("\u4e00\u767c"))
                yakuName = "One Shot";
            else if (yakuName.equals("\u4e00\u6c23\u901a\u8cab"))
                yakuName = "Pure Straight";
            else if (yakuName.equals("\u9580\u6e05\u81ea\u6478"))
                yakuName = "Fully Concealed Hand";
            else if (yakuName.equals("\u4e09\u8272\u540c\u9806"))
                yakuName = "Mixed Triple Chow";
            else if (yakuName.equals("\u4e09\u6697\u523b"))
                yakuName = "Three Concealed Pungs";
            else if (yakuName.equals("\u4e09\u8272\u540c\u523b"))
                yakuName = "Triple Pung";
            else if (yakuName.equals("\u4e09\u69d3\u5b50"))
                yakuName = "Three Kongs";
            else if (yakuName.equals("\u7121\u756a\u548c"))
                yakuName = "Chicken Hand";
            else if (yakuName.equals("\u5f79\u724c"))
                yakuName = "Honor Tiles";
            else if (yakuName.equals("\u61f8\u8cde\u724c"))
                yakuName = "Dora";
            else if (yakuName.equals(doubleWin))
                yakuName = "Double-winner";
            else if (yakuName.equals(tripleWin))
                yakuName = "Triple-winner";
            // Reached by matched and unmatched names alike, so an unlisted name "X" returns "X ".
            // A null yakuName would already have thrown at the first equals test.
            yakuName = yakuName + " ";
        } else if (AppSettings.language == 4) {
            // Language 4 returns from every test. Where a test returns yakuName itself, the
            // displayed text is the stored name. An unmatched name leaves the if chain and is
            // returned by the final statement, also without a space.
            if (yakuName.equals("\u5929\u548c")
                    || yakuName.equals("\u5730\u548c")
                    || yakuName.equals("\u5927\u56db\u559c")
                    || yakuName.equals("\u5927\u4e09\u5143")) {
                return yakuName;
            } else if (yakuName.equals("\u7da0\u4e00\u8272")) {
                return "\u7dd1\u4e00\u8272";
            } else if (yakuName.equals("\u7d14\u6b63\u4e5d\u84ee\u5bf6\u71c8")) {
                return "\u7d14\u6b63\u4e5d\u84ee\u5b9d\u71c8";
            } else if (yakuName.equals("\u4e5d\u84ee\u5bf6\u71c8")) {
                return "\u4e5d\u84ee\u5b9d\u71c8";
            } else if (yakuName.equals("\u56db\u69d3\u5b50")) {
                return yakuName;
            } else if (yakuName.equals("\u570b\u58eb\u5341\u4e09\u9762\u807d")) {
                return "\u56fd\u58eb\u5341\u4e09\u9762\u5f85\u3061";
            } else if (yakuName.equals("\u570b\u58eb\u7121\u96d9")) {
                return "\u56fd\u58eb\u7121\u53cc";
            } else if (yakuName.equals("\u6e05\u8001\u982d")
                    || yakuName.equals("\u5c0f\u56db\u559c")
                    || yakuName.equals("\u5c0f\u4e09\u5143")
                    || yakuName.equals("\u5b57\u4e00\u8272")) {
                return yakuName;
            } else if (yakuName.equals("\u56db\u6697\u523b\u55ae\u9a0e")) {
                return "\u56db\u6697\u523b\u5358\u9a0e";
            } else if (yakuName.equals("\u56db\u6697\u523b")
                    || yakuName.equals("\u6df7\u8001\u982d")
                    || yakuName.equals("\u6e05\u4e00\u8272")
                    || yakuName.equals("\u6d77\u5e95\u6478\u6708")
                    || yakuName.equals("\u6cb3\u5e95\u6488\u9b5a")
                    || yakuName.equals("\u5dba\u4e0a\u958b\u82b1")) {
                return yakuName;
            } else if (yakuName.equals("\u6436\u69d3")) {
                return "\u69cd\u69d3";
            } else if (yakuName.equals("\u5c0d\u5c0d\u548c")) {
                return "\u5bfe\u3005\u548c";
            } else if (yakuName.equals("\u6df7\u4e00\u8272")) {
                return yakuName;
            } else if (yakuName.equals("\u65b7\u4e48\u4e5d")) {
                return "\u65ad\u4e48\u4e5d";
            } else if (yakuName.equals("\u7d14\u5168\u5e36\u4e48")) {
                return "\u7d14\u5168\u5e2f\u4e48";
            } else if (yakuName.equals("\u5168\u5e36\u4e48")) {
                return "\u5168\u5e2f\u4e48";
            } else if (yakuName.equals("\u5e73\u548c")) {
                return yakuName;
            } else if (yakuName.equals("\u4e03\u5c0d\u5b50")) {
                return "\u4e03\u5bfe\u5b50";
            } else if (yakuName.equals("\u4e00\u76c3\u53e3")
                    || yakuName.equals("\u4e8c\u76c3\u53e3")
                    || yakuName.equals("\u7acb\u76f4")) {
                return yakuName;
            } else if (yakuName.equals("\u96d9\u7acb\u76f4")) {
                return "\u30c0\u30d6\u30eb\u7acb\u76f4";
            } else if (yakuName.equals("\u4e00\u767c")) {
                return "\u4e00\u767a";
            } else if (yakuName.equals("\u4e00\u6c23\u901a\u8cab")) {
                return "\u4e00\u6c17\u901a\u8cab";
            } else if (yakuName.equals("\u9580\u6e05\u81ea\u6478")) {
                return "\u9580\u524d\u6e05\u81ea\u6478\u548c";
            } else if (yakuName.equals("\u4e09\u8272\u540c\u9806")
                    || yakuName.equals("\u4e09\u6697\u523b")
                    || yakuName.equals("\u4e09\u8272\u540c\u523b")
                    || yakuName.equals("\u4e09\u69d3\u5b50")) {
                return yakuName;
            } else if (yakuName.equals("\u7121\u756a\u548c")) {
                return "\u7121\u7ffb\u548c";
            } else if (yakuName.equals("\u5f79\u724c")) {
                return yakuName;
            } else if (yakuName.equals("\u61f8\u8cde\u724c")) {
                return "\u30c9\u30e9";
            } else if (yakuName.equals(doubleWin)) {
                return "\u4e8c\u5bb6\u548c";
            } else if (yakuName.equals(tripleWin)) {
                return "\u4e09\u5bb6\u548c";
            }
        } else if (AppSettings.language == 5) {
            // Same list as language 1, entry for entry, so language 5 shows the English yaku names
            // with the same trailing space.
            if (yakuName.equals("\u5929\u548c"))
                yakuName = "Heavenly Hand";
            else if (yakuName.equals("\u5730\u548c"))
                yakuName = "Earthly Hand";
            else if (yakuName.equals("\u5927\u56db\u559c"))
                yakuName = "Big Four Winds";
            else if (yakuName.equals("\u5927\u4e09\u5143"))
                yakuName = "Big Three Dragons";
            else if (yakuName.equals("\u7da0\u4e00\u8272"))
                yakuName = "All Greens";
            else if (yakuName.equals("\u7d14\u6b63\u4e5d\u84ee\u5bf6\u71c8"))
                yakuName = "Greater Nine Gates";
            else if (yakuName.equals("\u4e5d\u84ee\u5bf6\u71c8"))
                yakuName = "Nine Gates";
            else if (yakuName.equals("\u56db\u69d3\u5b50"))
                yakuName = "Four Kongs";
            else if (yakuName.equals("\u570b\u58eb\u5341\u4e09\u9762\u807d"))
                yakuName = "Greater Thirteen Orphans";
            else if (yakuName.equals("\u570b\u58eb\u7121\u96d9"))
                yakuName = "Thirteen Orphans";
            else if (yakuName.equals("\u6e05\u8001\u982d"))
                yakuName = "All Terminals";
            else if (yakuName.equals("\u5c0f\u56db\u559c"))
                yakuName = "Little Four Winds";
            else if (yakuName.equals("\u5c0f\u4e09\u5143"))
                yakuName = "Little Three Dragons";
            else if (yakuName.equals("\u5b57\u4e00\u8272"))
                yakuName = "All Honor";
            else if (yakuName.equals("\u56db\u6697\u523b\u55ae\u9a0e"))
                yakuName = "Greater Four Concealed Pungs";
            else if (yakuName.equals("\u56db\u6697\u523b"))
                yakuName = "Four Concealed Pungs";
            else if (yakuName.equals("\u6df7\u8001\u982d"))
                yakuName = "All Terminals and Honors";
            else if (yakuName.equals("\u6e05\u4e00\u8272"))
                yakuName = "Full Flush";
            else if (yakuName.equals("\u6d77\u5e95\u6478\u6708"))
                yakuName = "Last Tile Draw";
            else if (yakuName.equals("\u6cb3\u5e95\u6488\u9b5a"))
                yakuName = "Last Tile Claim";
            else if (yakuName.equals("\u5dba\u4e0a\u958b\u82b1"))
                yakuName = "Out with Replacement Tile";
            else if (yakuName.equals("\u6436\u69d3"))
                yakuName = "Robbing the Kong";
            else if (yakuName.equals("\u5c0d\u5c0d\u548c"))
                yakuName = "All Pungs";
            else if (yakuName.equals("\u6df7\u4e00\u8272"))
                yakuName = "Half Flush";
            else if (yakuName.equals("\u65b7\u4e48\u4e5d"))
                yakuName = "All Simples";
            else if (yakuName.equals("\u7d14\u5168\u5e36\u4e48"))
                yakuName = "Outside Hand";
            else if (yakuName.equals("\u5168\u5e36\u4e48"))
                yakuName = "Outside Hand and Honors";
            else if (yakuName.equals("\u5e73\u548c"))
                yakuName = "All Chows";
            else if (yakuName.equals("\u4e03\u5c0d\u5b50"))
                yakuName = "Seven Pairs";
            else if (yakuName.equals("\u4e00\u76c3\u53e3"))
                yakuName = "Pure Double Chow";
            else if (yakuName.equals("\u4e8c\u76c3\u53e3"))
                yakuName = "Two Pure Double Chow";
            else if (yakuName.equals("\u7acb\u76f4"))
                yakuName = "Ready Hand";
            else if (yakuName.equals("\u96d9\u7acb\u76f4"))
                yakuName = "Double Ready";
            else if (yakuName.equals("\u4e00\u767c"))
                yakuName = "One Shot";
            else if (yakuName.equals("\u4e00\u6c23\u901a\u8cab"))
                yakuName = "Pure Straight";
            else if (yakuName.equals("\u9580\u6e05\u81ea\u6478"))
                yakuName = "Fully Concealed Hand";
            else if (yakuName.equals("\u4e09\u8272\u540c\u9806"))
                yakuName = "Mixed Triple Chow";
            else if (yakuName.equals("\u4e09\u6697\u523b"))
                yakuName = "Three Concealed Pungs";
            else if (yakuName.equals("\u4e09\u8272\u540c\u523b"))
                yakuName = "Triple Pung";
            else if (yakuName.equals("\u4e09\u69d3\u5b50"))
                yakuName = "Three Kongs";
            else if (yakuName.equals("\u7121\u756a\u548c"))
                yakuName = "Chicken Hand";
            else if (yakuName.equals("\u5f79\u724c"))
                yakuName = "Honor Tiles";
            else if (yakuName.equals("\u61f8\u8cde\u724c"))
                yakuName = "Dora";
            else if (yakuName.equals(doubleWin))
                yakuName = "Double-winner";
            else if (yakuName.equals(tripleWin))
                yakuName = "Triple-winner";
            yakuName = yakuName + " ";
        }
        // Unmatched names from languages 2, 3 and 4, every name from languages 1 and 5, and all
        // names under any other language value end here.
        return yakuName;
    }


    // Limit hands count as 5, a double yakuman as 99, anything else as its fan total.
    public static int handRank(HandResult result) {
        // The limit test comes first, so isDoubleYakuman is consulted only when totalFan is not
        // one of these limit cases. && binds tighter than ||, so each fan count is paired only
        // with its own fu threshold. Worked cases: 3 fan with 70 fu gives 5, 4 fan with 30 fu
        // gives 4, 5 fan gives 5 whatever the fu, and 6 fan gives 6.
        if((result.totalFan == 3 && result.fuInfo >= 70) || (result.totalFan == 4 && result.fuInfo >= 40)
                || result.totalFan == 5) {
            return 5;
        }
        // The values returned here pair with limitName, which has labels only for 5, 6, 8, 11, 13
        // and 99. A rank such as 7 or 12 gets an empty label there, while hanText compares
        // totalFan with thresholds instead and always produces some text.
        return result.isDoubleYakuman ? 99 : result.totalFan;
    }

    /**
     * Lays ids out row by row in a grid that is blocks cells wide. The column is id % blocks and
     * the row is id / blocks, each scaled by its cell size, with a fixed x offset of 110 and top
     * as the y origin. Example: id 7, blocks 5, cellWidth 40, cellHeight 60 and top 20 give column
     * 2 and row 1, so x = 2*40+110 = 190 and y = 60+20 = 80. A blocks of 0 throws
     * ArithmeticException.
     */
    public static Point tilePosition(int id, int blocks, int cellWidth, int cellHeight, int top) {
        Point point = new Point();
        point.x = (id % blocks) * cellWidth + 110;
        point.y = (id / blocks) * cellHeight + top;
        return point;
    }

    /**
     * Every key here passes through indexOrName, and loadGameState reads them back the same way, so
     * a renamed key must change in both places.
     */
    public static JSONObject toGameInfoJson(app.game.round.GameRound round) throws JSONException {
        // Top-level object that receives every round field. It is wrapped under a literal key just
        // before the method returns.
        JSONObject gameInfo = new JSONObject();

        // Each put stores its key as an index string: currentWind as "0", currentRound as "1",
        // minFans as "2", and so on through consecutiveHost as "8". The values are read back by
        // the matching getInt calls in loadGameState.
        gameInfo.put(indexOrName("currentWind"), round.getWheelIndex());
        gameInfo.put(indexOrName("currentRound"), round.getTurnNumber());
        gameInfo.put(indexOrName("minFans"), round.getThreshold());
        gameInfo.put(indexOrName("startHost"), round.getStartSeat());
        gameInfo.put(indexOrName("currentHost"), round.getCurrentSeat());
        gameInfo.put(indexOrName("currentCircle"), round.getCycleCount());
        // lastAction and activeCardOwner are copied as they stand here, but loadGameState
        // overwrites both when the JSON carries at least one winner.
        gameInfo.put(indexOrName("lastAction"), round.getLastMoveType());
        gameInfo.put(indexOrName("activeCardOwner"), round.getLastPlayerSeat());
        // A class-wide value, read through GameRound itself rather than through the round
        // argument, so it is the same whichever round is being serialized.
        gameInfo.put(indexOrName("consecutiveHost"), app.game.round.GameRound.getConsecutiveHost());

        // activePlayer is settled in three cases, and -1 acts as a marker that the seat loop below
        // may replace. In case one, a valid last discard after move type 0 from seat s passes the
        // turn to (s + 1) % 4, so seat 3 gives 0. In case two, no last seat or move type 0, with
        // discards on the table, gives -1. Otherwise the last seat is used as it is.
        int activePlayer;
        if(round.getLastPlayerSeat() >= 0 && round.getLastMoveType() == 0 && round.getLastDiscard().isValid()) {
            activePlayer = (round.getLastPlayerSeat() + 1) % 4;
        }
        else if((round.getLastPlayerSeat() < 0 || round.getLastMoveType() == 0) && round.getDiscards().size() != 0) {
            activePlayer = -1;
        }
        else {
            activePlayer = round.getLastPlayerSeat();
        }

        // The draw pile size, read back as gameState.remainingCards.
        gameInfo.put(indexOrName("remainingCardCount"), round.getDrawPileSize());

        // Log entries are cast to HandInfo here and to HandScore further down. Every entry must
        // satisfy both casts, or a ClassCastException ends the build. An empty log yields -1.
        gameInfo.put(indexOrName("loser"), round.getActionLog().size() > 0 ? ((HandInfo) round.getActionLog().firstElement())
                .getLoser() : -1);
        // isGameOver takes isDealPending. The loader uses this flag to decide whether penalty and
        // tenpai data are read, and whether other seats' hands are shown as "BK".
        gameInfo.put(indexOrName("isGameOver"), round.isDealPending());
        // An empty suffix gives the bare tile text. The loader reads it back as lastActiveCard
        // with a single getString and does not split it.
        gameInfo.put(indexOrName("lastActiveCard"), round.getLastDiscard().withSuffix(""));
        // Every list in this method is joined with ".", the delimiter splitCodes splits on when
        // loading. A different separator would leave a whole list as one piece. splitCodes also
        // drops pieces longer than three characters, so such a list would vanish on load.
        gameInfo.put(indexOrName("playedCards"), round.formatDiscards("."));

        // A nested object stored under japaneseMJDetail ("54"). Its keys also pass through
        // indexOrName, so doraTiles becomes "55" and riichiJackpot "65".
        JSONObject riichiData = new JSONObject();
        riichiData.put(indexOrName("doraTiles"), round.formatDoraIndicators("."));
        riichiData.put(indexOrName("riichiJackpot"), round.getPenaltyCount());
        riichiData.put(indexOrName("hostJackpot"), round.getPassStreak());
        riichiData.put(indexOrName("isNextHost"), round.updateSeatState(false));

        // Per-seat penalty and tenpai values are written only when a deal is pending and the
        // action log is empty. The loader reads them with optInt and optBoolean, and only when
        // isGameOver is true. In any state where they were not written, they load as 0 and false.
        if(round.isDealPending() && round.getActionLog().size() == 0) {
            // One pair of values per seat. Names are built per seat, so seat 2 writes "penalty2"
            // as key "59" and "isTenpai2" as key "63".
            for (int i=0; i < round.getSeats().length; ++i) {
                riichiData.put(indexOrName("penalty" + i), round.getSeats()[i].flags);
                // A seat counts as tenpai when its hand reports at least one wait; an empty wait
                // list gives false.
                riichiData.put(indexOrName("isTenpai" + i), round.getSeats()[i].getHand().getWaits().size() > 0);
            }
        }

        gameInfo.put(indexOrName("japaneseMJDetail"), riichiData);
        // activeTurn.player identifies the acting seat by reference. The seat loop below compares
        // it with == against each seat's Player instead of comparing indexes.
        RoundState activeTurn = round.getActiveTurn();
        mahjong.session.Player[] players = round.getSeats();
        // The order of the JSON array is seat order. The loader writes entry j into
        // gameState.players[j], so adding seats in any other order would mix up their data.
        JSONArray playerInfo = new JSONArray();

        for(int i = 0; i < players.length; ++i) {
            // Set to 1 by the search that follows; 0 means no entry in the action log names this
            // seat.
            int namedInLog = 0;

            // A seat's concealed kong tiles are exported only if some log entry names that seat
            // through getPlayerIndex, which is the same value later stored as forPlayer.
            for(int j = 0; j < round.getActionLog().size(); ++j) {
                if(((HandInfo) round.getActionLog().elementAt(j)).getPlayerIndex() == i) {
                    namedInLog = 1;
                    break;
                }
            }

            JSONObject playerData = new JSONObject();
            // Seat fields follow, each key again an index string, so name is "14", money "15" and
            // tileText "17". Every seat object is built independently; nothing here depends on the
            // previous seat.
            playerData.put(indexOrName("name"), players[i].getName());
            // money takes the player's bonus field, and totalFans takes fanTotal. The loader reads
            // money with getInt, which is required, and totalFans with optInt, which falls back to
            // 0.
            playerData.put(indexOrName("money"), players[i].bonus);
            playerData.put(indexOrName("totalFans"), players[i].fanTotal);
            // A reference comparison. Exactly one seat is marked active when activeTurn.player is
            // one of the seats, and none is marked otherwise.
            playerData.put(indexOrName("isActive"), activeTurn.player == players[i]);
            // The full hand text is written for every seat. Other seats are hidden only on load,
            // where their codes are replaced by "BK".
            playerData.put(indexOrName("tileText"), players[i].getHand().handToString("."));
            if(namedInLog != 0) {
                // Written only for seats found in the log. loadGameState checks isNull before
                // reading the key, so its absence is expected.
                playerData.put(indexOrName("privateGongTiles"), players[i].getHand().describe());
            }

            // Flowers use the same "." joining and are split into each seat's flowerTiles on load.
            playerData.put(indexOrName("flowers"), players[i].getHand().flowersToString("."));
            String exposedKey = indexOrName("exposedTiles");
            MahjongHand hand = players[i].getHand();
            round.isDealPending();
            // exposedTiles and unMaskedExposedTiles both come from claimsToString("."). The loader
            // reads exposedTiles for every seat, but reads unMaskedExposedTiles only for the
            // viewer's own seat.
            playerData.put(exposedKey, hand.claimsToString("."));
            // listenType holds the hand's score field. On load, any non-zero value sets the seat's
            // listening flag.
            playerData.put(indexOrName("listenType"), players[i].getHand().score);
            // playedTiles comes from getScoreString. It is split into each seat's playedTiles on
            // load and also feeds the tile string that is encoded into sprites.
            playerData.put(indexOrName("playedTiles"), players[i].getHand().getScoreString());
            // Resolves the marker: the first seat whose Player is activeTurn.player becomes the
            // active index. If no seat matches, -1 is written as pseudoActivePlayer.
            if(activePlayer == -1 && activeTurn.player == players[i]) {
                activePlayer = i;
            }

            // Only the acting seat gets a control block. On load, a viewer seat without one has
            // every action flag cleared.
            if(activeTurn.player == players[i]) {
                JSONObject controlData = new JSONObject();
                // The control keys take turn fields under different names: canWu holds finished,
                // canPong holds kanDrawn, canShungType holds dealCount, canGetTile holds robbing,
                // and canListenType holds turnCount. The loader reads them back by these keys
                // only, so the two sides must use the same pairing.
                controlData.put(indexOrName("canWu"), activeTurn.finished);
                controlData.put(indexOrName("canGongTiles"), TileUtils.formatList(
                        activeTurn.melds, "."));
                controlData.put(indexOrName("canPong"), activeTurn.kanDrawn);
                controlData.put(indexOrName("canShungType"), activeTurn.dealCount);
                controlData.put(indexOrName("canGetTile"), activeTurn.robbing);
                // canGiveup is false whenever a deal is pending. Otherwise it is true if more than
                // one active turn exists, or if the draw pile is empty and either the turn is
                // finished or the player holds no drawn tile. Example: not pending, one turn,
                // finished, pile 0 gives true; the same case with pile 5 gives false.
                controlData.put(indexOrName("canGiveup"), !round.isDealPending() && (round.getActiveTurnCount()
                                                                              > 1 || activeTurn.finished && round.getDrawPileSize() == 0 ||
                                                                              activeTurn.player.getHand()
                                                                                      .getDrawnTile ()== null && round.getDrawPileSize() == 0));
                // turnCount is written as an int, and the loader turns any non-zero value into
                // true.
                controlData.put(indexOrName("canListenType"), activeTurn.turnCount);
                // prohibitedTiles is built from the hand's auxiliary counts through
                // TileUtils.formatAll, with the same "." separator that splitCodes expects.
                controlData.put(indexOrName("prohibitedTiles"), TileUtils.formatAll(players[i].getHand()
                        .getAuxCounts(), "."));
                playerData.put(indexOrName("controlBlock"), controlData);
            }

            // Extras are optional. When getExtras returns null, no unqualifiedFanVect key is
            // written, and the loader then adds nothing to unqualifiedFans for this seat.
            if(players[i].getHand().getExtras() != null) {
                JSONArray extras = new JSONArray();
                Vector fanList = players[i].getHand().getExtras();

                for(int j = 0; j < fanList.size(); ++j) {
                    // Every extra must be a Player; any other element makes the cast throw
                    // ClassCastException, and the whole build fails.
                    Player fanInfo = (Player) fanList.elementAt(j);
                    JSONObject fanData = new JSONObject();
                    // Field-to-key mapping: desc takes the name, count takes points, fan takes
                    // index, rankingFan takes count, and isCompoundFans takes concealed. The
                    // loader rebuilds a Player from fan, rankingFan, desc, isCompoundFans and
                    // count, in that order, so this mapping and that constructor call must change
                    // together.
                    fanData.put(indexOrName("desc"), fanInfo.getName());
                    fanData.put(indexOrName("count"), fanInfo.points);
                    fanData.put(indexOrName("fan"), fanInfo.index);
                    fanData.put(indexOrName("rankingFan"), fanInfo.count);
                    fanData.put(indexOrName("isCompoundFans"), fanInfo.concealed);
                    extras.put(fanData);
                }

                playerData.put(indexOrName("unqualifiedFanVect"), extras);
            }

            playerData.put(indexOrName("unMaskedExposedTiles"), players[i].getHand().claimsToString("."));
            playerInfo.put(playerData);
        }

        // Written only after the loop, because the loop may have replaced the -1 marker with a
        // real seat index.
        gameInfo.put(indexOrName("pseudoActivePlayer"), activePlayer);
        gameInfo.put(indexOrName("playerInfo"), playerInfo);
        Vector actionLog = round.getActionLog();
        // The winners array is written only when the log has entries. The loader treats a missing
        // array as no winners and leaves its winner list empty.
        if(actionLog.size() > 0) {
            JSONArray winners = new JSONArray();

            for(int i = 0; i < actionLog.size(); ++i) {
                JSONObject winningData = new JSONObject();
                // getWinner gives the winner's seat. The winner's drawn tile selects the melds,
                // and "winningHand" is omitted when there is no drawn tile or no matching melds.
                Tile drawnTile = round.getSeats()[((HandScore) actionLog.elementAt(i)).getWinner()]
                        .getHand().getDrawnTile();
                if(drawnTile != null) {
                    // The drawn tile's bare text selects melds from the score entry. Only a
                    // non-null result is formatted and written as winningHand.
                    Vector winningMelds = ((HandScore) actionLog.elementAt(i)).meldsNamed(drawnTile.withSuffix(""));
                    if(winningMelds != null) {
                        winningData.put(indexOrName("winningHand"), TileUtils.formatList(winningMelds, "."));
                    }
                }

                // The winner index is also used above to index getSeats, so it must be a valid
                // seat index or that array access throws before this line runs.
                winningData.put(indexOrName("winner"), ((HandScore) actionLog.elementAt(i)).getWinner());
                // Maps to the same key string, "10", as the top-level loser, but it sits in a
                // different object, so the two values stay apart.
                winningData.put(indexOrName("loser"), ((HandScore) actionLog.elementAt(i)).getLoser());
                winningData.put(indexOrName("forPlayer"), ((HandScore) actionLog.elementAt(i)).getPlayerIndex());
                // responsiblePlayer is read from the winner's own seat, through its lastDiscard
                // field, not from the score entry.
                winningData.put(indexOrName("responsiblePlayer"), round.getSeats()[((HandScore) actionLog.elementAt(i))
                                                                     .getWinner()].lastDiscard);
                // Four money values, one per seat; getPayments must hold at least four entries.
                winningData.put(indexOrName("money0"), ((HandScore) actionLog.elementAt(i)).getPayments()[0]);
                winningData.put(indexOrName("money1"), ((HandScore) actionLog.elementAt(i)).getPayments()[1]);
                winningData.put(indexOrName("money2"), ((HandScore) actionLog.elementAt(i)).getPayments()[2]);
                winningData.put(indexOrName("money3"), ((HandScore) actionLog.elementAt(i)).getPayments()[3]);
                // fuInfo is the points value taken from the entry's rules. handRank and hanText
                // later compare it with 40 and 70.
                winningData.put(indexOrName("fuInfo"), ((HandScore) actionLog.elementAt(i)).getRules().points.getPoints());
                // isDoubleYakuMan holds doubleYakuman, and isRobGong holds kongFlower. The loader
                // copies both into HandResult with getBoolean, so both keys are required.
                winningData.put(indexOrName("isDoubleYakuMan"), ((HandScore) actionLog.elementAt(i)).doubleYakuman);
                winningData.put(indexOrName("isRobGong"), ((HandScore) actionLog.elementAt(i)).kongFlower);

                // Uses the same five-key layout as the extras above, and is read back into
                // result.winningFans.
                JSONArray winningFans = new JSONArray();
                Vector fans = ((HandScore) actionLog.elementAt(i)).getFanEntries();

                for(int j = 0; j < fans.size(); ++j) {
                    Player fanInfo = (Player) fans.elementAt(j);
                    JSONObject fanData = new JSONObject();
                    fanData.put(indexOrName("desc"), fanInfo.getName());
                    fanData.put(indexOrName("count"), fanInfo.points);
                    fanData.put(indexOrName("fan"), fanInfo.index);
                    fanData.put(indexOrName("rankingFan"), fanInfo.count);
                    fanData.put(indexOrName("isCompoundFans"), fanInfo.concealed);
                    winningFans.put(fanData);
                }

                winningData.put(indexOrName("winningFanVect"), winningFans);
                winners.put(winningData);
            }

            // "winners" is not listed in lookupNames, so indexOrName returns it unchanged and the
            // key is the plain word. The loader looks it up through indexOrName as well, so the
            // two sides still agree.
            gameInfo.put(indexOrName("winners"), winners);
        }

        JSONObject wrapper = new JSONObject();
        // The wrapper key is a literal, not passed through indexOrName. loadGameState unwraps it with
        // the same literal, so both sides must change together.
        wrapper.put("mj16gameinfo", gameInfo);
        // The returned object holds a single key that wraps gameInfo.
        return wrapper;
    }

    /**
     * The class-level lock serializes builds. The inner lock on gameState guards the load. If
     * building fails, lastGameInfo keeps its previous object and gameState is returned unchanged. If
     * loading fails, gameState may be only partly updated.
     */
    public static synchronized GameState updateGameState(int seat, app.game.round.GameRound
            round) {
        try {
            // lastGameInfo is replaced before loading starts, so a load that then fails still
            // leaves it holding the new JSON.
            Strings.lastGameInfo = Strings.toGameInfoJson(round);
            // The lock object is the shared instance itself, so any block synchronized on
            // gameState is held off for the whole length of the load.
            synchronized (Strings.gameState) {
                // seat names the viewer. That seat keeps its own hand, its unmasked exposed tiles,
                // its control block and its unqualified fans, while the other hands may be masked.
                Strings.loadGameState(Strings.lastGameInfo, seat);
            }
        }
        catch(JSONException e) {
            // A JSONException is only printed. The caller still receives gameState and cannot tell
            // from the return value that the update failed.
            e.printStackTrace();
        }

        // The same object on every call, whether the build and load succeeded or not.
        return Strings.gameState;
    }

    /**
     * Parses JSON produced by toGameInfoJson into the shared gameState and returns that same
     * object. It takes no lock of its own; updateGameState calls it inside synchronized
     * (gameState). Required keys are read with get methods that throw JSONException when a key is
     * missing, and fields set before the failure keep their new values.
     */
    public static GameState loadGameState(JSONObject json, int seat) throws JSONException {

        int i;

        // Unwraps the literal wrapper key. JSON without that key throws JSONException before
        // anything in gameState has changed.
        json = json.getJSONObject("mj16gameinfo");

        // countTiles only increments, so the counts are zeroed first. Without this step each load
        // would add onto the previous totals.
        for(i = 0; i < Strings.gameState.tileCounts.length; ++i) {
            Strings.gameState.tileCounts[i] = 0;
        }

        // splitCodes clears its target vector before filling it, so each call replaces the list
        // left by the last load instead of adding to it.
        Strings.splitCodes(json.getString(indexOrName("playedCards")), Strings.gameState.playedCards);
        // seat is stored early because the player loop and the tile counting below compare each
        // index against it.
        Strings.gameState.seat = seat;
        // Each of these keys is required. A missing one throws JSONException at that line, and the
        // fields above it keep the values just read.
        Strings.gameState.wind = json.getInt(indexOrName("currentWind"));
        Strings.gameState.round = json.getInt(indexOrName("currentRound"));
        Strings.gameState.minFans = json.getInt(indexOrName("minFans"));
        Strings.gameState.startHost = json.getInt(indexOrName("startHost"));
        Strings.gameState.currentHost = json.getInt(indexOrName("currentHost"));
        Strings.gameState.circle = json.getInt(indexOrName("currentCircle"));
        Strings.gameState.lastAction = json.getInt(indexOrName("lastAction"));
        Strings.gameState.activeCardOwner = json.getInt(indexOrName("activeCardOwner"));
        // lastActiveCard stays a single string, and splitCodes is not applied to it.
        Strings.gameState.lastActiveCard = json.getString(indexOrName("lastActiveCard"));
        Strings.gameState.consecutiveHost = json.getInt(indexOrName("consecutiveHost"));
        // Holds the active seat index resolved by the builder, or -1 when no seat was found.
        Strings.gameState.pseudoActivePlayer = json.getInt(indexOrName("pseudoActivePlayer"));
        Strings.gameState.remainingCards = json.getInt(indexOrName("remainingCardCount"));
        Strings.gameState.gameOver = json.getBoolean(indexOrName("isGameOver"));
        // The top-level loser, which the builder sets from the first log entry or to -1 when the
        // log is empty.
        Strings.gameState.loser = json.getInt(indexOrName("loser"));

        // japaneseMJDetail must be present, and doraTiles, riichiJackpot, hostJackpot and
        // isNextHost are all required inside it.
        JSONObject riichiData = json.getJSONObject(indexOrName("japaneseMJDetail"));
        Strings.splitCodes(riichiData.getString(indexOrName("doraTiles")),
                Strings.gameState.doraTiles);
        Strings.gameState.riichiJackpot = riichiData.getInt(indexOrName("riichiJackpot"));
        Strings.gameState.hostJackpot = riichiData.getInt(indexOrName("hostJackpot"));
        Strings.gameState.nextHost = riichiData.getBoolean(indexOrName("isNextHost"));
        // Penalty and tenpai values are read only for a finished hand. The opt getters turn
        // missing entries into 0 and false, so a finished hand whose log was not empty loads every
        // seat as no penalty and not tenpai.
        if(Strings.gameState.gameOver) {
            for(i = 0; i < Strings.gameState.players.length; ++i
            ) {
                Strings.gameState.players[i].penalty = riichiData.optInt(
                        indexOrName("penalty" + i));
                Strings.gameState.players[i].tenpai = riichiData.optBoolean(
                        indexOrName("isTenpai" + i));
            }

        }

        // Cleared on each load and refilled only from the viewer's seat entry, so other seats'
        // unqualified fans are never loaded.
        Strings.gameState.unqualifiedFans.clear();
        JSONArray playerInfo = json.getJSONArray(indexOrName("playerInfo"));
        // Collects the raw strings of every seat, each followed by "|", in the order playedTiles,
        // tileText, flowers, exposedTiles. Two seats give p0|t0|f0|e0|p1|t1|f1|e1|. The result is
        // passed to AssetBitmaps.encode at the end of the load.
        String allTiles = "";

        // Entry j is written into gameState.players[j], so the JSON must not hold more entries
        // than gameState has players, or the index throws.
        for(int j = 0; j < playerInfo.length(); ++j) {
            JSONObject playerData = playerInfo.getJSONObject(j);
            Strings.gameState.players[j].active = playerData
                    .getBoolean(indexOrName("isActive"));
            // Set on every pass, so it becomes true as soon as one player entry has been read.
            // Nothing in this method sets it back to false.
            Strings.gameState.hasPlayers = true;

            Strings.gameState.players[j].name = playerData.getString(indexOrName("name"));
            // listenType arrives as an int, and any non-zero value sets listening.
            Strings.gameState.players[j].listening = playerData.getInt(
                    indexOrName("listenType")) != 0;
            Strings.gameState.players[j].money = playerData.getInt(indexOrName
                    ("money"));
            // optInt: a missing totalFans gives 0 instead of throwing.
            Strings.gameState.players[j].fanTotal = playerData.optInt(
                    indexOrName("totalFans"));
            // These three per-seat values are reset on every load and are not read from the JSON
            // at all.
            Strings.gameState.players[j].bonusFan = 0;
            Strings.gameState.players[j].bonusPoints = 0;
            Strings.gameState.players[j].open = false;
            Strings.gameState.players[j].handTiles.removeAllElements();
            // Each seat's list is refilled from the string before that string is appended to
            // allTiles, and this pattern repeats for the hand, flowers and exposed tiles.
            Strings.splitCodes(playerData.getString(indexOrName("playedTiles")),
                    Strings.gameState.players[j].playedTiles);

            allTiles += playerData.getString(indexOrName("playedTiles")) + "|";
            Strings.splitCodes(playerData.getString(indexOrName("tileText")),
                    Strings.gameState.players[j].handTiles);
            allTiles += playerData.getString(indexOrName("tileText")) + "|";
            // Present only for seats named in the action log. When it is absent, this seat's
            // privateGongTiles vector is left exactly as the previous load left it.
            if(!playerData.isNull(indexOrName("privateGongTiles"))) {
                Strings.splitCodes(playerData.getString(indexOrName("privateGongTiles")),
                        Strings.gameState.players[j].privateGongTiles);
            }

            Strings.splitCodes(playerData.getString(indexOrName("flowers")),
                    Strings.gameState.players[j].flowerTiles);
            allTiles += playerData.getString(indexOrName("flowers")) + "|";
            Strings.splitCodes(playerData.getString(indexOrName("exposedTiles")),
                    Strings.gameState.players[j].exposedTiles);
            allTiles += playerData.getString(indexOrName("exposedTiles")) + "|";
            // Only the viewer's seat reads unmasked exposed tiles, the control block and the
            // unqualified fans; the other seats skip this whole block.
            if(j == Strings.gameState.seat) {
                Strings.splitCodes(playerData.getString(indexOrName
                        ("unMaskedExposedTiles")), Strings.gameState.players[j].unmaskedTiles);
                // A control block exists only when this seat is the acting one. Without a block,
                // the else branch sets every action flag to false or 0 and empties canGongTiles.
                if(!playerData.isNull(indexOrName("controlBlock"))) {
                    JSONObject controlData = playerData.getJSONObject(indexOrName("controlBlock"));
                    Strings.gameState.canWu = controlData.getBoolean(indexOrName("canWu"));
                    Strings.splitCodes(controlData.getString(indexOrName("canGongTiles")),
                            Strings.gameState.canGongTiles);
                    Strings.gameState.canPong = controlData.getBoolean(indexOrName("canPong"));
                    Strings.gameState.canShungType = controlData.getInt(
                            indexOrName("canShungType"));
                    Strings.gameState.canGetTile = controlData.getBoolean(indexOrName
                            ("canGetTile"));
                    Strings.gameState.canGiveup = controlData.getBoolean(indexOrName
                            ("canGiveup"));
                    // canListenType is sent as an int and becomes true for any non-zero value.
                    Strings.gameState.canListenType = controlData.getInt(
                            indexOrName("canListenType")) != 0;
                    Strings.splitCodes(controlData.getString(indexOrName("prohibitedTiles")),
                            Strings.gameState.prohibitedTiles);
                }
                else {
                    Strings.gameState.canGongTiles.removeAllElements();
                    Strings.gameState.canGiveup = false;
                    Strings.gameState.canPong = false;
                    Strings.gameState.canWu = false;
                    Strings.gameState.canGetTile = false;
                    Strings.gameState.canListenType = false;
                    Strings.gameState.canShungType = 0;
                }

                // Each fan entry needs all five keys, and a missing one throws. The Player is
                // rebuilt from fan, rankingFan, desc, isCompoundFans and count, in that order.
                if(!playerData.isNull(indexOrName("unqualifiedFanVect"))) {
                    JSONArray fanArray = playerData.getJSONArray(indexOrName("unqualifiedFanVect"));

                    for(int k = 0; k < fanArray.length(); ++k) {
                        JSONObject fanData = fanArray.getJSONObject(k);
                        Strings.gameState.unqualifiedFans.add(new Player(
                                    fanData.getInt(indexOrName("fan")),
                                    fanData.getInt(indexOrName("rankingFan")),
                                    fanData.getString(indexOrName("desc")),
                                    fanData.getBoolean(indexOrName("isCompoundFans")),
                                    fanData.getInt(indexOrName("count"))));
                    }

                }
            }
        }

        // Visible tiles are counted only when the viewer's hand size leaves remainder 2 when
        // divided by 3. For example, 14 gives 14 % 3 = 2 and counts; a 13-tile hand gives 1 and
        // skips the block, so tileCounts then holds only the dora tiles.
        if(Strings.gameState.players[seat].handTiles.size() % 3 == 2) {
            for(int j = 0; j < Strings.gameState.players.length; ++j) {
                // The viewer's own melds are counted from unmaskedTiles, and every other seat's
                // from exposedTiles. Their hands are not counted.
                Strings.countTiles(j == seat ? Strings.gameState.players[j]
                                                             .unmaskedTiles : Strings.gameState
                        .players[j].exposedTiles);
            }

            // The viewer's hand and the discard list are added last. Any code that countTiles
            // cannot map is skipped without error.
            Strings.countTiles(Strings.gameState.players[seat].handTiles);
            Strings.countTiles(Strings.gameState.playedCards);
        }

        // Dora tiles are counted on every load, whatever the hand size.
        Strings.countTiles(Strings.gameState.doraTiles);
        // One flag per seat, all starting true. The array has exactly four entries, so the
        // viewer's seat and every winner index must lie in 0..3 or the writes below throw.
        boolean[] tilesHidden = new boolean[] { Boolean.TRUE, Boolean.TRUE, Boolean.TRUE,
                Boolean.TRUE };
        tilesHidden[Strings.gameState.seat] = false;
        // Results from the previous load are dropped before the winners array is read.
        Strings.gameState.winners.clear();

        JSONArray winningList;

        // JSON with no winners key leaves the winner list empty, so the lastAction override below
        // does not run.
        if(!json.isNull(indexOrName("winners"))) {
            winningList = json.getJSONArray(indexOrName("winners"));

            for(int j = 0; j < winningList.length(); ++j) {
                JSONObject winningData = winningList.getJSONObject(j);
                HandResult result = new HandResult();
                result.winner = winningData.getInt(indexOrName("winner"));
                // A winner's hand is no longer hidden, so its tiles stay visible even while
                // gameOver is false.
                tilesHidden[result.winner] = false;
                result.loser = winningData.getInt(indexOrName("loser"));
                result.forPlayer = winningData.getInt(indexOrName("forPlayer"));
                result.responsiblePlayer = winningData.getInt(indexOrName("responsiblePlayer"));
                // All four money keys are required, one per seat index. HandResult.money must
                // therefore hold at least four slots.
                result.money[0] = winningData.getInt(indexOrName("money0"));
                result.money[1] = winningData.getInt(indexOrName("money1"));
                result.money[2] = winningData.getInt(indexOrName("money2"));
                result.money[3] = winningData.getInt(indexOrName("money3"));
                result.fuInfo = winningData.getInt(indexOrName("fuInfo"));
                result.isDoubleYakuman = winningData.getBoolean(indexOrName("isDoubleYakuMan"));
                result.isRobGong = winningData.getBoolean(indexOrName("isRobGong"));
                // winningHand is optional, because the builder omits it when there is no drawn
                // tile or no matching melds.
                if(!winningData.isNull(indexOrName("winningHand"))) {
                    Strings.splitCodes(winningData.getString(indexOrName("winningHand")),
                            result.winningTiles);
                }

                // Unlike the extras, winningFanVect is required in each winner entry; a missing
                // key throws.
                JSONArray fanArray = winningData.getJSONArray(indexOrName("winningFanVect"));

                for(int k = 0; k < fanArray.length(); ++k) {
                    JSONObject fanData = fanArray.getJSONObject(k);
                    result.winningFans.add(new Player(fanData.getInt(indexOrName("fan")),
                                fanData.getInt(indexOrName("rankingFan")),
                                fanData.getString(indexOrName("desc")),
                                fanData.getBoolean(indexOrName("isCompoundFans")),
                                fanData.getInt(indexOrName("count"))));
                    // totalFan accumulates the fan value of every entry, so entries with fan 1, 2
                    // and 3 add 6. handRank and hanText read this sum.
                    result.totalFan += fanData.getInt(indexOrName("fan"));
                }

                // Winners keep the order of the JSON array, and lastElement below picks the final
                // one.
                Strings.gameState.winners.add(result);
            }

        }

        // While the hand is still running, other players' tiles are shown face down.
        if(!Strings.gameState.gameOver) {
            for(i = 0; i < Strings.gameState.players.length; ++i) {
                if(tilesHidden[i]) {
                    Vector handTiles = Strings.gameState.players[i].handTiles;
                    // Each pass appends "BK" and removes the front element, so the size stays
                    // fixed, and after size passes every original code is gone. Three codes a, b,
                    // c become [b, c, BK], then [c, BK, BK], then [BK, BK, BK].
                    for(int j = 0; j < handTiles.size(); ++j) {
                        handTiles.add("BK");
                        handTiles.remove(0);
                    }
                }
            }
        }

        // When any result exists, lastAction is forced to 1 and activeCardOwner to the last
        // winner's seat, replacing the values read from the JSON earlier in this method.
        if(Strings.gameState.winners.size() > 0) {
            Strings.gameState.lastAction = 1;
            Strings.gameState.activeCardOwner = ((HandResult) Strings.gameState.winners.lastElement()).winner;
        }

        // busy is cleared only by a load that gets this far; a load that throws earlier leaves it
        // as it was.
        Strings.gameState.busy = false;

        try {
            // If encode throws UnsupportedEncodingException, the exception is only printed and
            // sprites keeps its previous value.
            Strings.gameState.sprites = AssetBitmaps.encode(allTiles);
        }
        catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return Strings.gameState;
    }

	/**
	 * Displays a Player's name through the yaku table. The name must be in the form
	 * translateYakuName tests for, or it comes back as given, apart from the trailing space that
	 * languages 1 and 5 add.
	 */
	public static String label(final Player player) {
		return Strings.translateYakuName(player.getName());
	}
	/**
	 * Splits data on "." and replaces the contents of result with the pieces that are one to three
	 * characters long. Example: "ab.cde..fghi" yields "ab", "cde", "" and "fghi"; the empty and
	 * four-character pieces are dropped, leaving "ab" and "cde". A null data throws
	 * NullPointerException before result is cleared.
	 */
	private static void splitCodes(final String data, final Vector result) {
		final String memberDelim = ".";
		int start = 0;
		int end;
		final Vector work = new Vector();
		// Walks from dot to dot. Consecutive dots yield empty pieces, and the length filter below
		// removes them.
		while ((end = data.indexOf(memberDelim, start)) != -1) {
			work.addElement(data.substring(start, end));
			start = end + memberDelim.length();
		}
		// The tail after the last dot. An empty tail, as in "ab.", or a lone newline is not added;
		// any other tail is, subject to the same length filter.
		String last = data.substring(start);
		if (!last.equals("") && !last.equals("\n")) {
			work.addElement(last);
		}
		final String[] arr = new String[work.size()];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = (String) work.elementAt(i);
		}
		// result is cleared only after parsing, so its old contents are replaced rather than
		// merged with the new ones.
		result.removeAllElements();
		for (int i = 0; i < arr.length; i++) {
			// Pieces outside 1..3 characters are dropped silently, with no error or count kept.
			if (arr[i].length() > 0 && arr[i].length() <= 3) {
				result.addElement(arr[i]);
			}
		}
	}
	/**
	 * Adds one to gameState.tileCounts for each known code in tiles. A three-character code is cut
	 * to its first two characters before the lookup in TileTable.tileMap, so "abc" is looked up as
	 * "ab". Codes the map does not know, and tiles whose code is above 34, are skipped. Every
	 * element must be a String or the cast throws.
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
	 * Sorts k in ascending order with an exchange sort and applies every swap to v as well, so
	 * v[i] stays paired with k[i]; v must be at least as long as k. Trace: k={3,1,2} with
	 * v={30,10,20} gives k={1,3,2}, then k={1,2,3} with v={10,20,30}. Equal keys can change order:
	 * k={2,2,1} ends as {1,2,2}, with the values of the two 2s reversed.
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
	 * Rescales value by curScreen / origScreen in float and truncates toward zero. Example: value
	 * 100 with 720 over 480 gives 1.5 * 100 = 150, and value 7 at the same ratio gives 10.5,
	 * returned as 10. An origScreen of 0 does not throw: a positive curScreen and value give
	 * Integer.MAX_VALUE.
	 */
	public static int scale(final int value, final int curScreen,
			final int origScreen) {
		return (int) ((float) curScreen / origScreen * value);
	}
	/**
	 * Builds the score label for a winning hand. Languages 2, 3 and 4 check, in order, double
	 * yakuman, 13+ fan, 11+, 8+, 6+, then the limit case, which is exactly 5 fan, 4 fan with 40+
	 * fu, or 3 fan with 70+ fu. Any other hand gets fan count and fu, each followed by a unit
	 * character. Every other language skips these tiers.
	 */
	public static String hanText(final HandResult hand) {
		// Worked cases for these branches: totalFan 7 takes the 6+ label, and 4 fan with 30 fu
		// fails every test, so the text is 4, a unit, 30, a unit. && binds before ||, which gives
		// the same limit test as handRank.
		if (AppSettings.language == 2) {
			return hand.isDoubleYakuman ? "\u96d9\u5f79\u6eff"
					: hand.totalFan >= 13 ? "\u5f79\u6eff"
							: hand.totalFan >= 11 ? "\u4e09\u500d\u6eff"
									: hand.totalFan >= 8 ? "\u500d\u6eff"
											: hand.totalFan >= 6 ? "\u8df3\u6eff"
													: hand.totalFan == 5
															|| hand.totalFan == 4
																	&& hand.fuInfo >= 40
															|| hand.totalFan == 3
																	&& hand.fuInfo >= 70 ? "\u6eff\u8cab"
																	: hand.totalFan
																			+ "\u756a"
																			+ hand.fuInfo
																			+ "\u7b26";
		} else if (AppSettings.language == 3) {
			return hand.isDoubleYakuman ? "\u53cc\u5f79\u6ee1"
					: hand.totalFan >= 13 ? "\u5f79\u6ee1"
							: hand.totalFan >= 11 ? "\u4e09\u500d\u6ee1"
									: hand.totalFan >= 8 ? "\u500d\u6ee1" : hand.totalFan >= 6 ? "\u8df3\u6ee1"
											: hand.totalFan == 5 || hand.totalFan == 4
													&& hand.fuInfo >= 40 || hand.totalFan == 3
													&& hand.fuInfo >= 70 ? "\u6ee1\u8d2f" : hand.totalFan
													+ "\u756a" + hand.fuInfo + "\u7b26";
		} else if (AppSettings.language == 4) {
			return hand.isDoubleYakuman ? "\u30c0\u30d6\u30eb\u5f79\u6e80"
					: hand.totalFan >= 13 ? "\u5f79\u6e80"
							: hand.totalFan >= 11 ? "\u4e09\u500d\u6e80"
									: hand.totalFan >= 8 ? "\u500d\u6e80" : hand.totalFan >= 6 ? "\u8df3\u6e80"
											: hand.totalFan == 5 || hand.totalFan == 4
													&& hand.fuInfo >= 40 || hand.totalFan == 3
													&& hand.fuInfo >= 70 ? "\u6e80\u8cab" : hand.totalFan
													+ "\u7ffb" + hand.fuInfo + "\u7b26";
		} else {
			// The plural is added only above 1: totalFan 1 with fu 30 gives "1 pt 30 fu", 3 with
			// 40 gives "3 pts 40 fu", and 0 gives "0 pt". A limit hand such as 5 fan still prints
			// as points and fu here.
			return hand.isDoubleYakuman ? "Double Yakuman" : hand.totalFan + " pt"
					+ (hand.totalFan > 1 ? "s" : "") + " " + hand.fuInfo + " fu";
		}
	}

	/**
	 * Returns a key chosen by the first test that matches name, tried from top to bottom. Every
	 * test is a prefix check except the one that returns "sp2", which needs an exact match. When
	 * nothing matches, a positive level gives "level" followed by the number, so 3 gives "level3".
	 * A level of 0 or less gives null, so callers must handle null.
	 */
	public static String yakuKey(final String name, final int level) {
		// Because startsWith is used, a longer name that begins with one of the tested prefixes
		// gets the same key. A name that fits two groups gets the key of the earlier group.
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

	/**
	 * Maps AppSettings.language to a suffix string. Values 2, 3, 4 and 5 each have one; 1 and any
	 * unlisted value fall to default and give the empty string. Example: language 4 gives "_jp".
	 */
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
	 * Turns a wind index 0..3 into a label by passing a fixed one-character string through
	 * translate2, so the label follows translate2's table for the current language. The language-2
	 * branch there tests only longer keys, so in that language the character comes back unchanged.
	 * Any other index gives "" without calling translate2.
	 */
	public static String windName(final int wind) {
		String name;
		switch (wind) {
			default:
				name = "";
				break;
			case 0:
				name = Strings.translate2("\u6771");
				break;
			case 1:
				name = Strings.translate2("\u5357");
				break;
			case 2:
				name = Strings.translate2("\u897f");
				break;
			case 3:
				name = Strings.translate2("\u5317");
				break;
		}
		return name;
	}

	/**
	 * Returns the label for a rank from handRank. Only 13, 11, 8, 6, 5 and 99 have labels; any
	 * other value, such as 7 or 0, gives "". Languages 2, 3 and 4 each have their own table, and
	 * every other language, 1 and 5 included, uses the table in the last branch.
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

	/**
	 * Turns a key name into its lookupNames index as decimal text, or returns the name itself when
	 * it is not listed. For example, "minFans" gives "2" and "winners" gives "winners". Writer and
	 * reader both call this, so adding an existing key's name to lookupNames changes the string
	 * under which that key is stored.
	 */
	private static String indexOrName(final String name) {
		final int index = lookupNames.indexOf(name);
		return index != -1 ? String.valueOf(index) : name;
	}

	/**
	 * Finds code in TileNames.names by linear search and returns its position, or -1 when it is
	 * absent. "BK" and "-" return 0 before the search, which is the same result as a code found at
	 * position 0. A null code throws NullPointerException at the first equals.
	 */
	public static int indexOfTile(final String code) {
		int i = 0;
		if (code.equals("BK") || code.equals("-")) {
			return i;
		}
		for (i = 0; i < TileNames.names.length; i++) {
			if (TileNames.names[i].equals(code)) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * Finds a tile's cell in a grid of five rows. The row is the tile's suit, with any suit above
	 * 4 clamped to 4. The column is the code minus the first code of that row: 1, 10, 19, 28 or
	 * 35. Example: a suit-1 tile with code 12 lands at column 2, row 1. A code missing from
	 * TileTable.tileMap gives a null tile and a NullPointerException at getSuit.
	 */
	public static Point tilePosition(final String code) {
		final Tile tile = (Tile) TileTable.tileMap.get(code);
		int row = tile.getSuit();
		if (row > 4) {
			row = 4;
		}
		int column = 0;
		// column within the suit's row
		switch (row) {
			case 0:
				column = tile.getCode() - 1;
				break;
			case 1:
				column = tile.getCode() - 10;
				break;
			case 2:
				column = tile.getCode() - 19;
				break;
			case 3:
				column = tile.getCode() - 28;
				break;
			case 4:
				column = tile.getCode() - 35;
				break;
		}
		final Point pt = new Point();
		pt.x = column;
		pt.y = row;
		return pt;
	}

	/**
	 * Maps an exact yaku name to a tier from 11 down to 1 through a chain of equals tests. The
	 * first matching tier wins, and 0 is returned for any name not listed. A null name throws
	 * NullPointerException at the first test.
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


    /**
     * Returns the input itself when the language is 2 or unknown, or when the label has no entry.
     * Each translating branch tests exact strings, and the first match wins. A null input comes
     * back as null for language 2 or an unknown language, and throws NullPointerException in the
     * other branches.
     */
    public static String translate(final String input)
    {
        String o = input;
        
        // The setting is read on every call and nothing is cached, so translating a label again
        // after the language changes gives the new language. A new label must be added to each of
        // the four translating branches below, or that branch shows it in traditional Chinese.
        // Several outputs in the Japanese and French branches are the same English strings used in
        // the English branch, so rewording an English string may need the same edit there to keep
        // them matching.
        if (AppSettings.language == 2)
        {
            // traditional Chinese: labels are already in this language
        }
        else if (AppSettings.language == 3)
        {
            // simplified Chinese
            if (input.equals("本階段成積"))
                o = "本阶段成积";
            else if (input.equals("挑戰賽"))
                o = "挑战赛";
            else if (input.equals("用2張遊戲劵挑戰這比賽"))
                o = "用2张游戏劵挑战这比赛";
            else if (input.equals("需要2張遊戲劵"))
                o = "需要2张游戏劵";
            else if (input.equals("盤數"))
                o = "盘数";
            else if (input.equals("最低晉級排名"))
                o = "最低晋级排名";
            else if (input.equals("物品"))
                o = "物品";
            else if (input.equals("遊戲劵"))
                o = "游戏劵";
            else if (input.equals("得到物品"))
                o = "得到物品";
            else if (input.equals("排名"))
                o = "排名";
            else if (input.equals("完成"))
                o = "完成";
            else if (input.equals("挑戰失敗"))
                o = "挑战失败";
            else if (input.equals("用1張遊戲劵再挑戰"))
                o = "用1张游戏劵再挑战";
            else if (input.equals("剩餘遊戲劵"))
                o = "剩余游戏劵";
            else if (input.equals("下一關"))
                o = "下一关";
            else if (input.equals("成功晉級"))
                o = "成功晋级";
            else if (input.equals("賽"))
                o = "赛";
            else if (input.equals("決賽"))
                o = "决赛";
            else if (input.equals("準決賽"))
                o = "准决赛";
            else if (input.equals("優閒盃"))
                o = "优闲杯";
            else if (input.equals("初級盃"))
                o = "初级杯";
            else if (input.equals("中級盃"))
                o = "中级杯";
            else if (input.equals("高級盃"))
                o = "高级杯";
            else if (input.equals("大師盃"))
                o = "大师杯";
            else if (input.equals("雀友盃"))
                o = "雀友杯";
            else if (input.equals("起胡番數"))
                o = "起胡番数";
            else if (input.equals("以第一名完成賽事後，才可挑戰更高水平賽事。"))
                o = "以第一名完成赛事后、才可挑战更高水平赛事。";
            else if (input.equals("此比賽不許重新挑戰或續關。"))
                o = "此比赛不许重新挑战或续关。";
            else if (input.equals("每24小時自動補充10張遊戲劵。"))
                o = "每24小时自动补充10张游戏劵。";
            else if (input.equals("圈數"))
                o = "圈数";
            else if (input.equals("用2張遊戲劵重新挑戰此階段"))
                o = "用2张游戏劵重新挑战此阶段";
            else if( input.equals("重新挑戰"))
                o = "重新挑战";
        }
        else if (AppSettings.language == 1)
        {
            // English
            if (input.equals("本階段成積"))
                o = "Stage Results";
            else if (input.equals("挑戰賽"))
                o = "Tournament";
            else if (input.equals("用2張遊戲劵挑戰這比賽"))
                o = "Play this for 2 tickets";
            else if (input.equals("需要2張遊戲劵"))
                o = "You need 2 tickets to play this";
            else if (input.equals("盤數"))
                o = "Hands";
            else if (input.equals("最低晉級排名"))
                o = "Qualifying rank";
            else if (input.equals("物品"))
                o = "Items";
            else if (input.equals("遊戲劵"))
                o = "Ticket";
            else if (input.equals("得到物品"))
                o = "Item obtained";
            else if (input.equals("排名"))
                o = "Rank";
            else if (input.equals("完成"))
                o = "Finished";
            else if (input.equals("挑戰失敗"))
                o = "Game Over";
            else if (input.equals("用1張遊戲劵再挑戰"))
                o = "Continue for 1 ticket";
            else if (input.equals("剩餘遊戲劵"))
                o = "Tickets left";
            else if (input.equals("下一關"))
                o = "Next stage";
            else if (input.equals("成功晉級"))
                o = "Stage Cleared";
            else if (input.equals("賽"))
                o = "Match";
            else if (input.equals("決賽"))
                o = "Final";
            else if (input.equals("準決賽"))
                o = "Semi-final";
            else if (input.equals("優閒盃"))
                o = "Casual Cup";
            else if (input.equals("初級盃"))
                o = "Elementary Cup";
            else if (input.equals("中級盃"))
                o = "Intermediate Cup";
            else if (input.equals("高級盃"))
                o = "Advanced Cup";
            else if (input.equals("大師盃"))
                o = "Master Cup";
            else if (input.equals("雀友盃"))
                o = "Friends Cup";
            else if (input.equals("起胡番數"))
                o = "Minimum points to win";
            else if (input.equals("以第一名完成賽事後，才可挑戰更高水平賽事。"))
                o = "Unlock next level by getting 1st place in previous level.";
            else if (input.equals("每24小時自動補充10張遊戲劵。"))
                o = "10 new tickets given daily.";
            else if (input.equals("此比賽不許重新挑戰或續關。"))
                o = "Ticket continue or restart is not allowed for this competition.";
            else if (input.equals("圈數"))
                o = "Rounds";
            else if (input.equals("用2張遊戲劵重新挑戰此階段"))
                o = "Restart current match for 2 tickets";
            else if (input.equals("重新挑戰"))
                o = "Restart match";
        }
        else if (AppSettings.language == 4)
        {
            // Japanese
            if (input.equals("本階段成積"))
                o = "ステージの結果";
            else if (input.equals("挑戰賽"))
                o = "トーナメント";
            else if (input.equals("用2張遊戲劵挑戰這比賽"))
                o = "Play this for 2 tickets";
            else if (input.equals("需要2張遊戲劵"))
                o = "You need 2 tickets to play this";
            else if (input.equals("盤數"))
                o = "局数";
            else if (input.equals("最低晉級排名"))
                o = "予選順位";
            else if (input.equals("物品"))
                o = "アイテム";
            else if (input.equals("遊戲劵"))
                o = "チケット";
            else if (input.equals("得到物品"))
                o = "アイテムを得た";
            else if (input.equals("排名"))
                o = "順位";
            else if (input.equals("完成"))
                o = "完成した";
            else if (input.equals("挑戰失敗"))
                o = "ゲームオーバー";
            else if (input.equals("用1張遊戲劵再挑戰"))
                o = "Continue for 1 ticket";
            else if (input.equals("剩餘遊戲劵"))
                o = "残りのチケット";
            else if (input.equals("下一關"))
                o = "次のステージ";
            else if (input.equals("成功晉級"))
                o = "ステージクリア";
            else if (input.equals("賽"))
                o = "試合";
            else if (input.equals("決賽"))
                o = "ファイナル";
            else if (input.equals("準決賽"))
                o = "準決勝";
            else if (input.equals("優閒盃"))
                o = "カジュアルカップ";
            else if (input.equals("初級盃"))
                o = "初級カップ";
            else if (input.equals("中級盃"))
                o = "中級カップ";
            else if (input.equals("高級盃"))
                o = "高級カップ";
            else if (input.equals("大師盃"))
                o = "マスターカップ";
            else if (input.equals("雀友盃"))
                o = "雀友カップ";
            else if (input.equals("起胡番數"))
                o = "和了に必要な翻数";
            else if (input.equals("以第一名完成賽事後，才可挑戰更高水平賽事。"))
                o = "Unlock next level by getting 1st place in previous level.";
            else if (input.equals("此比賽不許重新挑戰或續關。"))
                o = "Ticket continue or restart is not allowed for this competition.";
            else if (input.equals("每24小時自動補充10張遊戲劵。"))
                o = "10 new tickets given daily.";
            else if (input.equals("圈數"))
                o = "Rounds";
            else if (input.equals("用2張遊戲劵重新挑戰此階段"))
                o = "Restart current match for 2 tickets";
            else if( input.equals("重新挑戰"))
                o = "試合を再起動";
        }
        else if (AppSettings.language == 5)
        {
            // French
            if (input.equals("本階段成積"))
                o = "Stage Results";
            else if (input.equals("挑戰賽"))
                o = "Tournament";
            else if (input.equals("用2張遊戲劵挑戰這比賽"))
                o = "Play this for 2 tickets";
            else if (input.equals("需要2張遊戲劵"))
                o = "You need 2 tickets to play this";
            else if (input.equals("盤數"))
                o = "Hands";
            else if (input.equals("最低晉級排名"))
                o = "Qualifying rank";
            else if (input.equals("物品"))
                o = "Item";
            else if (input.equals("遊戲劵"))
                o = "Ticket";
            else if (input.equals("得到物品"))
                o = "Item obtained";
            else if (input.equals("排名"))
                o = "Rank";
            else if (input.equals("完成"))
                o = "Finished";
            else if (input.equals("挑戰失敗"))
                o = "Game Over";
            else if (input.equals("用1張遊戲劵再挑戰"))
                o = "Continue for 1 ticket";
            else if (input.equals("剩餘遊戲劵"))
                o = "Tickets left";
            else if (input.equals("下一關"))
                o = "Next stage";
            else if (input.equals("成功晉級"))
                o = "Stage Cleared";
            else if (input.equals("賽"))
                o = "Match";
            else if (input.equals("決賽"))
                o = "Final";
            else if (input.equals("準決賽"))
                o = "Semi-final";
            else if (input.equals("優閒盃"))
                o = "Casual Cup";
            else if (input.equals("初級盃"))
                o = "Elementary Cup";
            else if (input.equals("中級盃"))
                o = "Intermediate Cup";
            else if (input.equals("高級盃"))
                o = "Advanced Cup";
            else if (input.equals("大師盃"))
                o = "Master Cup";
            else if (input.equals("雀友盃"))
                o = "Friends Cup";
            else if (input.equals("起胡番數"))
                o = "Minimum points to win";
            else if (input.equals("以第一名完成賽事後，才可挑戰更高水平賽事。"))
                o = "Unlock next level by getting 1st place in previous level.";
            else if (input.equals("此比賽不許重新挑戰或續關。"))
                o = "Ticket continue or restart is not allowed for this competition.";
            else if (input.equals("每24小時自動補充10張遊戲劵。"))
                o = "10 new tickets given daily.";
            else if (input.equals("圈數"))
                o = "Rounds";
            else if (input.equals("用2張遊戲劵重新挑戰此階段"))
                o = "Restart current match for 2 tickets";
            else if( input.equals("重新挑戰"))
                o = "Restart match";
        }
        
        return o;
    }


    /**
     * Maps a UI label to the current language the same way translate does. Keys may carry a suffix
     * such as long, exp or noun that selects another form; in language 2, "聽牌" gives "立直" while
     * "聽牌noun" gives "聽牌". A key with no entry comes back unchanged, suffix included. The first
     * matching test wins, so a new test placed below an existing test for the same key has no
     * effect.
     */
    public static String translate2(String s)
    {
        String tl = s;
        // Traditional Chinese
        if (AppSettings.language == 2)
        {
            // Language 2 only collapses the suffixed keys to their base word and swaps the two
            // labels that the English branch shows as "Ready". Every other label is returned
            // exactly as given.
            if (tl.equals("自摸long") || tl.equals("自摸exp"))
                tl = "自摸";
            else if (tl.equals("食糊long") || tl.equals("食糊exp"))
                tl = "食糊";
            else if (tl.equals("圈long"))
                tl = "圈";
            else if (tl.equals("花糊exp"))
                tl = "花糊";
            else if (tl.equals("聽牌"))
                tl = "立直";
            else if (tl.equals("聽牌noun"))
                tl = "聽牌";
        }
        // Simplified Chinese
        else if (AppSettings.language == 3)
        {
            // Language 3 lists base and suffixed keys explicitly. Many outputs are identical to
            // their keys. A suffixed key missing from this list, for example "聽牌" with some new
            // suffix, would be shown with the suffix still attached.
            if (tl.equals("摸牌"))
                tl = "摸牌";
            else if (tl.equals("打牌"))
                tl = "打牌";
            else if (tl.equals("放棄"))
                tl = "放弃";
            else if (tl.equals("上"))
                tl = "吃";
            else if (tl.equals("碰"))
                tl = "碰";
            else if (tl.equals("槓"))
                tl = "杠";
            else if (tl.equals("搶槓"))
                tl = "抢杠";
            else if (tl.equals("自摸") || tl.equals("自摸exp"))
                tl = "自摸";
            else if (tl.equals("食糊") || tl.equals("食糊exp"))
                tl = "食糊";
            else if (tl.equals("聽牌"))
                tl = "立直";
            else if (tl.equals("聽牌noun"))
                tl = "听牌";
            else if (tl.equals("不聽"))
                tl = "不听";
            else if (tl.equals("繼續"))
                tl = "继续";
            else if (tl.equals("詳情"))
                tl = "详情";
            else if (tl.equals("牌牆"))
                tl = "牌墙";
            else if (tl.equals("圈"))
                tl = "圈";
            else if (tl.equals("東"))
                tl = "东";
            else if (tl.equals("南"))
                tl = "南";
            else if (tl.equals("西"))
                tl = "西";
            else if (tl.equals("北"))
                tl = "北";
            else if (tl.equals("補牌"))
                tl = "补牌";
            else if (tl.equals("補花"))
                tl = "补花";
            else if (tl.equals("花糊"))
                tl = "花糊";
            else if (tl.equals("花糊exp"))
                tl = "花糊";
            else if (tl.equals("出沖"))
                tl = "出冲";
            else if (tl.equals("起莊"))
                tl = "起庄";
            else if (tl.equals("莊"))
                tl = "庄";
            else if (tl.equals("連"))
                tl = "连";
            else if (tl.equals("取消"))
                tl = "取消";
            else if (tl.equals("請選擇組合"))
                tl = "请选择组合";
            else if (tl.equals("略過"))
                tl = "略过";
            else if (tl.equals("是"))
                tl = "是";
            else if (tl.equals("否"))
                tl = "否";
            else if (tl.equals("好"))
                tl = "好";
            else if (tl.equals("抓圖"))
                tl = "抓图";
            else if (tl.equals("關閉"))
                tl = "关闭";
            else if (tl.equals("分享"))
                tl = "分享";
            else if (tl.equals("你"))
                tl = "你";
            else if (tl.equals("上家"))
                tl = "上家";
            else if (tl.equals("對家"))
                tl = "对家";
            else if (tl.equals("下家"))
                tl = "下家";
            else if (tl.equals("荒牌"))
                tl = "荒牌";
            else if (tl.equals("番"))
                tl = "番";
            else if (tl.equals("結算"))
                tl = "结算";
            else if (tl.equals("食糊long"))
                tl = "食糊";
            else if (tl.equals("自摸long"))
                tl = "自摸";
            else if (tl.equals("棄此牌後叫糊"))
                tl = "弃此牌後叫糊";
            else if (tl.equals("雖然糊牌成立，可惜只有"))
                tl = "虽然糊牌成立，可惜只有";
            else if (tl.equals("不能食糊。糊牌最低要求為"))
                tl = "不能食糊。糊牌最低要求为";
            else if (tl.equals("連線中斷，遊戲結束"))
                tl = "连线中断，游戏结束";
            else if (tl.equals("(不計花牌番數)"))
                tl = "(不计花牌番数)";
            else if (tl.equals("繼續遊戲？"))
                tl = "继续游戏？";
            else if (tl.equals("績分榜"))
                tl = "绩分榜";
            else if (tl.equals("沒有紀錄"))
                tl = "没有纪录";
            else if (tl.equals("盤"))
                tl = "盘";
            else if (tl.equals("本局結束"))
                tl = "本局结束";
            else if (tl.equals("個"))
                tl = "个";
            else if (tl.equals("牌型紀錄"))
                tl = "牌型纪录";
            else if (tl.equals("胡牌番數統計"))
                tl = "胡牌番数统计";
            else if (tl.equals("玩家名字"))
                tl = "玩家名字";
            else if (tl.equals("自動摸牌"))
                tl = "自动摸牌";
            else if (tl.equals("動畫效果"))
                tl = "动画效果";
            else if (tl.equals("音效"))
                tl = "音效";
            else if (tl.equals("麻雀牌風格"))
                tl = "麻雀牌风格";
            else if (tl.equals("頭像"))
                tl = "头像";
            else if (tl.equals("畫面顯示方向"))
                tl = "画面显示方向";
            else if (tl.equals("語言"))
                tl = "语言";
            else if (tl.equals("雀友麻雀"))
                tl = "雀友麻雀";
            else if (tl.equals("繼續遊戲"))
                tl = "继续游戏";
            else if (tl.equals("開始新遊戲"))
                tl = "开始新游戏";
            else if (tl.equals("離開遊戲"))
                tl = "离开游戏";
            else if (tl.equals("返回主畫面"))
                tl = "返回主画面";
            else if (tl.equals("規則"))
                tl = "规则";
            else if (tl.equals("牌型"))
                tl = "牌型";
            else if (tl.equals("關於"))
                tl = "关於";
            else if (tl.equals("開始"))
                tl = "开始";
            else if (tl.equals("小統計"))
                tl = "小统计";
            else if (tl.equals("設定"))
                tl = "设定";
            else if (tl.equals("遊戲規則"))
                tl = "游戏规则";
            else if (tl.equals("版本"))
                tl = "版本";
            else if (tl.equals("網路模式"))
                tl = "网路模式";
            else if (tl.equals("裝置清單"))
                tl = "装置清单";
            else if (tl.equals("未能啟動藍牙裝置"))
                tl = "未能启动蓝牙装置";
            else if (tl.equals("裝置目前已在可被偵測狀態"))
                tl = "装置目前已在可被侦测状态";
            else if (tl.equals("等待其他裝置連線"))
                tl = "等待其他装置连线";
            else if (tl.equals("停止等候"))
                tl = "停止等候";
            else if (tl.equals("等候狀態中不能主動連接其他裝置"))
                tl = "等候状态中不能主动连接其他装置";
            else if (tl.equals("偵測狀能中不能連線"))
                tl = "侦测状能中不能连线";
            else if (tl.equals("連接到"))
                tl = "连接到";
            else if (tl.equals("已配對的裝置"))
                tl = "已配对的装置";
            else if (tl.equals("連線失敗"))
                tl = "连线失败";
            else if (tl.equals("已取消"))
                tl = "已取消";
            else if (tl.equals("偵測中"))
                tl = "侦测中";
            else if (tl.equals("停止偵測"))
                tl = "停止侦测";
            else if (tl.equals("主持"))
                tl = "主持";
            else if (tl.equals("賓客"))
                tl = "宾客";
            else if (tl.equals("開始"))
                tl = "开始";
            else if (tl.equals("離開"))
                tl = "离开";
            else if (tl.equals("取消連線"))
                tl = "取消连线";
            else if (tl.equals("使裝置可被偵測"))
                tl = "使装置可被侦测";
            else if (tl.equals("偵測新裝置"))
                tl = "侦测新装置";
            else if (tl.equals("已配對的裝置"))
                tl = "已配对的装置";
            else if (tl.equals("沒有已配對的裝置"))
                tl = "没有已配对的装置";
            else if (tl.equals("沒有其他新裝置"))
                tl = "没有其他新装置";
            else if (tl.equals("主持遊戲"))
                tl = "主持游戏";
            else if (tl.equals("新裝置"))
                tl = "新装置";
            else if (tl.equals("連接伺服器"))
                tl = "连接伺服器";
            else if (tl.equals("連線"))
                tl = "连线";
            else if (tl.equals("連線已中斷"))
                tl = "连线已中断";
            else if (tl.equals("已連線的玩家"))
                tl = "已连线的玩家";
            else if (tl.equals("請輸入Game Key"))
                tl = "请输入Game Key";
            else if (tl.equals("設立遊戲密碼(可留空)"))
                tl = "设立游戏密码(可留空)";
            else if (tl.equals("密碼"))
                tl = "密码";
            else if (tl.equals("密碼已傳送至剪貼簿"))
                tl = "密码已传送至剪贴簿";
            else if (tl.equals("Game Key已傳至剪貼簿"))
                tl = "Game Key已传送至剪贴簿";
            else if (tl.equals("遊戲密碼(如有)"))
                tl = "游戏密码(如有)";
            else if (tl.equals("設定IP地址"))
                tl = "设定IP地址";
            else if (tl.equals("錯誤的IP地址"))
                tl = "错误的IP地址";
            else if (tl.equals("沒有可用連線"))
                tl = "没有可用连线";
            else if (tl.equals("IP地址"))
                tl = "IP地址";
            else if (tl.equals("伺服器"))
                tl = "服务器";
            else if (tl.equals("遊戲模式"))
                tl = "游戏模式";
            else if (tl.equals("本機遊戲"))
                tl = "本机游戏";
            else if (tl.equals("連線: 藍牙"))
                tl = "连线: 蓝牙";
            else if (tl.equals("連線: 網路"))
                tl = "连线: 网路";
            else if (tl.equals("連線: 伺服器"))
                tl = "连线: 服务器";
            else if (tl.equals("分享截圖"))
                tl = "分享截图";
            else if (tl.equals("截圖失敗"))
                tl = "截图失败";
            else if (tl.equals("太多檔案"))
                tl = "太多档案";
            else if (tl.equals("截圖已儲存至"))
                tl = "截图已储存至";
            else if (tl.equals("廣告支持版"))
                tl = "广告支持版";
            else if (tl.equals("牌型紀錄"))
                tl = "牌型纪录";
            else if (tl.equals("番數統計"))
                tl = "番数统计";
            else if (tl.equals("幫助"))
                tl = "帮助";
            else if (tl.equals("升級了"))
                tl = "升级了";
            else if (tl.equals("小統計只限本機遊戲"))
                tl = "小统计只限本机游戏";
            else if (tl.equals("此功能需要Android 2.1或以上"))
                tl = "此功能需要Android 2.1或以上";
            else if (tl.equals("不要顯示動畫角色"))
                tl = "不要显示动画角色";
            else if (tl.equals("購買完全版"))
                tl = "购买完全版";
            else if (tl.equals("Free版只記錄至一星級"))
                tl = "Free版只记录至一星级";
            else if (tl.equals("輕掃出牌"))
                tl = "轻扫出牌";
            else if (tl.equals("每局盤數"))
                tl = "每局盘数";
            else if (tl.equals("起胡番數"))
                tl = "起胡番数";
            else if (tl.equals("積分模式"))
                tl = "积分模式";
            else if (tl.equals("以全屏幕進行游戲"))
                tl = "以全屏幕进行游戏";
            else if (tl.equals("清除游戲記錄"))
                tl = "清除游戏记录";
            else if (tl.equals("記錄清除後將不能復原，你是否要確定"))
                tl = "记录清除後将不能复原，你是否要确定";
            else if (tl.equals("記錄已清除"))
                tl = "记录已清除";
            else if (tl.equals("確定刪除"))
                tl = "确认删除";
            else if (tl.equals("設定連線"))
                tl = "设定连线";
            else if (tl.equals("別名"))
                tl = "别名";
            else if (tl.equals("儲存及離開"))
                tl = "储存及离开";
            else if (tl.equals("給我們一個 Facebook\"讚\"？\n(網頁開啟後請按一下頁上的\"讚\"按鈕方為完成)"))
                tl = "给我们一个 Facebook\"赞\"？\n(网页开启后请按一下页上的\"赞\"按钮方为完成)";
            else if (tl.equals("快速指南"))
                tl = "快速指南";
            else if (tl.equals("圈數"))
                tl = "圈数";
            else if (tl.equals("過水"))
                tl = "过水";
            else if (tl.equals("圈long"))
                tl = "圈";
            else if (tl.equals("已打出的牌"))
                tl = "已打出的牌";
            else if (tl.equals("背景"))
                tl = "背景";
            else if (tl.equals("發表評分，送你多個新背景！現在就為雀友麻雀評分嗎？"))
                tl = "发表评分，送你多个新背景！现在就为雀友麻雀评分吗？";
            else if (tl.equals("麻雀牌顏色"))
                tl = "麻雀牌颜色";
            else if (tl.equals("遊戲資訊"))
                tl = "游戏资讯";
            else if (tl.equals("胡牌提示"))
                tl = "胡牌提示";
            else if (tl.equals("局數"))
                tl = "局数";
            else if (tl.equals("東風戰"))
                tl = "东风战（一圈）";
            else if (tl.equals("東南戰"))
                tl = "东南战（两圈）";
            else if (tl.equals("較強的電腦玩家"))
                tl = "较强的计算机玩家";
            else if (tl.equals("震動"))
                tl = "震动";
            else if (tl.equals("橫向"))
                tl = "横向";
            else if (tl.equals("直向"))
                tl = "直向";
            else if (tl.equals("隨機"))
                tl = "随机";
            else if (tl.equals("評分"))
                tl = "评分";
        }
        // English
        else if (AppSettings.language == 1)
        {
            // In English several keys collapse to one word: 自摸, 食糊, 花糊 and their exp forms all
            // give "Win". 圈 gives an empty string, so text built by appending it gains nothing. 番
            // gives " pt" with a leading space and 個 gives " x ", so callers concatenate them
            // directly after a number.
            if (tl.equals("摸牌"))
                tl = "Get";
            else if (tl.equals("打牌"))
                tl = "Discard";
            else if (tl.equals("放棄"))
                tl = "Pass";
            else if (tl.equals("上"))
                tl = "Chow";
            else if (tl.equals("碰"))
                tl = "Pung";
            else if (tl.equals("槓"))
                tl = "Kong";
            else if (tl.equals("搶槓"))
                tl = "Rob";
            else if (tl.equals("自摸") || tl.equals("自摸exp"))
                tl = "Win";
            else if (tl.equals("食糊") || tl.equals("食糊exp"))
                tl = "Win";
            else if (tl.equals("聽牌"))
                tl = "Ready";
            else if (tl.equals("聽牌noun"))
                tl = "Ready";
            else if (tl.equals("不聽"))
                tl = "Not ready";
            else if (tl.equals("繼續"))
                tl = "Next";
            else if (tl.equals("詳情"))
                tl = "Details";
            else if (tl.equals("牌牆"))
                tl = "Wall";
            else if (tl.equals("圈"))
                tl = "";
            else if (tl.equals("東"))
                tl = "E.";
            else if (tl.equals("南"))
                tl = "S.";
            else if (tl.equals("西"))
                tl = "W.";
            else if (tl.equals("北"))
                tl = "N.";
            else if (tl.equals("補牌"))
                tl = "Get";
            else if (tl.equals("補花"))
                tl = "Flower";
            else if (tl.equals("花糊"))
                tl = "Win";
            else if (tl.equals("花糊exp"))
                tl = "Win";
            else if (tl.equals("出沖"))
                tl = "Discard";
            else if (tl.equals("起莊"))
                tl = "Start";
            else if (tl.equals("莊"))
                tl = "D.";
            else if (tl.equals("連"))
                tl = "C.";
            else if (tl.equals("取消"))
                tl = "Cancel";
            else if (tl.equals("請選擇組合"))
                tl = "Pick a combination";
            else if (tl.equals("略過"))
                tl = "Skip";
            else if (tl.equals("是"))
                tl = "Yes";
            else if (tl.equals("否"))
                tl = "No";
            else if (tl.equals("好"))
                tl = "OK";
            else if (tl.equals("抓圖"))
                tl = "Capture";
            else if (tl.equals("關閉"))
                tl = "Close";
            else if (tl.equals("分享"))
                tl = "Share";
            else if (tl.equals("你"))
                tl = "You";
            else if (tl.equals("上家"))
                tl = "Left";
            else if (tl.equals("對家"))
                tl = "Opposite";
            else if (tl.equals("下家"))
                tl = "Right";
            else if (tl.equals("荒牌"))
                tl = "Draw game";
            else if (tl.equals("番"))
                tl = " pt";
            else if (tl.equals("結算"))
                tl = "Scoring";
            else if (tl.equals("食糊long"))
                tl = "By-Discard ";
            else if (tl.equals("自摸long"))
                tl = "Self-Drawn ";
            else if (tl.equals("棄此牌後叫糊"))
                tl = "Winning tile(s)";
            else if (tl.equals("雖然糊牌成立，可惜只有"))
                tl = "But your Mahjong Hand scores only ";
            else if (tl.equals("不能食糊。糊牌最低要求為"))
                tl = "Couldn't declare win. Required: ";
            else if (tl.equals("連線中斷，遊戲結束"))
                tl = "Connection lost!";
            else if (tl.equals("(不計花牌番數)"))
                tl = "(Excluding Flower pts.)";
            else if (tl.equals("繼續遊戲？"))
                tl = "Restore saved game?";
            else if (tl.equals("績分榜"))
                tl = "Score";
            else if (tl.equals("沒有紀錄"))
                tl = "No record";
            else if (tl.equals("盤"))
                tl = "Hands";
            else if (tl.equals("本局結束"))
                tl = "Final Results";
            else if (tl.equals("個"))
                tl = " x ";
            else if (tl.equals("牌型紀錄"))
                tl = "Type Record";
            else if (tl.equals("胡牌番數統計"))
                tl = "Score Record";
            else if (tl.equals("玩家名字"))
                tl = "Player's Name";
            else if (tl.equals("自動摸牌"))
                tl = "Auto Get Tile";
            else if (tl.equals("動畫效果"))
                tl = "Animation";
            else if (tl.equals("音效"))
                tl = "Sound Effect";
            else if (tl.equals("麻雀牌風格"))
                tl = "Mahjong Tile Style";
            else if (tl.equals("頭像"))
                tl = "Character";
            else if (tl.equals("畫面顯示方向"))
                tl = "Screen Orientation";
            else if (tl.equals("語言"))
                tl = "Language";
            else if (tl.equals("雀友麻雀"))
                tl = "Mahjong & Friends";
            else if (tl.equals("繼續遊戲"))
                tl = "Continue game";
            else if (tl.equals("開始新遊戲"))
                tl = "Start new game";
            else if (tl.equals("離開遊戲"))
                tl = "Quit game";
            else if (tl.equals("返回主畫面"))
                tl = "Back to title screen";
            else if (tl.equals("規則"))
                tl = "Rules";
            else if (tl.equals("牌型"))
                tl = "Types";
            else if (tl.equals("關於"))
                tl = "About";
            else if (tl.equals("開始"))
                tl = "Play";
            else if (tl.equals("小統計"))
                tl = "Statistics";
            else if (tl.equals("設定"))
                tl = "Settings";
            else if (tl.equals("遊戲規則"))
                tl = "How to play";
            else if (tl.equals("版本"))
                tl = "Version";
            else if (tl.equals("網路模式"))
                tl = "Network mode";
            else if (tl.equals("裝置清單"))
                tl = "Device List";
            else if (tl.equals("未能啟動藍牙裝置"))
                tl = "Unable to initiate Bluetooth device";
            else if (tl.equals("裝置目前已在可被偵測狀態"))
                tl = "Device is already discoverable.";
            else if (tl.equals("等待其他裝置連線"))
                tl = "Waiting for incomming connection";
            else if (tl.equals("停止等候"))
                tl = "Stop hosting";
            else if (tl.equals("等候狀態中不能主動連接其他裝置"))
                tl = "Unable to connect while waiting for incomming connection.";
            else if (tl.equals("偵測狀能中不能連線"))
                tl = "Unable to connect while scanning.";
            else if (tl.equals("連接到"))
                tl = "Connect with";
            else if (tl.equals("已配對的裝置"))
                tl = "Paired devices";
            else if (tl.equals("連線失敗"))
                tl = "Unable to establish connection.";
            else if (tl.equals("已取消"))
                tl = "Aborted.";
            else if (tl.equals("偵測中"))
                tl = "Scanning";
            else if (tl.equals("停止偵測"))
                tl = "Stop scanning";
            else if (tl.equals("主持"))
                tl = "Host";
            else if (tl.equals("賓客"))
                tl = "Guest";
            else if (tl.equals("開始"))
                tl = "Start";
            else if (tl.equals("離開"))
                tl = "Quit";
            else if (tl.equals("取消連線"))
                tl = "Drop connection";
            else if (tl.equals("使裝置可被偵測"))
                tl = "Make device discoverable";
            else if (tl.equals("偵測新裝置"))
                tl = "Scan for new devices";
            else if (tl.equals("已配對的裝置"))
                tl = "Paired devices";
            else if (tl.equals("沒有已配對的裝置"))
                tl = "No paired device";
            else if (tl.equals("沒有其他新裝置"))
                tl = "No new device";
            else if (tl.equals("主持遊戲"))
                tl = "Host a game";
            else if (tl.equals("新裝置"))
                tl = "New devices";
            else if (tl.equals("連接伺服器"))
                tl = "Connect to server";
            else if (tl.equals("連線"))
                tl = "Connect";
            else if (tl.equals("連線已中斷"))
                tl = "Disconnected";
            else if (tl.equals("已連線的玩家"))
                tl = "Connected players";
            else if (tl.equals("請輸入Game Key"))
                tl = "Please enter the Game Key";
            else if (tl.equals("設立遊戲密碼(可留空)"))
                tl = "Password for joining your game. (Optional)";
            else if (tl.equals("密碼"))
                tl = "Password";
            else if (tl.equals("密碼已傳送至剪貼簿"))
                tl = "Password copied to clipboard.";
            else if (tl.equals("Game Key已傳至剪貼簿"))
                tl = "Game Key copied to clipboard.";
            else if (tl.equals("遊戲密碼(如有)"))
                tl = "Host password (If any)";
            else if (tl.equals("設定IP地址"))
                tl = "Setup IP address";
            else if (tl.equals("錯誤的IP地址"))
                tl = "Invalid IP address";
            else if (tl.equals("沒有可用連線"))
                tl = "No connection";
            else if (tl.equals("IP地址"))
                tl = "IP Address";
            else if (tl.equals("伺服器"))
                tl = "Server";
            else if (tl.equals("遊戲模式"))
                tl = "Game mode";
            else if (tl.equals("本機遊戲"))
                tl = "Local game";
            else if (tl.equals("連線: 藍牙"))
                tl = "Network: Bluetooth";
            else if (tl.equals("連線: 網路"))
                tl = "Network: LAN/TCP";
            else if (tl.equals("連線: 伺服器"))
                tl = "Network: Server";
            else if (tl.equals("分享截圖"))
                tl = "Share screen-shot";
            else if (tl.equals("截圖失敗"))
                tl = "Capture failed";
            else if (tl.equals("太多檔案"))
                tl = "Too many files";
            else if (tl.equals("截圖已儲存至"))
                tl = "Captured to";
            else if (tl.equals("廣告支持版"))
                tl = "Ad-supported";
            else if (tl.equals("牌型紀錄"))
                tl = "Types";
            else if (tl.equals("番數統計"))
                tl = "Pts Stat.";
            else if (tl.equals("幫助"))
                tl = "Help";
            else if (tl.equals("升級了"))
                tl = "Level Up";
            else if (tl.equals("小統計只限本機遊戲"))
                tl = "Local game statistics";
            else if (tl.equals("此功能需要Android 2.1或以上"))
                tl = "This feature requires Android 2.1 or later";
            else if (tl.equals("不要顯示動畫角色"))
                tl = "Hide Characters";
            else if (tl.equals("購買完全版"))
                tl = "Buy Full Version";
            else if (tl.equals("Free版只記錄至一星級"))
                tl = "(Data is capped at 1st level in Free version.)";
            else if (tl.equals("輕掃出牌"))
                tl = "Wipe-discard Tile";
            else if (tl.equals("每局盤數"))
                tl = "Hands per Game";
            else if (tl.equals("起胡番數"))
                tl = "Minimum Points to Win";
            else if (tl.equals("積分模式"))
                tl = "Endless Mode";
            else if (tl.equals("以全屏幕進行游戲"))
                tl = "Full Screen Mode";
            else if (tl.equals("清除游戲記錄"))
                tl = "Erase Game Records";
            else if (tl.equals("記錄清除後將不能復原，你是否要確定"))
                tl = "This action cannot be undone, proceed";
            else if (tl.equals("記錄已清除"))
                tl = "Record erased";
            else if (tl.equals("確定刪除"))
                tl = "Confirm delete";
            else if (tl.equals("設定連線"))
                tl = "Edit connection";
            else if (tl.equals("別名"))
                tl = "Alias";
            else if (tl.equals("儲存及離開"))
                tl = "Save and Quit";
            else if (tl.equals("給我們一個 Facebook\"讚\"？\n(網頁開啟後請按一下頁上的\"讚\"按鈕方為完成)"))
                tl = "Give us a \"Like\" on Facebook?\n(Please click the \"Like\" button on our Facebook page to complete action.)";
            else if (tl.equals("快速指南"))
                tl = "Quick Start";
            else if (tl.equals("圈數"))
                tl = "Rounds per Game";
            else if (tl.equals("過水"))
                tl = "Pass";
            else if (tl.equals("圈long"))
                tl = "Rounds";
            else if (tl.equals("已打出的牌"))
                tl = "Discarded Tiles";
            else if (tl.equals("背景"))
                tl = "Wallpaper";
            else if (tl.equals("發表評分，送你多個新背景！現在就為雀友麻雀評分嗎？"))
                tl = "Submit your rating and get extra wallpapers! Proceed?";
            else if (tl.equals("麻雀牌顏色"))
                tl = "Tile Color";
            else if (tl.equals("遊戲資訊"))
                tl = "Game info";
            else if (tl.equals("胡牌提示"))
                tl = "Winning Tiles Hint";
            else if (tl.equals("一局"))
                tl = "E.";
            else if (tl.equals("二局"))
                tl = "S.";
            else if (tl.equals("三局"))
                tl = "W.";
            else if (tl.equals("四局"))
                tl = "N.";
            else if (tl.equals("局數"))
                tl = "Rounds";
            else if (tl.equals("東風戰"))
                tl = "East Round";
            else if (tl.equals("東南戰"))
                tl = "East-South Round";
            else if (tl.equals("較強的電腦玩家"))
                tl = "Stronger AI";
            else if (tl.equals("震動"))
                tl = "Vibration";
            else if (tl.equals("橫向"))
                tl = "Landscape";
            else if (tl.equals("直向"))
                tl = "Portrait";
            else if (tl.equals("隨機"))
                tl = "Random";
            else if (tl.equals("評分"))
                tl = "Rate";
        }
        // Japanese
        else if (AppSettings.language == 4)
        {
            // Several Japanese outputs contain the literal marker XX, which this method returns as
            // is. Some entries return English text identical to the English branch, so those
            // strings must be kept in step when the English wording changes.
            if (tl.equals("摸牌"))
                tl = "取得";
            else if (tl.equals("打牌"))
                tl = "捨てる";
            else if (tl.equals("放棄"))
                tl = "パス";
            else if (tl.equals("上"))
                tl = "チー";
            else if (tl.equals("碰"))
                tl = "ポン";
            else if (tl.equals("槓"))
                tl = "カン";
            else if (tl.equals("搶槓"))
                tl = "槍槓";
            else if (tl.equals("自摸") || tl.equals("自摸exp"))
                tl = "ツモ";
            else if (tl.equals("食糊") || tl.equals("食糊exp"))
                tl = "ロン";
            else if (tl.equals("聽牌"))
                tl = "リーチ";
            else if (tl.equals("聽牌noun"))
                tl = "テンパイ";
            else if (tl.equals("不聽"))
                tl = "ノーテン";
            else if (tl.equals("繼續"))
                tl = "次へ";
            else if (tl.equals("詳情"))
                tl = "詳細";
            else if (tl.equals("牌牆"))
                tl = "残り";
            else if (tl.equals("圈"))
                tl = "";
            else if (tl.equals("東"))
                tl = "東";
            else if (tl.equals("南"))
                tl = "南";
            else if (tl.equals("西"))
                tl = "西";
            else if (tl.equals("北"))
                tl = "北";
            else if (tl.equals("補牌"))
                tl = "取得";
            else if (tl.equals("補花"))
                tl = "花";
            else if (tl.equals("花糊"))
                tl = "花和";
            else if (tl.equals("花糊exp"))
                tl = "花和";
            else if (tl.equals("出沖"))
                tl = "放銃";
            else if (tl.equals("起莊"))
                tl = "起荘";
            else if (tl.equals("莊"))
                tl = "親";
            else if (tl.equals("連"))
                tl = "連";
            else if (tl.equals("取消"))
                tl = "取消";
            else if (tl.equals("請選擇組合"))
                tl = "組合せを選んでください";
            else if (tl.equals("略過"))
                tl = "スキップ";
            else if (tl.equals("是"))
                tl = "はい";
            else if (tl.equals("否"))
                tl = "いいえ";
            else if (tl.equals("好"))
                tl = "OK";
            else if (tl.equals("抓圖"))
                tl = "キャプ";
            else if (tl.equals("關閉"))
                tl = "閉じる";
            else if (tl.equals("分享"))
                tl = "共有する";
            else if (tl.equals("你"))
                tl = "あなた";
            else if (tl.equals("上家"))
                tl = "上家";
            else if (tl.equals("對家"))
                tl = "対家";
            else if (tl.equals("下家"))
                tl = "下家";
            else if (tl.equals("荒牌"))
                tl = "流局";
            else if (tl.equals("番"))
                tl = "翻";
            else if (tl.equals("結算"))
                tl = "得点";
            else if (tl.equals("食糊long"))
                tl = "栄和";
            else if (tl.equals("自摸long"))
                tl = "自摸和";
            else if (tl.equals("棄此牌後叫糊"))
                tl = "和了牌";
            else if (tl.equals("雖然糊牌成立，可惜只有"))
                tl = "和了しましたが、あなたの翻数は XX しかありません。";
            else if (tl.equals("不能食糊。糊牌最低要求為"))
                tl = "和了できません。 XX が必要です。";
            else if (tl.equals("連線中斷，遊戲結束"))
                tl = "接続が切断されました。";
            else if (tl.equals("(不計花牌番數)"))
                tl = "（花牌以外の翻数）";
            else if (tl.equals("繼續遊戲？"))
                tl = "ゲームを続けますか？";
            else if (tl.equals("績分榜"))
                tl = "スコア";
            else if (tl.equals("沒有紀錄"))
                tl = "記録がありません";
            else if (tl.equals("盤"))
                tl = "局";
            else if (tl.equals("本局結束"))
                tl = "結果";
            else if (tl.equals("個"))
                tl = " x ";
            else if (tl.equals("牌型紀錄"))
                tl = "役の記録";
            else if (tl.equals("胡牌番數統計"))
                tl = "スコアの記録";
            else if (tl.equals("玩家名字"))
                tl = "プレイヤーの名前";
            else if (tl.equals("自動摸牌"))
                tl = "自動ツモ";
            else if (tl.equals("動畫效果"))
                tl = "アニメーション";
            else if (tl.equals("音效"))
                tl = "サウンドエフェクト";
            else if (tl.equals("麻雀牌風格"))
                tl = "麻雀牌のスタイル";
            else if (tl.equals("頭像"))
                tl = "キャラクター";
            else if (tl.equals("畫面顯示方向"))
                tl = "画面の方向";
            else if (tl.equals("語言"))
                tl = "言語";
            else if (tl.equals("雀友麻雀"))
                tl = "雀友麻雀";
            else if (tl.equals("繼續遊戲"))
                tl = "ゲームを続ける";
            else if (tl.equals("開始新遊戲"))
                tl = "新しいゲームを開始";
            else if (tl.equals("離開遊戲"))
                tl = "ゲームを終了しますか";
            else if (tl.equals("返回主畫面"))
                tl = "タイトル画面に戻る";
            else if (tl.equals("規則"))
                tl = "ルール";
            else if (tl.equals("牌型"))
                tl = "役";
            else if (tl.equals("關於"))
                tl = "About";
            else if (tl.equals("開始"))
                tl = "スタート";
            else if (tl.equals("小統計"))
                tl = "データ";
            else if (tl.equals("設定"))
                tl = "設定";
            else if (tl.equals("遊戲規則"))
                tl = "遊び方";
            else if (tl.equals("版本"))
                tl = "バージョン";
            else if (tl.equals("網路模式"))
                tl = "ネットワークモード";
            else if (tl.equals("裝置清單"))
                tl = "デバイスリスト";
            else if (tl.equals("未能啟動藍牙裝置"))
                tl = "Bluetoothデバイスを起動できません";
            else if (tl.equals("裝置目前已在可被偵測狀態"))
                tl = "デバイスはすでに発見可能です";
            else if (tl.equals("等待其他裝置連線"))
                tl = "接続を待っています";
            else if (tl.equals("停止等候"))
                tl = "待機を中止する";
            else if (tl.equals("等候狀態中不能主動連接其他裝置"))
                tl = "接続待機中のため他のデバイスは接続できません";
            else if (tl.equals("偵測狀能中不能連線"))
                tl = "スキャン中は接続できません";
            else if (tl.equals("連接到"))
                tl = "XX に接続ですか";
            else if (tl.equals("已配對的裝置"))
                tl = "ペアリングしたデバイス";
            else if (tl.equals("連線失敗"))
                tl = "接続できません";
            else if (tl.equals("已取消"))
                tl = "中止しました";
            else if (tl.equals("偵測中"))
                tl = "検索中";
            else if (tl.equals("停止偵測"))
                tl = "検索を中止";
            else if (tl.equals("主持"))
                tl = "ホスト";
            else if (tl.equals("賓客"))
                tl = "ゲスト";
            else if (tl.equals("開始"))
                tl = "スタート";
            else if (tl.equals("離開"))
                tl = "終了";
            else if (tl.equals("取消連線"))
                tl = "接続を取り消す";
            else if (tl.equals("使裝置可被偵測"))
                tl = "デバイスを発見可能にする";
            else if (tl.equals("偵測新裝置"))
                tl = "新しいデバイスを検索";
            else if (tl.equals("已配對的裝置"))
                tl = "ペアリングしたデバイス";
            else if (tl.equals("沒有已配對的裝置"))
                tl = "ペアリングしたデバイスがありません";
            else if (tl.equals("沒有其他新裝置"))
                tl = "新しいデバイスはありません";
            else if (tl.equals("主持遊戲"))
                tl = "ゲームを主催する";
            else if (tl.equals("新裝置"))
                tl = "新しいデバイス";
            else if (tl.equals("連接伺服器"))
                tl = "サーバーに接続";
            else if (tl.equals("連線"))
                tl = "接続";
            else if (tl.equals("連線已中斷"))
                tl = "接続を中断しました";
            else if (tl.equals("已連線的玩家"))
                tl = "プレイヤーに接続しました";
            else if (tl.equals("請輸入Game Key"))
                tl = "ゲームのKeyを入力してください";
            else if (tl.equals("設立遊戲密碼(可留空)"))
                tl = "ゲームに参加するためのパスワード（省略可）";
            else if (tl.equals("密碼"))
                tl = "パスワード";
            else if (tl.equals("密碼已傳送至剪貼簿"))
                tl = "Password copied to clipboard.";
            else if (tl.equals("Game Key已傳至剪貼簿"))
                tl = "Game Key copied to clipboard.";
            else if (tl.equals("遊戲密碼(如有)"))
                tl = "ホストのパスワード（設定した場合）";
            else if (tl.equals("設定IP地址"))
                tl = "IPアドレスを設定";
            else if (tl.equals("錯誤的IP地址"))
                tl = "IPアドレスが無効です";
            else if (tl.equals("沒有可用連線"))
                tl = "接続先がありません";
            else if (tl.equals("IP地址"))
                tl = "IPアドレス";
            else if (tl.equals("伺服器"))
                tl = "サーバー";
            else if (tl.equals("遊戲模式"))
                tl = "ゲームモード";
            else if (tl.equals("本機遊戲"))
                tl = "オフラインゲーム";
            else if (tl.equals("連線: 藍牙"))
                tl = "ネットワーク: Bluetooth";
            else if (tl.equals("連線: 網路"))
                tl = "ネットワーク: LAN/TCP";
            else if (tl.equals("連線: 伺服器"))
                tl = "ネットワーク: サーバー";
            else if (tl.equals("分享截圖"))
                tl = "スクリーンショットを共有";
            else if (tl.equals("截圖失敗"))
                tl = "キャプチャーに失敗しました";
            else if (tl.equals("太多檔案"))
                tl = "ファイルが多すぎます";
            else if (tl.equals("截圖已儲存至"))
                tl = "XX に保存しました";
            else if (tl.equals("廣告支持版"))
                tl = "Ad-supported";
            else if (tl.equals("牌型紀錄"))
                tl = "役の記録";
            else if (tl.equals("番數統計"))
                tl = "得点データ";
            else if (tl.equals("幫助"))
                tl = "ヘルプ";
            else if (tl.equals("升級了"))
                tl = "レベルアップ";
            else if (tl.equals("小統計只限本機遊戲"))
                tl = "オフラインゲームのデータ";
            else if (tl.equals("此功能需要Android 2.1或以上"))
                tl = "この機能にはAndroid2.1以上が必要です";
            else if (tl.equals("不要顯示動畫角色"))
                tl = "キャラクターを表示しない";
            else if (tl.equals("購買完全版"))
                tl = "フルバージョンを購入";
            else if (tl.equals("Free版只記錄至一星級"))
                tl = "(フリーバージョンではレベル1のデータしか記録できません)";
            else if (tl.equals("輕掃出牌"))
                tl = "ドラッグして捨てる";
            else if (tl.equals("每局盤數"))
                tl = "ゲームの局数";
            else if (tl.equals("起胡番數"))
                tl = "和了に必要な翻数";
            else if (tl.equals("積分模式"))
                tl = "エンドレスモード";
            else if (tl.equals("以全屏幕進行游戲"))
                tl = "フルスクリーンモード";
            else if (tl.equals("清除游戲記錄"))
                tl = "ゲームの記録を消去";
            else if (tl.equals("記錄清除後將不能復原，你是否要確定"))
                tl = "ゲームの記録を消去すると元に戻せません。消去しますか";
            else if (tl.equals("記錄已清除"))
                tl = "消去しました";
            else if (tl.equals("確定刪除"))
                tl = "消去を確定しますか";
            else if (tl.equals("設定連線"))
                tl = "接続を設定する";
            else if (tl.equals("別名"))
                tl = "別名";
            else if (tl.equals("儲存及離開"))
                tl = "保存して終了";
            else if (tl.equals("給我們一個 Facebook\"讚\"？\n(網頁開啟後請按一下頁上的\"讚\"按鈕方為完成)"))
                tl = "Facebookで“いいね！”と紹介してください！\n（Facebookの雀友麻雀のページで“いいね！”をクリックしてください）";
            else if (tl.equals("快速指南"))
                tl = "クイックスタート";
            else if (tl.equals("圈數"))
                tl = "Rounds per Game";
            else if (tl.equals("過水"))
                tl = "パス";
            else if (tl.equals("圈long"))
                tl = "Rounds";
            else if (tl.equals("已打出的牌"))
                tl = "河の牌";
            else if (tl.equals("背景"))
                tl = "壁紙";
            else if (tl.equals("發表評分，送你多個新背景！現在就為雀友麻雀評分嗎？"))
                tl = "Submit your rating and get extra wallpapers! Proceed?";
            else if (tl.equals("麻雀牌顏色"))
                tl = "麻雀牌の顏色";
            else if (tl.equals("遊戲資訊"))
                tl = "Info";
            else if (tl.equals("胡牌提示"))
                tl = "和了牌ヒント";
            else if (tl.equals("局數"))
                tl = "対局";
            else if (tl.equals("東風戰"))
                tl = "東風戦";
            else if (tl.equals("東南戰"))
                tl = "東南戦";
            else if (tl.equals("較強的電腦玩家"))
                tl = "強いAI";
            else if (tl.equals("震動"))
                tl = "バイブレーション";
            else if (tl.equals("橫向"))
                tl = "横向き";
            else if (tl.equals("直向"))
                tl = "縦向き";
            else if (tl.equals("隨機"))
                tl = "ランダム";
            else if (tl.equals("評分"))
                tl = "評価";
        }
        // French
        else if (AppSettings.language == 5)
        {
            // Unlike English, French separates the action from its exp form: 自摸 gives "Gagner" but
            // 自摸exp gives "Gagné". This branch also has an entry for the key "Free Version", which
            // no other branch lists, so in other languages that key is returned unchanged.
            if (tl.equals("摸牌"))
                tl = "Piocher";
            else if (tl.equals("打牌"))
                tl = "Jeter";
            else if (tl.equals("放棄"))
                tl = "Passer";
            else if (tl.equals("上"))
                tl = "Chow";
            else if (tl.equals("碰"))
                tl = "Pung";
            else if (tl.equals("槓"))
                tl = "Kong";
            else if (tl.equals("搶槓"))
                tl = "Voler";
            else if (tl.equals("自摸"))
                tl = "Gagner";
            else if (tl.equals("食糊"))
                tl = "Gagner";
            else if (tl.equals("自摸exp"))
                tl = "Gagné";
            else if (tl.equals("食糊exp"))
                tl = "Gagné";
            else if (tl.equals("聽牌"))
                tl = "Ready";
            else if (tl.equals("聽牌noun"))
                tl = "Ready";
            else if (tl.equals("不聽"))
                tl = "Not ready";
            else if (tl.equals("繼續"))
                tl = "Suivant";
            else if (tl.equals("詳情"))
                tl = "Détails";
            else if (tl.equals("牌牆"))
                tl = "Mur";
            else if (tl.equals("圈"))
                tl = "";
            else if (tl.equals("東"))
                tl = "E.";
            else if (tl.equals("南"))
                tl = "S.";
            else if (tl.equals("西"))
                tl = "O.";
            else if (tl.equals("北"))
                tl = "N.";
            else if (tl.equals("補牌"))
                tl = "Piocher";
            else if (tl.equals("補花"))
                tl = "Fleur";
            else if (tl.equals("花糊"))
                tl = "Gagner";
            else if (tl.equals("花糊exp"))
                tl = "Gagné";
            else if (tl.equals("出沖"))
                tl = "Jeté";
            else if (tl.equals("起莊"))
                tl = "Start";
            else if (tl.equals("莊"))
                tl = "D.";
            else if (tl.equals("連"))
                tl = "C.";
            else if (tl.equals("取消"))
                tl = "Annuler";
            else if (tl.equals("請選擇組合"))
                tl = "Choisir une combinaison";
            else if (tl.equals("略過"))
                tl = "Passer";
            else if (tl.equals("是"))
                tl = "Oui";
            else if (tl.equals("否"))
                tl = "Non";
            else if (tl.equals("好"))
                tl = "Ok";
            else if (tl.equals("抓圖"))
                tl = "Capture";
            else if (tl.equals("關閉"))
                tl = "Fermer";
            else if (tl.equals("分享"))
                tl = "Partager";
            else if (tl.equals("你"))
                tl = "Vous";
            else if (tl.equals("上家"))
                tl = "Gauche";
            else if (tl.equals("對家"))
                tl = "En face";
            else if (tl.equals("下家"))
                tl = "Droite";
            else if (tl.equals("荒牌"))
                tl = "Partie nulle";
            else if (tl.equals("番"))
                tl = " pt";
            else if (tl.equals("結算"))
                tl = "Score";
            else if (tl.equals("食糊long"))
                tl = "Par défausse ";
            else if (tl.equals("自摸long"))
                tl = "Tirée soi-même ";
            else if (tl.equals("棄此牌後叫糊"))
                tl = "Victoire avec";
            else if (tl.equals("雖然糊牌成立，可惜只有"))
                tl = "Mais votre main ne vaut que";
            else if (tl.equals("不能食糊。糊牌最低要求為"))
                tl = "Impossible de déclarer un main gagnante. Requis :";
            else if (tl.equals("連線中斷，遊戲結束"))
                tl = "Connexion perdue !";
            else if (tl.equals("(不計花牌番數)"))
                tl = " (Sans les pts des fleurs)";
            else if (tl.equals("繼續遊戲？"))
                tl = "Reprendre le jeu sauvegarde ?";
            else if (tl.equals("績分榜"))
                tl = "Score";
            else if (tl.equals("沒有紀錄"))
                tl = "Aucun enregistrement";
            else if (tl.equals("盤"))
                tl = "Mains";
            else if (tl.equals("本局結束"))
                tl = "Résultat final";
            else if (tl.equals("個"))
                tl = " x ";
            else if (tl.equals("牌型紀錄"))
                tl = "Combinaisons";
            else if (tl.equals("胡牌番數統計"))
                tl = "Scores";
            else if (tl.equals("玩家名字"))
                tl = "Nom du joueur";
            else if (tl.equals("自動摸牌"))
                tl = "Piocher automatiquement";
            else if (tl.equals("動畫效果"))
                tl = "Animations";
            else if (tl.equals("音效"))
                tl = "Effets sonores";
            else if (tl.equals("麻雀牌風格"))
                tl = "Style des tuiles";
            else if (tl.equals("頭像"))
                tl = "Personnage";
            else if (tl.equals("畫面顯示方向"))
                tl = "Orientation de l'écran";
            else if (tl.equals("語言"))
                tl = "Langue";
            else if (tl.equals("雀友麻雀"))
                tl = "Mahjong & Amis";
            else if (tl.equals("繼續遊戲"))
                tl = "Reprendre le jeu";
            else if (tl.equals("開始新遊戲"))
                tl = "Nouveau le jeu";
            else if (tl.equals("離開遊戲"))
                tl = "Quitter le jeu";
            else if (tl.equals("返回主畫面"))
                tl = "Retour à l'accueil";
            else if (tl.equals("規則"))
                tl = "Règles du jeu";
            else if (tl.equals("牌型"))
                tl = "Combinaisons";
            else if (tl.equals("關於"))
                tl = "A propos de ...";
            else if (tl.equals("開始"))
                tl = "Jouer";
            else if (tl.equals("小統計"))
                tl = "Statistiques";
            else if (tl.equals("設定"))
                tl = "Paramètres";
            else if (tl.equals("遊戲規則"))
                tl = "Comment jouer";
            else if (tl.equals("版本"))
                tl = "Version";
            else if (tl.equals("網路模式"))
                tl = "Mode réseau";
            else if (tl.equals("裝置清單"))
                tl = "Liste des appareils";
            else if (tl.equals("未能啟動藍牙裝置"))
                tl = "Impossible d'initialiser le périphérique Bluetooth";
            else if (tl.equals("裝置目前已在可被偵測狀態"))
                tl = "L'appareil est déjà Identifiable";
            else if (tl.equals("等待其他裝置連線"))
                tl = "Attente de connexion";
            else if (tl.equals("停止等候"))
                tl = "Arrêter l'hébergement";
            else if (tl.equals("等候狀態中不能主動連接其他裝置"))
                tl = "Connexion impossible lors de l'attente de connexion";
            else if (tl.equals("偵測狀能中不能連線"))
                tl = "Connexion impossible lors du balayage";
            else if (tl.equals("連接到"))
                tl = "Connexion avec";
            else if (tl.equals("已配對的裝置"))
                tl = "Appareils appairés";
            else if (tl.equals("連線失敗"))
                tl = "Impossible d'établir une connexion";
            else if (tl.equals("已取消"))
                tl = "Annulé";
            else if (tl.equals("偵測中"))
                tl = "Balayage";
            else if (tl.equals("停止偵測"))
                tl = "Arrêter le balayage";
            else if (tl.equals("主持"))
                tl = "Hôte";
            else if (tl.equals("賓客"))
                tl = "Invité";
            else if (tl.equals("開始"))
                tl = "Démarrer";
            else if (tl.equals("離開"))
                tl = "Quitter";
            else if (tl.equals("取消連線"))
                tl = "Annuler la connexion";
            else if (tl.equals("使裝置可被偵測"))
                tl = "Rendre l'appareil Identifiable";
            else if (tl.equals("偵測新裝置"))
                tl = "Recherche d'appareils";
            else if (tl.equals("已配對的裝置"))
                tl = "Appareils appairés";
            else if (tl.equals("沒有已配對的裝置"))
                tl = "Pas d'appareils appairés";
            else if (tl.equals("沒有其他新裝置"))
                tl = "Pas de nouveaux appareils";
            else if (tl.equals("主持遊戲"))
                tl = "Héberger un jeu";
            else if (tl.equals("新裝置"))
                tl = "Nouveaux appareils";
            else if (tl.equals("連接伺服器"))
                tl = "Connexion au serveur";
            else if (tl.equals("連線"))
                tl = "Se Connecter";
            else if (tl.equals("連線已中斷"))
                tl = "Se Déconnecter";
            else if (tl.equals("已連線的玩家"))
                tl = "Joueurs connectés";
            else if (tl.equals("請輸入Game Key"))
                tl = "Please enter the Game Key";
            else if (tl.equals("設立遊戲密碼(可留空)"))
                tl = "Mot de passe pour rejoindre le jeu (optionnel)";
            else if (tl.equals("密碼"))
                tl = "Mot de passe";
            else if (tl.equals("密碼已傳送至剪貼簿"))
                tl = "Password copied to clipboard.";
            else if (tl.equals("Game Key已傳至剪貼簿"))
                tl = "Game Key copied to clipboard.";
            else if (tl.equals("遊戲密碼(如有)"))
                tl = "Mot de passe de l'hôte (si applicable)";
            else if (tl.equals("設定IP地址"))
                tl = "Saisir l'adresse IP";
            else if (tl.equals("錯誤的IP地址"))
                tl = "Adresse IP invalide";
            else if (tl.equals("沒有可用連線"))
                tl = "Pas de connexion";
            else if (tl.equals("IP地址"))
                tl = "Adresse IP";
            else if (tl.equals("伺服器"))
                tl = "Serveur";
            else if (tl.equals("遊戲模式"))
                tl = "Mode de jeu";
            else if (tl.equals("本機遊戲"))
                tl = "Seul contre l'ordinateur";
            else if (tl.equals("連線: 藍牙"))
                tl = "Réseau Bluetooth";
            else if (tl.equals("連線: 網路"))
                tl = "Réseau TCP";
            else if (tl.equals("連線: 伺服器"))
                tl = "Réseau Serveur";
            else if (tl.equals("分享截圖"))
                tl = "Partager la capture d'écran";
            else if (tl.equals("截圖失敗"))
                tl = "Echec lors de la capture";
            else if (tl.equals("太多檔案"))
                tl = "Trop de fichiers";
            else if (tl.equals("截圖已儲存至"))
                tl = "Capturé en tant que";
            else if (tl.equals("廣告支持版"))
                tl = "Ad-supported";
            else if (tl.equals("牌型紀錄"))
                tl = "Combinaisons";
            else if (tl.equals("番數統計"))
                tl = "Stats. Pts.";
            else if (tl.equals("幫助"))
                tl = "Aide";
            else if (tl.equals("升級了"))
                tl = "Niveau supérieur";
            else if (tl.equals("小統計只限本機遊戲"))
                tl = "Statistiques du jeu en local";
            else if (tl.equals("此功能需要Android 2.1或以上"))
                tl = "Cette fonctionnalité requiert Android 2.1 ou mieux";
            else if (tl.equals("不要顯示動畫角色"))
                tl = "Cacher les personnages";
            else if (tl.equals("購買完全版"))
                tl = "Acheter la version complète";
            else if (tl.equals("Free版只記錄至一星級"))
                tl = "(Les informations sont limités au premier niveau dans la version gratuite)";
            else if (tl.equals("輕掃出牌"))
                tl = "Glisser pour défausser la tuile";
            else if (tl.equals("每局盤數"))
                tl = "Manches par partie";
            else if (tl.equals("起胡番數"))
                tl = "Score minimum pour gagner";
            else if (tl.equals("積分模式"))
                tl = "Mode infini";
            else if (tl.equals("以全屏幕進行游戲"))
                tl = "Mode plein écran";
            else if (tl.equals("Free Version"))
                tl = "Version gratuite";
            else if (tl.equals("清除游戲記錄"))
                tl = "Effacer les données de jeu";
            else if (tl.equals("記錄清除後將不能復原，你是否要確定"))
                tl = "Cette action ne peut pas être annulée, confirmer ";
            else if (tl.equals("記錄已清除"))
                tl = "Données effacées";
            else if (tl.equals("確定刪除"))
                tl = "Confirmer l'effacement ";
            else if (tl.equals("設定連線"))
                tl = "Modifier la connexion";
            else if (tl.equals("別名"))
                tl = "Alias";
            else if (tl.equals("儲存及離開"))
                tl = "Sauver et Quitter";
            else if (tl.equals("給我們一個 Facebook\"讚\"？\n(網頁開啟後請按一下頁上的\"讚\"按鈕方為完成)"))
                tl = "Donnez nous un \"J'aime\" sur Facebook ?\n(Cliquez \"Oui\" puis merci de cliquer le bouton \"J'aime\" sur notre page Facebook)";
            else if (tl.equals("快速指南"))
                tl = "Démarrage rapide";
            else if (tl.equals("圈數"))
                tl = "Rounds per Game";
            else if (tl.equals("過水"))
                tl = "Passer";
            else if (tl.equals("圈long"))
                tl = "Rounds";
            else if (tl.equals("已打出的牌"))
                tl = "Discarded Tiles";
            else if (tl.equals("背景"))
                tl = "Fond d'écran";
            else if (tl.equals("發表評分，送你多個新背景！現在就為雀友麻雀評分嗎？"))
                tl = "Submit your rating and get extra wallpapers! Proceed?";
            else if (tl.equals("麻雀牌顏色"))
                tl = "Couleur des tuiles";
            else if (tl.equals("遊戲資訊"))
                tl = "Game info";
            else if (tl.equals("胡牌提示"))
                tl = "Winning Tiles Hint";
            else if (tl.equals("一局"))
                tl = "E.";
            else if (tl.equals("二局"))
                tl = "S.";
            else if (tl.equals("三局"))
                tl = "O.";
            else if (tl.equals("四局"))
                tl = "N.";
            else if (tl.equals("局數"))
                tl = "Rounds";
            else if (tl.equals("東風戰"))
                tl = "East Round";
            else if (tl.equals("東南戰"))
                tl = "East-South Round";
            else if (tl.equals("較強的電腦玩家"))
                tl = "Stronger AI";
            else if (tl.equals("震動"))
                tl = "Vibration";
            else if (tl.equals("橫向"))
                tl = "Paysage";
            else if (tl.equals("直向"))
                tl = "Portrait";
            else if (tl.equals("隨機"))
                tl = "Aléatoire";
            else if (tl.equals("評分"))
                tl = "Noter";
        }
        // Unmatched labels reach this line unchanged, including any long, exp or noun suffix.
        return tl;
    }
}
