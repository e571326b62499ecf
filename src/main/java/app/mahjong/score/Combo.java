/*
 * An empty serializable class with no fields or methods; HandScore keeps references to it.
 */
package app.mahjong.score;

import java.io.Serializable;

public final class Combo
        implements Serializable {
}
