/*
 * Caches news items per category id in the local SQLite news table. insert replaces the stored
 * rows of one cid with a new list, and getNewsList reads one cid's rows back in id order. Both
 * take the static opLockStr lock, open the database from the shared DBOpenHelper and close it
 * before releasing the lock.
 */
package com.pritalix.tjsb.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pritalix.tjsb.data.NewsData;

import java.util.ArrayList;
import java.util.List;

public class DBNews {
	/**
	 * One lock object for every DBNews instance, so insert and getNewsList calls from different
	 * instances never run at the same time.
	 */
	private static String opLockStr = "lock";
	DBOpenHelper openHelper;

	public DBNews(Context context) {
		openHelper = DBOpenHelper.Instance(context);
	}

	private synchronized DBOpenHelper initDB() {
		return this.openHelper;
	}

	//转义单引号, 防止拼接的SQL语句出错
	private static String escape(String value) {
		// Doubling quotes keeps each literal intact, e.g. it's becomes 'it''s'; a null stays null,
		// and String.format then writes it as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	public void insert(List<NewsData> list, int cid) {
		openHelper = initDB();

		synchronized (opLockStr) {
			SQLiteDatabase db = openHelper.getWritableDatabase();

			String table = DBOpenHelper.TABLE_NEWS;
			// The delete uses the cid argument, while inserted rows take each item's own cid; a
			// null or empty list only clears that category.
			String del_sql = "delete from [" + table + "] where [cid]=" + cid;
			db.execSQL(del_sql);

			if (list != null && list.size() > 0) {
				String insert_sql = "insert into [" + table + "] ([nid], [cid], [title], [intro], [pushdate], [img], [url]) ";

				String sql = "";
				for (NewsData item : list) {
					// All items go into one statement, e.g. two items with nid 1 and 2 in cid 5
					// give insert into [news] (...) select 1, 5, 'a', ... union all select 2, 5,
					// 'b', ...
					if (sql == "") {
						sql = String.format(" select %d, %d, '%s', '%s', '%s', '%s', '%s'", item.nid, item.cid, escape(item.title), escape(item.intro), escape(item.pushdate), escape(item.img), escape(item.url));
					} else {
						sql += String.format(
								" union all select %d, %d, '%s', '%s', '%s', '%s', '%s'", item.nid, item.cid, escape(item.title), escape(item.intro), escape(item.pushdate), escape(item.img), escape(item.url));
					}
				}

				insert_sql += sql;
				db.execSQL(insert_sql);
			}

			db.close();
		}
	}
	
	private synchronized NewsData getData( Cursor cursor ){
		NewsData data = null;		
		if(cursor != null){
			data = new NewsData();
			data.id = cursor.getInt(cursor.getColumnIndex("id"));
			data.nid = cursor.getInt(cursor.getColumnIndex("nid"));
			data.cid = cursor.getInt(cursor.getColumnIndex("cid"));
			data.title = cursor.getString(cursor.getColumnIndex("title"));
			data.intro = cursor.getString(cursor.getColumnIndex("intro"));
			data.pushdate = cursor.getString(cursor.getColumnIndex("pushdate"));
			data.img = cursor.getString(cursor.getColumnIndex("img"));
			data.url = cursor.getString(cursor.getColumnIndex("url"));			
		}
		
		return data;
	}

	public List<NewsData> getNewsList(int cid) {
		// Stays null when no row matches, so callers get null rather than an empty list.
		List<NewsData> list = null;
		openHelper = initDB();

		synchronized (opLockStr) {
			String table = DBOpenHelper.TABLE_NEWS;
			SQLiteDatabase db = openHelper.getReadableDatabase();
			String sql = "select * from [" + table + "] where [cid]=" + cid + " Order By [id] asc";
			Cursor cursor = db.rawQuery(sql, null);
						
			while (cursor.moveToNext()) {
		        NewsData data = getData(cursor);			
				if(data != null){
					if(list == null){
						list = new ArrayList<NewsData>();
					}
					
					list.add(data);
				}
			}
			
			cursor.close();
			db.close();
		}

		return list;
	}
}
