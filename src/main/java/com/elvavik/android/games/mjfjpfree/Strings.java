package com.elvavik.android.games.mjfjpfree;

import base.app.Callback;

import com.elvavik.android.games.mjfjpfree.graphics.GameRound;
import java.util.Vector;

/**
 * Holds a list of field names and a fan-name translator. Every member is static, so this state is
 * shared by the whole process.
 */
public final class Strings {
	/**
	 * Names keep their insertion order, so each name's position is fixed by the order of the add
	 * calls below. Inserting, removing or reordering an entry shifts the position of every later
	 * name. The list ends with 69 entries, at positions 0 to 68.
	 */
	private static final Vector<String> lookupNames = new Vector<String>();
	public static Callback callback = null;
	/**
	 * Field initializers and the static block run in source order. This object is therefore built
	 * while the list above is still empty, before any add call below runs.
	 */
	private static GameRound gameState = new GameRound();

	static {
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
		// "loser" is added here at position 10 and again at position 43. Vector keeps both copies,
		// and a search by name such as indexOf stops at position 10.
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
		// This is the second "loser", at position 43. It only shifts the entries after it and is
		// never the first match for the name.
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
		// The setting is read on every call, so a language change applies from the next
		// translation on. Only codes 1, 3, 4 and 5 are handled. Any other code returns the input
		// unchanged, with no suffix, and a null input comes back as null.
		if(AppSettings.language==1) {
			// Keys are the traditional Chinese names, matched exactly with String.equals. A name
			// with extra spaces, or written in simplified characters, falls through untranslated.
			// A null name throws NullPointerException here under any handled code. The keys and
			// results are non-ASCII, so the file must be compiled with the encoding it is saved
			// in; otherwise the literals change and no key matches. The four branches list the
			// same keys in the same order. A new fan has to be added to each branch, or it shows
			// untranslated in that language.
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
			// This runs after the whole chain, so unmatched names get the space too. For example,
			// "自摸" becomes "Self-Drawn " and an unknown "X" becomes "X ". Callers that compare or
			// concatenate the result see the extra character.
			name += " ";
		}
		else if(AppSettings.language==3) {
			// Simplified Chinese. Several entries return exactly the characters they match, which
			// gives the same result as falling through. They keep this key list matching the other
			// branches.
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
			// As in the English branch, this applies to every input that reaches this branch,
			// matched or not.
			name += " ";
		}
		else if(AppSettings.language==4) {
			// Japanese terms, which often replace the whole name rather than only the character
			// forms. For example, "十三么" becomes "国士無双" and "一般高" becomes "一盃口". Unmatched names
			// come back exactly as passed in.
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
			// French. Some results contain accented letters and a typographic apostrophe, so the
			// encoding rule above applies to the results as well as the keys.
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
			// Added whether or not a key matched, as in the other suffixed branches.
			name += " ";
		}
		// For code 4, for unhandled codes, and for unmatched names under code 4, this is the same
		// string that was passed in.
		return name;
	}
}
