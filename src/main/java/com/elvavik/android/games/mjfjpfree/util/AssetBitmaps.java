/*
 * Turns asset paths into bitmaps or into img tags a WebView can load, and URL-encodes strings.
 */
package com.elvavik.android.games.mjfjpfree.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Helpers for the images under assets/ and for strings sent in URLs.
 */
public final class AssetBitmaps {
	/** URL-encodes s as UTF-8. */
	public static String encode(String s) throws UnsupportedEncodingException {
		// Java always supports UTF-8, so the declared exception does not occur; spaces become +.
		return URLEncoder.encode(s, "UTF-8");
	}

	/** An HTML img tag showing the asset at path, width by height pixels. */
	public static String imageTag(Context context, String path, int width, int height) {
		return "<img src='file:///android_asset/" + path + "' width='" + width + "' height='" + height + "'>";
	}

	/** Decodes the asset at path; null when it can't be read. */
	public static Bitmap loadBitmap(Context context, String path) {
		try {
			InputStream in = context.getAssets().open(path);
			try {
				// decodeStream also returns null for data it can't decode.
				return BitmapFactory.decodeStream(in);
			} finally {
				// Closed even when decoding throws.
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
