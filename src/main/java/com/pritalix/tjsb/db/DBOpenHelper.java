/*
 * Owns the app's SQLite database file and its single news table, handing out one process-wide
 * helper instance.
 */
package com.pritalix.tjsb.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
	private static final int VERSION = 1;
	private static final String DBNAME = "com.pritalix.tjsb.db";

	//表名
	public static final String TABLE_NEWS = "news";
	
	private static DBOpenHelper instance;

	public DBOpenHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}

	/**
	 * The first Context passed creates the instance; later calls return it and ignore their
	 * argument.
	 */
	public static DBOpenHelper Instance(Context context) {
		if (DBOpenHelper.instance == null) {
			DBOpenHelper.instance = new DBOpenHelper(context);
		}

		return DBOpenHelper.instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String news_sql = "CREATE TABLE IF NOT EXISTS [news]([id] integer PRIMARY KEY AUTOINCREMENT UNIQUE NOT NULL,[nid] integer NOT NULL,[cid] integer NOT NULL,[title] varchar(400),[intro] varchar(1000),[pushdate] varchar(50),[img] varchar(200),[url] varchar(200))";
		db.execSQL(news_sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
		//第1版, 无需实现升级
		onCreate(db);
	}
}
