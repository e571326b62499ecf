/*
 * Opens the game's local database mjfjp.db at schema version 3. On a fresh install onCreate builds
 * the item, user profile, score, save, cache, fan history, fan total and lookup tables and fills
 * their seed rows; local_data_cap is created only when MJ16Activity.enabled is set. onUpgrade
 * brings version 1 and 2 files forward by adding lookup where needed and running seedDefaults.
 * seedDefaults expects item and lookup to exist already.
 */
package com.elvavik.android.games.mjfjpfree.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvavik.android.games.mjfjpfree.MJ16Activity;

import java.util.Date;
import java.util.UUID;

public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * item_id is an INTEGER PRIMARY KEY, so each id appears once, and INSERT OR REPLACE in
     * seedDefaults overwrites any row with the same id.
     */
    private static final String TABLE_ITEM_CREATE = "CREATE TABLE item (type_id NUMERIC, item_group_id NUMERIC, category_id NUMERIC, to_fan_level NUMERIC, item_id INTEGER PRIMARY KEY, item_name TEXT, from_fan_level NUMERIC)";
    /**
     * link_id falls back to NULL for rows that leave it out, as the seed row does.
     */
    private static final String TABLE_ITEM_V2_CREATE = "CREATE TABLE item_v2 (item_id NUMERIC PRIMARY KEY, count NUMERIC, link_id TEXT DEFAULT NULL)";
    private static final String TABLE_ITEM_V2_SEED = "INSERT INTO item_v2 (item_id, count) VALUES(0,20)";
    private static final String TABLE_LOOKUP_CREATE = "CREATE TABLE lookup (key TEXT PRIMARY KEY, value TEXT)";
    private static final String TABLE_SAVE_CREATE = "CREATE TABLE local_save (guid TEXT PRIMARY KEY, type NUMERIC, rounds NUMERIC, data TEXT, timestamp NUMERIC)";
    private static final String TABLE_SCORE_CREATE = "CREATE TABLE local_score (guid TEXT PRIMARY KEY, user_name TEXT, score NUMERIC, rounds NUMERIC, ranking NUMERIC, timestamp NUMERIC)";

    /**
     * Its two seed rows follow; both run only together with this create statement.
     */
    private static final String TABLE_TABLE_DATA_CAP_CREATE = "CREATE TABLE local_data_cap (data_name TEXT PRIMARY KEY)";

    private static final String TABLE_TABLE_DATE_CAP_SEED_01 = "INSERT INTO local_data_cap VALUES('fan_history')";

    private static final String TABLE_TABLE_DATE_CAP_SEED_02 = "INSERT INTO local_data_cap VALUES('total_fan')";

    private static final String TABLE_IMAGE_CACHE_CREATE = "CREATE TABLE image_cache (url TEXT PRIMARY KEY, data BLOB, ref_width NUMERIC, timestamp NUMERIC, size NUMERIC)";

    private static final String TABLE_TEXT_CACHE_CREATE = "CREATE TABLE text_cache (url TEXT PRIMARY KEY, data TEXT, timestamp NUMERIC, size NUMERIC)";
    /**
     * user_profile has no primary key, so the table itself rejects no duplicate rows. The
     * local_total_fan_stat seeds insert values in the order fans_from, fans_to, count, grade_id.
     */
    private static final String TABLE_USER_PROFILE_CREATE = "CREATE TABLE user_profile (user_guid TEXT, displayname TEXT)";	private static final String TABLE_LOCAL_TOTAL_FAN_STAT_SEED_01 = "INSERT INTO local_total_fan_stat VALUES(1,2,0,10)";

    private static final String TABLE_LOCAL_FAN_HISTORY_CREATE = "CREATE TABLE local_fan_history (guid TEXT PRIMARY KEY, fan_name TEXT, count NUMERIC, fans NUMERIC, ranking_fans NUMERIC, grade_id NUMERIC, idx NUMERIC)";	private static final String TABLE_LOCAL_TOTAL_FAN_STAT_SEED_02 = "INSERT INTO local_total_fan_stat VALUES(3,4,0,10)";
    /**
     * Seeded with eight ranges, each with count 0: 1-2, 3-4, 5, 6-7, 8-10, 11-12, 13-98 and
     * 99-9999. They meet without gaps or overlap, so any whole total from 1 to 9999 falls in
     * exactly one row, and 0 in none.
     */
    private static final String TABLE_LOCAL_TOTAL_FAN_STAT_CREATE = "CREATE TABLE local_total_fan_stat (fans_from NUMERIC, fans_to NUMERIC, count NUMERIC, grade_id NUMERIC)";
    private static final String TABLE_LOCAL_TOTAL_FAN_STAT_SEED_03 = "INSERT INTO local_total_fan_stat VALUES(5,5,0,9)";
    private static final String TABLE_LOCAL_TOTAL_FAN_STAT_SEED_04 = "INSERT INTO local_total_fan_stat VALUES(6,7,0,9)";
    private static final String TABLE_LOCAL_TOTAL_FAN_STAT_SEED_05 = "INSERT INTO local_total_fan_stat VALUES(8,10,0,9)";
    private static final String TABLE_LOCAL_TOTAL_FAN_STAT_SEED_06 = "INSERT INTO local_total_fan_stat VALUES(11,12,0,8)";
    private static final String TABLE_LOCAL_TOTAL_FAN_STAT_SEED_07 = "INSERT INTO local_total_fan_stat VALUES(13,98,0,6)";
    private static final String TABLE_LOCAL_TOTAL_FAN_STAT_SEED_08 = "INSERT INTO local_total_fan_stat VALUES(99,9999,0,2)";
    /**
     * SQLiteOpenHelper runs onCreate when the file does not exist yet, and onUpgrade when its
     * stored version is below 3, on the first getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, "mjfjp.db", null, 3);
    }

    /**
     * Shared by onCreate and onUpgrade. It creates item_v2 itself but writes into item and lookup,
     * so callers must create those two first.
     */
    private static void seedDefaults(SQLiteDatabase db) {
        db.execSQL(TABLE_ITEM_V2_CREATE);
        // item_v2 starts with one row, item 0 with count 20.
        db.execSQL(TABLE_ITEM_V2_SEED);
        // The names RewardDialog shows: item 0 the ticket, 1 to 60 the items TournamentFlow.randomRewardItem picks
        for (int id = 0; id <= 60; id++) {
            // INSERT OR REPLACE lets this loop run on an upgraded file whose item table already
            // holds some of ids 0 to 60; a replaced row keeps only item_id and item_name, with its
            // other columns NULL.
            db.execSQL("INSERT OR REPLACE INTO item (item_id, item_name) VALUES (?, ?)", new Object[] {id, id == 0 ? "遊戲劵" : "物品"});
        }
        // Stores the current time in milliseconds since the epoch, unquoted. key is the primary
        // key, so this plain INSERT relies on seedDefaults running once per database, which
        // happens on the onCreate path or during a single upgrade from version 2 or lower.
        db.execSQL("INSERT INTO lookup VALUES('last_ticket_update'," + new Date().getTime() + ")");
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // item must exist before seedDefaults writes the item names at the end.
        db.execSQL(TABLE_ITEM_CREATE);
        db.execSQL(TABLE_USER_PROFILE_CREATE);
        db.execSQL(TABLE_SCORE_CREATE);
        db.execSQL(TABLE_SAVE_CREATE);
        // The flag is read only here, and onUpgrade never creates local_data_cap, so whether a
        // file has the table depends on the flag's value when the file was first created.
        if (MJ16Activity.enabled) {
            db.execSQL(TABLE_TABLE_DATA_CAP_CREATE);
            db.execSQL(TABLE_TABLE_DATE_CAP_SEED_01);
            db.execSQL(TABLE_TABLE_DATE_CAP_SEED_02);
        }
        db.execSQL(TABLE_IMAGE_CACHE_CREATE);
        db.execSQL(TABLE_TEXT_CACHE_CREATE);
        db.execSQL(TABLE_LOCAL_FAN_HISTORY_CREATE);
        db.execSQL(TABLE_LOCAL_TOTAL_FAN_STAT_CREATE);
        db.execSQL(TABLE_LOCAL_TOTAL_FAN_STAT_SEED_01);
        db.execSQL(TABLE_LOCAL_TOTAL_FAN_STAT_SEED_02);
        db.execSQL(TABLE_LOCAL_TOTAL_FAN_STAT_SEED_03);
        db.execSQL(TABLE_LOCAL_TOTAL_FAN_STAT_SEED_04);
        db.execSQL(TABLE_LOCAL_TOTAL_FAN_STAT_SEED_05);
        db.execSQL(TABLE_LOCAL_TOTAL_FAN_STAT_SEED_06);
        db.execSQL(TABLE_LOCAL_TOTAL_FAN_STAT_SEED_07);
        db.execSQL(TABLE_LOCAL_TOTAL_FAN_STAT_SEED_08);
        // One history row per fan, each with a fresh guid
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u5929\u548c',0,13,96,1,1)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u5730\u548c',0,13,95,1,2)");
        // Rows idx 3 to 5 store fans 99 while ranking_fans steps down 99, 98, 97; idx 1 and 2 use
        // fans 13 with 96 and 95; from idx 6 on ranking_fans equals fans.
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u7d14\u6b63\u4e5d\u84ee\u5bf6\u71c8',0,99,99,1,3)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u570b\u58eb\u5341\u4e09\u9762\u807d',0,99,98,1,4)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u56db\u6697\u523b\u55ae\u9a0e',0,99,97,1,5)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u4e5d\u84ee\u5bf6\u71c8',0,13,13,2,6)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u570b\u58eb\u7121\u96d9',0,13,13,2,7)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u56db\u6697\u523b',0,13,13,2,8)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u5927\u56db\u559c',0,13,13,2,9)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u7da0\u4e00\u8272',0,13,13,2,10)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u56db\u69d3\u5b50',0,13,13,2,11)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u6e05\u8001\u982d',0,13,13,2,12)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u5c0f\u56db\u559c',0,13,13,2,13)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u5b57\u4e00\u8272',0,13,13,2,14)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u5927\u4e09\u5143',0,13,13,3,15)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u6e05\u4e00\u8272',0,5,5,9,16)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u4e8c\u76c3\u53e3',0,3,3,6,17)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u5c0f\u4e09\u5143',0,2,2,4,18)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u6df7\u8001\u982d',0,2,2,6,19)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u5c0d\u5c0d\u548c',0,2,2,9,20)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u6df7\u4e00\u8272',0,2,2,9,21)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u7d14\u5168\u5e36\u4e48',0,2,2,6,22)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u4e03\u5c0d\u5b50',0,2,2,6,23)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u4e09\u69d3\u5b50',0,2,2,4,24)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u4e09\u8272\u540c\u523b',0,2,2,8,25)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u4e09\u6697\u523b',0,2,2,8,26)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u96d9\u7acb\u76f4',0,2,2,2,27)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u6d77\u5e95\u6478\u6708',0,1,1,2,28)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u6cb3\u5e95\u6488\u9b5a',0,1,1,8,29)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u5dba\u4e0a\u958b\u82b1',0,1,1,8,30)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u6436\u69d3',0,1,1,6,31)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u65b7\u4e48\u4e5d',0,1,1,9,32)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u5168\u5e36\u4e48',0,1,1,9,33)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u4e00\u6c23\u901a\u8cab',0,1,1,9,34)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u4e09\u8272\u540c\u9806',0,1,1,8,35)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u4e00\u76c3\u53e3',0,1,1,9,36)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u4e00\u767c',0,1,1,9,37)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u9580\u6e05\u81ea\u6478',0,1,1,9,38)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u7acb\u76f4',0,1,1,10,39)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u5e73\u548c',0,1,1,8,40)");
        // The last two rows stand apart at idx 998 and 999, with zero fans and zero ranking_fans.
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u4e00\u70ae\u96d9\u97ff',0,0,0,2,998)");
        db.execSQL("INSERT INTO local_fan_history VALUES('" + UUID.randomUUID().toString() + "','\u4e00\u70ae\u4e09\u97ff',0,0,0,1,999)");
        // lookup is created right before seedDefaults, which inserts last_ticket_update into it.
        db.execSQL(TABLE_LOOKUP_CREATE);
        seedDefaults(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version 1 file runs both blocks and gets lookup before the seeding step writes to it;
        // a version 2 file runs only the second block.
        if (oldVersion <= 1) {
            db.execSQL(TABLE_LOOKUP_CREATE);
        }
        if (oldVersion <= 2) {
            // Adds item_v2, the item names and the last_ticket_update row; tables the file already
            // has are left as they are.
            seedDefaults(db);
        }
    }
}
