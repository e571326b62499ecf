/*
 * Looks up reward item names in the database once and keeps them in a static table until refresh
 * clears it.
 */
package com.elvavik.android.games.mjfjpfree.ui;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvavik.android.games.mjfjpfree.Strings;
import com.elvavik.android.games.mjfjpfree.database.DatabaseHelper;

import java.util.Hashtable;

/**
 * The reward items as the tournament's reward panel names them: DatabaseHelper's item table
 * (item 0 the ticket, 1 to 60 the items a final's rank 1 to 3 wins).
 */
public final class RewardDialog {
	/**
	 * Shared by every caller; null until the first lookup and after refresh.
	 */
	private static Hashtable<Integer, String> names;

	/** The item's name in the language set, with its number for items above 0. */
	public static String getRewardText(Activity activity, int itemId) {
		if (names == null) {
			Hashtable<Integer, String> read = new Hashtable<Integer, String>();
			SQLiteDatabase db = new DatabaseHelper(activity).getReadableDatabase();
			Cursor c = db.rawQuery("SELECT item_id, item_name FROM item", null);
			while (c.moveToNext()) {
				read.put(c.getInt(0), c.getString(1));
			}
			c.close();
			db.close();
			// Published only after the whole table has been read.
			names = read;
		}
		String name = names.get(itemId);
		// An unknown id gives an empty name. Item 0 yields just its name; item 12 yields its name
		// followed by 12.
		return (name == null ? "" : Strings.translate(name)) + (itemId > 0 ? " " + itemId : "");
	}

	/** The names are read again on the next getRewardText. */
	public static void refresh() {
		names = null;
	}
}
