package app.mahjong.score;

import java.io.Serializable;

public final class PointCalculator implements Serializable {

    public int wait;

    public int chow;

    public int pung;

    public int kong;

    public int pair;

    /**
     * used instead of the computed value when not 0
     */
    public int fixedPoints;

    final FanScorer owner;


    public PointCalculator(FanScorer owner_) {
        this.owner = owner_;
    }


    /**
     * 20 plus all parts, rounded up to the next 10
     */
    public final int getPoints() {
        // Example: wait 2, pung 8 and pair 2 give 32, which rounds up to 40; all zero gives 20. A
        // nonzero fixedPoints is returned as is, even when negative.
        return (fixedPoints != 0) ? fixedPoints : (int)Math.ceil((20.0 + wait + chow + pung + kong + pair) / 10.0) * 10;
    }
}
