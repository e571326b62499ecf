/*
 * Static helpers that each open a fresh DatabaseHelper connection, run one statement and close it
 * again. No connection is held between calls, and callers need nothing but a Context. Plain values
 * live as strings in lookup, counts in item_v2, one serialized object per type in local_save and
 * results in local_score. The fan statistics change only where a matching row already exists, and
 * a capped statistic stops growing once its grade would pass tier 1. readFlag doubles as a feature
 * check by testing whether a table exists at all.
 */
package com.elvavik.android.games.mjfjpfree.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.elvavik.android.games.mjfjpfree.AppSettings;
import com.elvavik.android.games.mjfjpfree.model.ResultData;
import com.elvavik.android.games.mjfjpfree.rating.Thresholds;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.UUID;
import java.util.Vector;

/**
 * Static reads and writes over the tables DatabaseHelper creates: lookup (key/value strings),
 * item_v2 (item counts; item 0 is the ticket count), local_save (one saved game per type) and
 * local_score (results), and the fan records of the person's wins in local games
 * (local_fan_history, local_total_fan_stat).
 */
public final class ItemStore {

	/**
	 * Returns the first column of the first row, or null when the query finds nothing; a stored
	 * SQL NULL also comes back as null, so callers cannot tell the two apart.
	 */
	private static String queryString(Context context, String sql, String[] args) {
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		try {
			Cursor c = db.rawQuery(sql, args);
			try {
				return c.moveToFirst() ? c.getString(0) : null;
			} finally {
				c.close();
			}
		} finally {
			db.close();
		}
	}

	/** The lookup value stored under key, or defaultValue when there is none. */
	public static String readString(Context context, String key, String defaultValue) {
		String value = queryString(context, "SELECT value FROM lookup WHERE key = ?", new String[] {key});
		return value != null ? value : defaultValue;
	}

	public static void putString(Context context, String key, String value) {
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		db.execSQL("INSERT OR REPLACE INTO lookup (key, value) VALUES (?, ?)", new Object[] {key, value});
		db.close();
	}

