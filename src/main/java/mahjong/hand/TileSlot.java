package mahjong.hand;

import app.tiles.Tile;

import java.io.Serializable;

/**
 * 所儲存一張牌的位置和牌<br>
 *
 */

public final class TileSlot

    implements Serializable {

    //
    // Instance Variables
    //


    /**
     * 牌的位置
     */
    public int index;


    /**
     * 牌資訊
     */
    public Tile tile;


    //
    // Constructors
    //


    /**
     * Construct TileSlot class using parameters
     */
    public TileSlot(final int index_, final Tile tile_) {

        // Stores both arguments as given; index and tile stay public and can be changed afterward.
        index = index_;
        tile = tile_;
    }

}
