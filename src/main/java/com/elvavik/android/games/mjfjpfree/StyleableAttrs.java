package com.elvavik.android.games.mjfjpfree;

/**
 * Attribute sets read with obtainStyledAttributes.
 */
public final class StyleableAttrs {
	/** The theme's gallery item background (admin.SwatchAdapter). */
	public static final int[] gallery = { android.R.attr.galleryItemBackground };
}