	/** True when the database has a table of this name, e.g. local_data_cap. */
	public static boolean readFlag(Context context, String tableName) {
		return queryString(context, "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] {tableName}) != null;
	}

	/** The count of an item in item_v2, 0 when it has no row. Item 0 is the ticket count. */
	public static Integer getCount(Context context, int itemId) {
		String count = queryString(context, "SELECT count FROM item_v2 WHERE item_id = ?",
				new String[] {String.valueOf(itemId)});
		// A missing row counts as 0, so addItem on a new item starts from its delta; for example
		// addItem(context, 0, 5) with no ticket row writes 5.
		return count != null ? Integer.valueOf(count) : 0;
	}

	/** Adds delta (which may be negative) to an item's count. */
	public static void addItem(Context context, int itemId, int delta) {
		// The new total is worked out before the write: with 3 tickets stored, a delta of -1
		// writes 2.
		int count = getCount(context, itemId) + delta;
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		db.execSQL("INSERT OR REPLACE INTO item_v2 (item_id, count) VALUES (?, ?)", new Object[] {itemId, count});
		db.close();
	}

	public static boolean hasSavedGame(Context context, int type) {
		return queryString(context, "SELECT guid FROM local_save WHERE type = ?",
				new String[] {String.valueOf(type)}) != null;
	}

	/** The saved object of this type, or null when there is none or it cannot be read back. */
	public static Object loadGame(Context context, int type) {
		String data = queryString(context, "SELECT data FROM local_save WHERE type = ?",
				new String[] {String.valueOf(type)});
		if (data == null) {
			return null;
		}
		try {
			// The stored text is Base64 of Java serialization bytes, the reverse of saveItem's
			// encoding; any failure to decode or deserialize, such as a class that no longer
			// matches, is printed and turned into null.
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Replaces the saved object of this type; null only deletes it. The object must be Serializable. */
	public static void saveItem(Context context, int type, Object data) {
		String encoded = null;
		// Encoding happens before the database is opened, so when serialization fails the method
		// returns and the old save is left as it was.
		if (data != null) {
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				ObjectOutputStream out = new ObjectOutputStream(bytes);
				out.writeObject(data);
				out.close();
				encoded = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		// Deleting every row of the type first keeps at most one save per type; each new save gets
		// a fresh guid and the current time in milliseconds.
		db.delete("local_save", "type = ?", new String[] {String.valueOf(type)});
		if (encoded != null) {
			ContentValues values = new ContentValues();
			values.put("guid", UUID.randomUUID().toString());
			values.put("type", type);
			values.put("data", encoded);
			values.put("timestamp", new Date().getTime());
			db.insert("local_save", null, values);
		}
		db.close();
	}

	/** Records a finished match's rank and points in local_score under the player's name. */
	public static void saveResult(Context context, ResultData result) {
		// Each call adds one row, so saving the same result twice records it twice.
		ContentValues values = new ContentValues();
		values.put("guid", UUID.randomUUID().toString());
		values.put("user_name", AppSettings.userName);
		values.put("score", result.points);
		values.put("ranking", result.rank);
		values.put("timestamp", new Date().getTime());
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		db.insert("local_score", null, values);
		db.close();
	}

	/** True when local_data_cap holds dataName (fan_history, total_fan): the free edition records it up to one star. */
	public static boolean isCapped(Context context, String dataName) {
		// The table check comes first because local_data_cap may not exist; the && skips the
		// second query in that case, since querying a missing table throws.
		return readFlag(context, "local_data_cap") && queryString(context,
				"SELECT data_name FROM local_data_cap WHERE data_name = ?", new String[] {dataName}) != null;
	}

	/** Adds 1 to the count of the local_fan_history row of this fan name; a name with no row is not kept. */
	public static void addFanHistory(Context context, String fanName) {
		addStatCount(context, "local_fan_history", "fan_name = ?", new String[] {fanName}, "fan_history", false);
	}

	/** Adds 1 to the count of the local_total_fan_stat row whose fans_from to fans_to holds totalFan. */
	public static void addTotalFan(Context context, int totalFan) {
		String total = String.valueOf(totalFan);
		addStatCount(context, "local_total_fan_stat", "fans_from <= ? AND fans_to >= ?", new String[] {total, total},
				"total_fan", true);
	}

	/** A capped record stops at the last count that is still one star (tierIndex, or tierIndexAlt when alt). */
	private static void addStatCount(Context context, String table, String where, String[] args, String dataName,
			boolean alt) {
		// The cap is read before this method's connection opens, because isCapped opens and closes
		// connections of its own.
		boolean capped = isCapped(context, dataName);
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		try {
			// Table and condition are pasted into the SQL text while the values go in as bound
			// arguments; only the first matching row is changed.
			Cursor c = db.rawQuery("SELECT rowid, count, grade_id FROM " + table + " WHERE " + where, args);
			try {
				if (c.moveToFirst()) {
					// The tier is worked out for the count after this win: a row at count 4 is
					// graded at count 5. On a capped record the update happens only if that grade
					// is still tier 1 or lower, so the count stops at the last one-star value.
					int count = c.getInt(1) + 1;
					int tier = alt ? Thresholds.tierIndexAlt(c.getInt(2), count) : Thresholds.tierIndex(c.getInt(2), count);
					if (!capped || tier <= 1) {
						db.execSQL("UPDATE " + table + " SET count = ? WHERE rowid = ?", new Object[] {count, c.getLong(0)});
					}
				}
			} finally {
				c.close();
			}
		} finally {
			db.close();
		}
	}

	/** The recorded fans in idx order: fan_name, count, grade_id. */
	public static Vector<String[]> readFanHistory(Context context) {
		return queryRows(context, "SELECT fan_name, count, grade_id FROM local_fan_history WHERE count > 0 ORDER BY idx");
	}

	/** The recorded total-fan ranges, lowest first: fans_from, fans_to, count, grade_id. */
	public static Vector<String[]> readTotalFanStat(Context context) {
		return queryRows(context,
				"SELECT fans_from, fans_to, count, grade_id FROM local_total_fan_stat WHERE count > 0 ORDER BY fans_from");
	}

	/**
	 * Every column is read as text, so counts come back as strings for the caller to parse; no
	 * rows gives an empty vector, never null.
	 */
	private static Vector<String[]> queryRows(Context context, String sql) {
		Vector<String[]> rows = new Vector<String[]>();
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		try {
			Cursor c = db.rawQuery(sql, null);
			try {
				while (c.moveToNext()) {
					String[] row = new String[c.getColumnCount()];
					for (int i = 0; i < row.length; i++) {
						row[i] = c.getString(i);
					}
					rows.add(row);
				}
			} finally {
				c.close();
			}
		} finally {
			db.close();
		}
		return rows;
	}
}
