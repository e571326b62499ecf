package mahjong.session;

import java.io.Serializable;
import java.util.Vector;

/**
 * 暫存所有牌局進行中所有會動態變化的資訊<br>
 * (Backup all whose values will be changing during the game)<br>
 *
 *
 */
public final class RoundState

    implements Serializable {

    //
    // Instance Variables
    //


    /**
     * 胡牌者
     */
    public Player player = null;


    /**
     * 該局是否結束
     */
    public boolean finished = false;


    /**
     * 牌組資訊
     */
    public Vector melds = new Vector();


    /**
     * 是否摸槓
     */
    public boolean kanDrawn = false;


    /**
     * 已拿牌的數量
     */
    public int dealCount = 0;


    /**
     * 是否搶槓
     */
    public boolean robbing = false;


    /**
     * 走了幾圈
     */
    public int turnCount = 0;


    //
    // Instance Methods
    //


    public final void reset() {

        // player is left as is. melds is emptied in place, so any holder of the same Vector sees
        // it empty.
        finished = false;
        melds.removeAllElements();
        kanDrawn = false;
        dealCount = 0;
        robbing = false;
        turnCount = 0;
    }

}
