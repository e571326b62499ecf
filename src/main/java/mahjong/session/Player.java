/*
 * Holds one participant's index, name, hand, seat and a few public counters. The index is fixed at
 * construction, and each Player gets its own new MahjongHand. The name and seat can be changed
 * later through setters. HandScore.scoreHand reads the index and the hand's score and declared
 * fields.
 */
package mahjong.session;

import mahjong.hand.MahjongHand;

import java.io.Serializable;

/**
 * 所有有關一個玩家的紀錄(包括姓名,牌組,位置,台數,等等...)<br>
 *
 */

public final class Player implements Serializable {

    //
    // Instance Variables
    //


    /**
     * 編號
     */
    private int index;


    /**
     * 名字
     */
    private String name;


    /**
     * 手上的牌
     */
    private MahjongHand hand;


    /**
     * 這一家該拿牌的地方
     */
    private int seat;


    /**
     * 前一次丟的牌
     */
    public int lastDiscard = -1;


    //
    // Intance methods
    //


    /**
     * construct Player class (using parameters)
     */
    public Player(final int index_, final String name_) {

        index = index_;
        name = name_;
        hand = new MahjongHand();
    }


    public final void setSeat(final int seat_) {

        seat = seat_;
    }


    public final void setName(final String name_) {

        name = name_;
    }


    public final String getName() {

        return name;
    }



    public int bonus = 0;


    public int fanTotal = 0;


    public int flags = 0;


    public final int getIndex() {

        return index;
    }


    public final MahjongHand getHand() {

        return hand;
    }


    /**
     * Returns 0 until setSeat is called.
     */
    public final int getSeat() {

        return seat;
    }

}
