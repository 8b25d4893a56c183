/*
 * Creates the app's local SQLite database on first open, with two tables: one for downloaded file
 * names and one for user name and id pairs.
 */
package com.dalvebex.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库, 建立下载文件表和用户名表
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * If this is raised, Android calls onUpgrade, which does nothing, so a schema change would
	 * never reach an existing database.
	 */
	private static final int VERSION = 1;

	public DatabaseHelper(Context context, String name) {
		super(context, name, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table file_down_res(file_name varchar(200))");
		db.execSQL("create table user_name_down(user_name varchar(50),id varchar(10))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 只有一个版本, 没有升级
	}
}
