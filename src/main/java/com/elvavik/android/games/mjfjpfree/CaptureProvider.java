/*
 * Serves the PNG captures in the app's external files directory by file name, so a share intent
 * can carry a content URI with a read grant. uriFor builds the URI and openFile turns it back into
 * the file. Query, insert, delete and update do nothing.
 */
package com.elvavik.android.games.mjfjpfree;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands the captures that MJ16ViewActivity.saveCapture writes to the app that a share goes to
 * (content://AUTHORITY/<file name>, read only): a file URI may not leave the app.
 */
public class CaptureProvider extends ContentProvider {
	public static final String AUTHORITY = "com.elvavik.android.games.mjfjpfree.capture";

	public static Uri uriFor(File capture) {
		return Uri.parse("content://" + AUTHORITY + "/" + capture.getName());
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File file = new File(getContext().getExternalFilesDir(null), new File(uri.getPath()).getName());
		// The file is opened read only whatever mode is asked for; a missing file throws
		// FileNotFoundException to the caller.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		// saveCapture writes every capture as PNG, so one type fits every URI.
		return "image/png";
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
