/*
 * Holds the two stored values of the tile-style setting, which the settings list writes as "0" and
 * "1".
 */
package com.elvavik.android.games.mjfjpfree;

/**
 * Values of the tile-style list setting (AppSettings.tileStyle).
 */
public final class TileStyles {
	public static final int tileStyleDefault = 0;
	public static final int tileStyleAlt = 1;
}
