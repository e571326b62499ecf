/*
 * Holds per-hand flags and counters and turns them into fan through scoreFor. scoreFor reads these
 * fields together with the HandScore's fourKongs and kongTotal. It records each scored yaku
 * through HandScore.addFan and returns the sum of the fan it added. openHand lowers several values
 * by one fan and rules out 一盃口 and 二盃口.
 */
package app.mahjong.score;

import mahjong.hand.HandScore;

import java.io.Serializable;

/**
 * 一些胡牌時會固定成立的台<br>
 */
public final class FanScorer implements Serializable {

    /**
     * 2 或 3 時算七對子
     */
    public int sevenPairs = 0;

    /**
     * 三色同刻
     */
    public boolean sameTriplet = false;

    /**
     * 三色同順
     */
    public boolean sameSequence = false;

    /**
     * 一氣通貫
     */
    public boolean straight = false;

    /**
     * 1: 斷么九, 2: 純全帶么, 3: 全帶么
     */
    public int terminalLevel = 0;

    /**
     * 與 wildCount 相加為三時算三槓子
     */
    public int sequenceSuitCount = 0;

    /**
     * 同時計入三槓子與三暗刻的數量
     */
    public int wildCount = 0;

    /**
     * 與 wildCount 相加為三時算三暗刻
     */
    public int identicalCount = 0;

    /**
     * 懸賞牌數
     */
    public int bonusTiles = 0;

    /**
     * 與 bonusTiles 一起算懸賞牌
     */
    public int flowerTiles = 0;

    /**
     * 開口時部分役的番數較低
     */
    public boolean openHand = false;


    /**
     * 1: 一盃口, 2: 二盃口
     */
    public int identicalSequences = 0;


    /**
     * Built with this instance as its owner, so each FanScorer carries its own point breakdown.
     */
    public PointCalculator points = new PointCalculator(this);


    /**
     * Each matched yaku is recorded through handScore.addFan as a side effect, so the returned sum
     * equals the fan of the entries added here; a repeat call on the same HandScore adds them
     * again.
     */
    public final int scoreFor(final HandScore handScore) {

        int fanTotal = 0;

        // Any other value, including 1, adds nothing.
        if (sevenPairs == 3 || sevenPairs == 2) {
            fanTotal += handScore.addFan(2, "七對子");
        }

        // 四槓子、四暗刻成立時就不再算三槓子、三暗刻
        if (!handScore.fourKongs && handScore.kongTotal == 0) {

            // wildCount counts toward both sums. Example: sequenceSuitCount 1 and wildCount 2 make
            // kongs equal 3.
            int kongs = sequenceSuitCount + wildCount;
            int concealedPungs = identicalCount + wildCount;

            // Kongs win over concealed pungs: when both sums are 3, only 三槓子 is added.
            if (kongs == 3) {
                fanTotal += handScore.addFan(2, "三槓子");

            } else if (concealedPungs == 3) {
                fanTotal += handScore.addFan(2, "三暗刻");
            }
        }

        // 一氣通貫
        if (straight) {
            // Open hands score one fan less here: 1 instead of 2.
            fanTotal += handScore.addFan(openHand ? 1 : 2, "一氣通貫");
        }

        // 三色同刻
        if (sameTriplet) {
            fanTotal += handScore.addFan(2, "三色同刻");
        }

        // 三色同順
        if (sameSequence) {
            fanTotal += handScore.addFan(openHand ? 1 : 2, "三色同順");
        }

        // 純全帶,全帶么,斷么九
        if (terminalLevel == 2) {
            // Only one terminal level is scored; 0 or any other value adds nothing.
            fanTotal += handScore.addFan(openHand ? 2 : 3, "純全帶么");
        } else if (terminalLevel == 3) {
            fanTotal += handScore.addFan(openHand ? 1 : 2, "全帶么");
        } else if (terminalLevel == 1) {
            fanTotal += handScore.addFan(1, "斷么九");
        }

        // 門清才有得算
        if (!openHand) {

            if (identicalSequences == 1) {
                // 一盃口
                fanTotal += handScore.addFan(1, "一盃口");
            } else if (identicalSequences == 2) {
                // 二盃口
                fanTotal += handScore.addFan(3, "二盃口");
            }
        }

        return fanTotal;
    }
}
