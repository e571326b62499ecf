/*
 * Collects the yaku flags, counters and rule object for one winning hand, and turns them into a
 * fan total with a per-yaku breakdown. scoreHand resets the instance and copies the player's
 * index, riichi level and ippatsu state. It then hands the instance to HandDecomposer. getTotal
 * asks the attached FanScorer for its yaku and adds the limit and situational yaku through addFan.
 * It caches the sum in cachedFan and flags double yakuman. Each scored yaku is inserted into
 * fanEntries in descending point order, which callers read through getFanEntries, and reset
 * returns everything, including the rules and the cache, to its empty state.
 */
package mahjong.hand;

import mahjong.session.Player;
import app.game.round.GameRound;
import app.mahjong.score.Combo;
import app.mahjong.score.FanScorer;
import app.mahjong.score.HandDecomposer;
import app.tiles.HandInfo;
import app.tiles.Tile;

import java.io.Serializable;
import java.util.Vector;

/**
 * 一副牌的算番資訊<br>
 */
public final class HandScore
    implements HandInfo, Serializable, Cloneable {
    private static final long serialVersionUID = -1798251575403490163L;

    //
    // Instance Variables
    //

    /**
     * 風位(風圈)
     */
    public int seat;

    /**
     * 局數
     */
    public int round;

    /**
     * 第幾家
     */
    public int playerIndex;

    /**
     * 花牌數
     */
    public int flowerCount;

    /**
     * 暗牌數
     */
    public int concealedCount;

    /**
     * 吃牌數
     */
    public int chowCount;

    /**
     * 碰牌數
     */
    public int pungCount;

    /**
     * 槓牌數
     */
    public int kongCount;

    public int sequenceCount;

    public int pairCount;

    /**
     * 台上加台
     */
    public int fanBonusA;

    /**
     * 台下加台
     */
    public int fanBonusB;

    /**
     * 台數
     */
    public int tileBonus;

    /**
     * 是否對對和
     */
    public boolean allPungs = false;

    /**
     * 是否清一色
     */
    public boolean pureOneSuit = false;

    /**
     * 是否混一色
     */
    public boolean mixedOneSuit = false;

    /**
     * 是否大三元
     */
    public boolean bigThreeDragons = false;

    /**
     * 是否小三元
     */
    public boolean littleThreeDragons = false;

    /**
     * 是否大四喜
     */
    public boolean bigFourWinds = false;

    /**
     * 是否小四喜
     */
    public boolean littleFourWinds = false;

    /**
     * 是否國士無雙
     */
    public boolean thirteenOrphans = false;

    /**
     * 是否四槓子
     */
    public boolean fourKongs = false;

    /**
     * 立直(1: 立直, 3: 雙立直)
     */
    public int riichiLevel = 0;

    /**
     * 是否字一色
     */
    public boolean allHonors = false;

    /**
     * 是否平和
     */
    public boolean allSimples = false;

    /**
     * 是否自摸
     */
    public boolean selfDrawn = false;

    /**
     * 是否嶺上開花
     */
    public boolean kongDraw = false;

    /**
     * 是否海底
     */
    public boolean seabedDraw = false;

    /**
     * 是否搶槓
     */
    public boolean kongFlower = false;

    /**
     * 是否門清
     */
    public boolean concealedHand = false;

    /**
     * 混老頭
     */
    public boolean mixedTerminals = false;

    /**
     * 清老頭
     */
    public boolean pureTerminals = false;

    public boolean unusedFlagB = false;

    public boolean unusedFlagC = false;

    public boolean unusedFlagD = false;

    /**
     * 役牌刻
     */
    public boolean seatWindPung = false;

    /**
     * 役牌刻
     */
    public boolean roundWindPung = false;

    public boolean unusedFlagG = false;

    /**
     * 役牌刻
     */
    public boolean dragonPungA = false;

    /**
     * 役牌刻
     */
    public boolean dragonPungB = false;

    /**
     * 役牌刻
     */
    public boolean dragonPungC = false;

    public boolean unusedFlagK = false;

    public int unusedCounter = 0;

    /**
     * 天和
     */
    public boolean heavenlyHand = false;

    /**
     * 地和
     */
    public boolean earthlyHand = false;

    public boolean unusedFlagO = false;

    /**
     * 綠一色
     */
    public boolean allGreen = false;

    /**
     * 九蓮寶燈
     */
    public boolean nineGates = false;

    /**
     * 一發
     */
    public boolean ippatsu = false;

    /**
     * 此副牌是否為雙倍役滿
     */
    public boolean doubleYakuman = false;

    /**
     * 四暗刻(1: 四暗刻, 2: 四暗刻單騎)
     */
    public int kongTotal = 0;

    /**
     * 是否十三面聽(國士)
     */
    public boolean pureThirteenOrphans = false;

    /**
     * 是否九面聽(九蓮)
     */
    public boolean pureNineGates = false;

    /**
     * getTotal dereferences this on every uncached call, so setRules must run after any reset and
     * before the first total is computed.
     */
    private FanScorer rules = null;

    public FanScorer[] riichiRules = null;

    /**
     * 牌種數量
     */
    public int[] counts = new int[4];

    /**
     * 花色數量
     */
    private int[] suitCounts = new int[4];

    /**
     * 快取台數總和
     */
    public int cachedFan = -1;

    /**
     * Stays -1 until assigned; because reset also sets seat to -1, isDealer returns true right
     * after a reset.
     */
    public int dealerSeat = -1;

    /**
     * 個別的計算
     */
    private Vector fanEntries = new Vector();

    private Combo scoreRecord = null;

    public Combo[] scoreRecords = null;

    /**
     * An outer Vector whose elements are Vectors; meldsNamed reads the one at meldIndex and keeps
     * only its Tile elements.
     */
    public Vector melds = null;

    /**
     * -1 means no meld is selected, in which case meldsNamed returns null without touching melds.
     */
    public int meldIndex = -1;

    //
    // Instance methods
    //

    /**
     * inserts an entry, sorted by point from high to low, and returns slot
     */
    private int addFanEntry(final int fan, final int point,
                            final String name, final boolean counted) {
        // A linear scan finds the first entry whose count is below point, and the new entry goes
        // there, after every entry with an equal or higher count. Example: counts 13, 2, 1 and
        // point 2 give slot 2, so entries with equal points keep the order they were added in.
        int i;
        for (i = 0; i < fanEntries.size(); i++) {
            if (((app.tiles.Player) fanEntries.elementAt(i)).count >= point) {
                continue;
            }
            break;
        }
        // Each entry is stored as an app.tiles.Player built from fan, point, name, the counted
        // flag and 1; getTotal later reads its concealed and index fields.
        fanEntries.insertElementAt(new app.tiles.Player(fan, point,
                name, counted, 1), i);
        // Returns fan, not point; getTotal adds this return value to the total.
        return fan;
    }

    /**
     * same as addFanEntry(), with the entry marked as counted
     */
    private int addCountedFan(final int fan, final int point,
                              final String name) {
        return addFanEntry(fan, point, name, true);
    }

    /**
     *  Scores an hand
     */
    public final void scoreHand(final GameRound gameRound, final Player player,
                                final Tile tile) {
        // Must come first: it clears the previous hand's flags, cached total, rules and melds, and
        // would otherwise wipe the three values set next.
        reset();
        playerIndex = player.getIndex();
        riichiLevel = player.getHand().score;
        ippatsu = player.getHand().declared;
        // The player-derived fields are already in place when this instance is passed on.
        HandDecomposer.evaluateWinningHand(gameRound, player, tile, this);
    }

    public final void setRules(final FanScorer rules_) {
        // The cached total is not cleared here, so a total computed earlier stays in effect after
        // the scorer is replaced.
        rules = rules_;
    }

    /**
     *  return the meld cards in current HandScore based on the input key
     */
    public final Vector meldsNamed(final String name) {
        // Returned as null when no meld is selected.
        Vector vector = null;
        if (meldIndex != -1) {
            // Vector.clone is shallow, so the filtering and reordering below change only this
            // list, while the Tile objects stay shared with melds.
            vector = (Vector) ((Vector) melds.elementAt(meldIndex)).clone();

            // drop everything that is not a tile
            for (int i = vector.size() - 1; i >= 0; i--) {
                if (!(vector.elementAt(i) instanceof Tile)) {
                    // Walking from the end means each removal shifts only elements already
                    // checked, so none are skipped.
                    vector.removeElementAt(i);
                }
            }

            // move the named tile to end of Vector
            for (int j = vector.size() - 1; j >= 0; j--) {
                // Only the last tile whose bare name matches is moved; with no match the
                // order is unchanged. name must not be null once any tile is present.
                if (name.equals(((Tile) vector.elementAt(j)).withSuffix(""))) {
                    // Example: tiles A, B, C with B matching become A, C, B.
                    vector.addElement((Tile) vector.remove(j));
                    break;
                }
            }
        }
        return vector;
    }

    @Override
    public final Object clone()
        throws CloneNotSupportedException {
        // Since the class implements Cloneable, the super.clone inside copy succeeds, and clone
        // returns the same array-copying result.
        return copy();
    }

    /**
     * HandInfo's getWinner, getLoser and getPlayerIndex are answered from seat, round and
     * playerIndex respectively.
     */
    @Override
    public final int getWinner() {
        return seat;
    }

    @Override
    public final int getLoser() {
        return round;
    }

    @Override
    public final int getPlayerIndex() {
        return playerIndex;
    }

    public final Vector getFanEntries() {
        // This is the live list, not a copy; the next uncached getTotal clears and refills it.
        return fanEntries;
    }

    @Override
    public final int[] getPayments() {
        // Returns the internal suitCounts array itself, so a caller's writes change this instance;
        // reset zeroes it in place.
        return suitCounts;
    }

    public final int getDealerSeat() {
        return dealerSeat;
    }

    public final boolean isDealer() {
        return seat == dealerSeat;
    }

    /**
     *  return a copy of current HandScore
     */
    public final HandScore copy()
        throws CloneNotSupportedException {
        // Object.clone copies fields by value, so references such as rules, riichiRules, melds and
        // scoreRecords stay shared with the original.
        final HandScore newScore = (HandScore) super.clone();
        // Both int arrays get fresh storage, so the copy's counts and payments can change
        // independently of the original.
        newScore.counts = new int[counts.length];
        for (int i = 0; i < counts.length; i++) {
            newScore.counts[i] = counts[i];
        }
        newScore.suitCounts = new int[suitCounts.length];
        for (int j = 0; j < suitCounts.length; j++) {
            newScore.suitCounts[j] = suitCounts[j];
        }
        // The copy starts with an empty breakdown but keeps cachedFan; if the original had a
        // cached total, getTotal on the copy returns it without rebuilding any entries.
        newScore.fanEntries = new Vector();
        return newScore;
    }

    public final FanScorer getRules() {
        return rules;
    }

    @Override
    public final int getTotal() {
        int total;
        // A cached value skips the whole computation, including the breakdown and the
        // double-yakuman scan; reset sets cachedFan back to -1.
        if (cachedFan != -1) {
            total = cachedFan;
        } else {
            fanEntries.clear(); // clear the fan calculation result
            total = 0;

            // 首先計算是否天地和
            if (heavenlyHand || earthlyHand) {
                // Heavenly hand takes precedence when both flags are set, and only one 13-fan
                // entry is added.
                total += addFan(13, heavenlyHand ? "天和" : "地和");
            }

            // 二:計算 FanScorer 中的台
            total += rules.scoreFor(this);

            // 再來就一一的計算特殊台
            if (thirteenOrphans) { // 國士無雙
                // The thirteen-wait form replaces the plain form, worth 99 fan instead of 13, and
                // never both.
                if (pureThirteenOrphans) {
                    total += addFan(99, "國士十三面聽");
                } else {
                    total += addFan(13, "國士無雙");
                }
            } else {
                // Reached only without thirteen orphans, so none of this block, including 役牌 and
                // 門清自摸, combines with it; each flag here is tested independently, so several limit
                // hands can add up.
                if (pureTerminals) {
                    total += addFan(13, "清老頭");
                }

                if (fourKongs) {
                    total += addFan(13, "四槓子");
                }

                if (nineGates) { // 九蓮寶燈
                    if (pureNineGates) {
                        total += addFan(99, "純正九蓮寶燈");
                    } else {
                        total += addFan(13, "九蓮寶燈");
                    }
                }

                if (allHonors) {
                    total += addFan(13, "字一色");
                }

                if (allGreen) {
                    total += addFan(13, "綠一色");
                }

                if (bigFourWinds) {
                    total += addFan(99, "大四喜");
                }

                if (littleFourWinds) {
                    total += addFan(13, "小四喜");
                }

                // Four concealed pungs take precedence: 對對和 is scored only when kongTotal is
                // neither 1 nor 2.
                if (kongTotal == 2) {
                    total += addFan(99, "四暗刻單騎");
                } else if (kongTotal == 1) {
                    total += addFan(13, "四暗刻");
                } else if (allPungs) {
                    total += addFan(2, "對對和");
                }

                if (mixedTerminals) {
                    total += addFan(2, "混老頭");
                }

                if (allSimples) {
                    total += addFan(1, "平和");
                }

                if (pureOneSuit) { // 清一色
                    // rules.openHand sets the value: 5 fan for an open hand, 6 for a concealed
                    // one.
                    total += addFan(rules.openHand ? 5 : 6, "清一色");
                }

                if (mixedOneSuit) {
                    total += addFan(rules.openHand ? 2 : 3, "混一色");
                }

                if (bigThreeDragons) { // 大三元
                    total += addFan(13, "大三元");
                }

                if (littleThreeDragons) { // 小三元
                    total += addFan(2, "小三元");
                }

                // 役牌刻子數
                int i = seatWindPung ? 1 : 0;
                if (roundWindPung) {
                    i++;
                }
                if (dragonPungA) {
                    i++;
                }
                if (dragonPungB) {
                    i++;
                }
                if (dragonPungC) {
                    i++;
                }
                if (i != 0) {
                    total += addCountedFan(i, i, "役牌");
                }

                if (concealedHand && selfDrawn) { // 門清自摸
                    total += addFan(1, "門清自摸");
                }
            }

            // 三:最後再算剩下來的一些額外台,像是立直,一發等等

            if (riichiLevel == 3) {
                // Double riichi replaces riichi; any other riichiLevel adds nothing.
                total += addFan(2, "雙立直"); // 雙立直

            } else if (riichiLevel == 1) {
                total += addFan(1, "立直"); // 立直
            }

            if (ippatsu) {
                total += addFan(1, "一發");
            }

            if (kongFlower) {
                total += addFan(1, "搶槓");
            }

            if (kongDraw) {
                total += addFan(1, "嶺上開花");
            }

            // Only one last-tile yaku is added: 海底 when self-drawn, 河底 otherwise.
            if (seabedDraw && selfDrawn) { // 海底撈月
                total += addFan(1, "海底摸月");

            } else if (seabedDraw) { // 河底撈魚
                total += addFan(1, "河底撈魚");
            }

            // 沒有任何台
            if (total == 0) {
                // Adding 0 leaves the total at 0 but still records an entry, and bonus tiles are
                // not scored in this case.
                total += addFan(0, "無番和");

            } else if (rules.bonusTiles + rules.flowerTiles > 0) {
                // Example: bonusTiles 2 and flowerTiles 1 add a single counted 3-fan 懸賞牌 entry.
                final int point = rules.bonusTiles + rules.flowerTiles;
                total += addCountedFan(point, point, "懸賞牌");
            }

            // Stored before the double-yakuman scan. Later calls return it unchanged even if flags
            // change, until reset sets it to -1.
            cachedFan = total;

            // 雙倍役滿的判斷式:
            // 兩項以上未標記的13番役,或任一項99番役
            if (cachedFan >= 13) {
                // The scan stops at the first entry that meets either condition; it only ever sets
                // doubleYakuman to true, and only reset clears it.
                int i = 0;
                for (int j = 0; j < fanEntries.size(); j++) {
                    if (!((app.tiles.Player) fanEntries.elementAt(j)).concealed &&
                        ((app.tiles.Player) fanEntries.elementAt(j)).index ==
                        13) {
                        i++;
                    }

                    if (i >= 2 ||
                        ((app.tiles.Player) fanEntries.elementAt(j)).index ==
                        99) {
                        doubleYakuman = true;
                        break;
                    }
                }
            }
        }

        return total;
    }

    /**
     *  clear everything of a hand score
     * (before re-assign values and re-calculate the total)
     */
    public final void reset() {
        // Nulling rules means setRules must run again before the next getTotal.
        rules = null;
        riichiRules = null;
        scoreRecord = null;
        scoreRecords = null;
        melds = null;
        meldIndex = -1;
        allPungs = false;
        pureOneSuit = false;
        mixedOneSuit = false;
        bigThreeDragons = false;
        littleThreeDragons = false;
        bigFourWinds = false;
        littleFourWinds = false;
        thirteenOrphans = false;
        fourKongs = false;
        riichiLevel = 0;
        allHonors = false;
        allSimples = false;
        selfDrawn = false;
        kongDraw = false;
        seabedDraw = false;
        kongFlower = false;
        concealedHand = false;
        mixedTerminals = false;
        pureTerminals = false;
        unusedFlagB = false;
        unusedFlagC = false;
        unusedFlagD = false;
        seatWindPung = false;
        roundWindPung = false;
        unusedFlagG = false;
        dragonPungA = false;
        dragonPungB = false;
        dragonPungC = false;
        unusedFlagK = false;
        unusedCounter = 0;
        heavenlyHand = false;
        earthlyHand = false;
        unusedFlagO = false;
        allGreen = false;
        nineGates = false;
        ippatsu = false;
        doubleYakuman = false;
        kongTotal = 0;
        pureThirteenOrphans = false;
        pureNineGates = false;
        pairCount = 0;
        sequenceCount = 0;
        kongCount = 0;
        pungCount = 0;
        chowCount = 0;
        concealedCount = 0;
        flowerCount = 0;
        tileBonus = 0;
        fanBonusB = 0;
        fanBonusA = 0;
        // counts is cleared through its four fixed slots, while suitCounts below is cleared over
        // its whole length.
        counts[0] = 0;
        counts[1] = 0;
        counts[2] = 0;
        counts[3] = 0;
        round = -1;
        seat = -1;
        playerIndex = -1;
        for (int i = 0; i < suitCounts.length; i++) {
            suitCounts[i] = 0;
        }
        // -1 forces the next getTotal to recompute; fanEntries is left as is until that call
        // clears it.
        cachedFan = -1;
        dealerSeat = -1;
    }

    /**
     * adds an entry of the given fan, returns the fan
     *
     * @param fan  番數
     * @param name 役名
     */
    public final int addFan(final int fan, final String name) {
        // fan is used as both fan and point, and the entry is marked not counted.
        return addFanEntry(fan, fan, name, false);
    }
}
