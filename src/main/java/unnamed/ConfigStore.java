/*
 * Stores the SDK's activation state in a small SQLite table kept to one row. saveAppKey, called
 * during HzSDK setup, makes sure the row exists for the current appKey. queryConfig reads the row
 * back as a map of three strings, and updateConfig rewrites columns from a text clause. Every
 * public method is synchronized on the single shared instance, so calls from different threads do
 * not interleave.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK配置的本地存储：表 APP_CONFIG 只有一行 (appKey, active, expire_time)
 */
public class ConfigStore extends SQLiteOpenHelper {
    private static final String DB_NAME = "hzsdk_config.db";
    private static final String TABLE = "APP_CONFIG";
    private static ConfigStore instance;

    private ConfigStore(Context context) {
        // Version 1, and onUpgrade does nothing, so the table is only created on the first open.
        super(context, DB_NAME, null, 1);
    }

    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            // Built on the application context, so the singleton keeps no activity alive.
            instance = new ConfigStore(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (appKey TEXT, active TEXT, expire_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 记下宿主的appKey。换了appKey时旧的有效期信息作废；同一个appKey保留已存的 active 和 expire_time
     */
    public synchronized void saveAppKey(String appKey) {
        Map<String, String> row = queryConfig(null, null);
        // Example: with key A stored, a call with A returns at once and keeps active and
        // expire_time. A call with B deletes that row and inserts B with both columns null; an
        // empty table also leads to the insert.
        if (row != null && appKey.equals(row.get("appKey"))) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        // Deleting before the insert keeps the table at one row.
        db.delete(TABLE, null, null);
        ContentValues values = new ContentValues();
        values.put("appKey", appKey);
        db.insert(TABLE, null, values);
    }

    /**
     * column 为 null 时取第一行，否则取 column = value 的行；没有时返回 null
     */
    public synchronized Map<String, String> queryConfig(String column, String value) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        if (column == null) {
            // The limit of 1 returns at most one row.
            cursor = db.query(TABLE, null, null, null, null, null, null, "1");
        } else {
            // The value is passed as a bound argument, but the column name is pasted into the SQL
            // text, so column must be a real column name.
            cursor = db.query(TABLE, null, column + " = ?", new String[]{value}, null, null, null, "1");
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Map<String, String> map = new HashMap<>();
            map.put("appKey", cursor.getString(cursor.getColumnIndex("appKey")));
            map.put("active", cursor.getString(cursor.getColumnIndex("active")));
            map.put("expire_time", cursor.getString(cursor.getColumnIndex("expire_time")));
            return map;
        } finally {
            cursor.close();
        }
    }

    /**
     * 按 SET 子句形式的 "列 = 值,列 = 值" 更新整张表，如 "active = 1,expire_time = 1700000000000"；值作为参数传入
     */
    public synchronized void updateConfig(String table, String setClause) {
        ContentValues values = new ContentValues();
        // Example: "active = 1,expire_time = 5" stores the text "1" and "5". Values must not
        // contain commas, and every part needs an =, or substring throws.
        for (String pair : setClause.split(",")) {
            int eq = pair.indexOf('=');
            values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        // The null where clause updates every row, which is the single row saveAppKey keeps. The
        // table name comes from the caller.
        getWritableDatabase().update(table, values, null, null);
    }
}
