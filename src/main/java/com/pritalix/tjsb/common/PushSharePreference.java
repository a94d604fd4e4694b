/*
 * Stores and reads key-value pairs in one private SharedPreferences file named by FileName,
 * opening it through the given Context on every call. Each save or remove goes through an editor
 * and commit, so the change is written before the method returns. On top of these helpers it keeps
 * two timestamps per news category: a formatted update time that is shortened for display when
 * read, and a raw millisecond query time.
 */
package com.pritalix.tjsb.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

public class PushSharePreference {
	private String FileName = "laosiji";
	private Context ctx;
	/**
	 * Prefix for the per-category update-time key: caticode 3 gives "_news_list_update3".
	 */
	private final static String NEWSCATELASTUPDATETIME = "_news_list_update";

	public PushSharePreference(Context ctx) {
		super();
		this.ctx = ctx;
	}

	// =================================================================================
	// 增
	/**
	 * 
	 * @功能描述 : 以key - value形式存储各种数据
	 */
	private void saveIntValueToSharePreferences(String key, int value) {
		SharedPreferences sharePre = ctx.getSharedPreferences(FileName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharePre.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void saveStringValueToSharePreference(String key, String value) {
		SharedPreferences sharePre = ctx.getSharedPreferences(FileName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharePre.edit();
		editor.putString(key, value);
		editor.commit();
	}

	private void saveBooleanValueToSharePreference(String key, boolean value) {
		SharedPreferences sharePre = ctx.getSharedPreferences(FileName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharePre.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	// 删
	/**
	 * 
	 * @功能描述 : 根据key删除一个键值对
	 */
	private void removeSharePreferences(String key) {
		SharedPreferences sharePre = ctx.getSharedPreferences(FileName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharePre.edit();
		editor.remove(key);
		editor.commit();
	}

	// 查
	/**
	 * 
	 * @功能描述 : 检测key对应的value是否存在
	 */
	@SuppressWarnings("unused")
	private boolean contains(String key) {
		SharedPreferences sharePre = ctx.getSharedPreferences(FileName,
				Context.MODE_PRIVATE);
		return sharePre.contains(key);
	}

	@SuppressWarnings("unused")
	private Map<String, Object> getAllMap() {
		SharedPreferences sharePre = ctx.getSharedPreferences(FileName,
				Context.MODE_PRIVATE);
		return (Map<String, Object>) sharePre.getAll();
	}

	/**
	 * Absent keys read as -1, so a stored -1 cannot be told apart from a missing entry.
	 */
	private Integer getIntValueByKey(String key) {
		return ctx.getSharedPreferences(FileName, Context.MODE_PRIVATE).getInt(
				key, -1);
	}

	private Integer getIntValueByKey(String key, int default_val) {
		SharedPreferences sharePre = ctx.getSharedPreferences(FileName,
				Context.MODE_PRIVATE);
		return sharePre.getInt(key, default_val);
	}

	public String getStringValueByKey(String key) {
		return ctx.getSharedPreferences(FileName, Context.MODE_PRIVATE)
				.getString(key, null);
	}

	private Boolean getBooleanValueByKey(String key) {
		SharedPreferences sharePre = ctx.getSharedPreferences(FileName,
				Context.MODE_PRIVATE);
		return sharePre.getBoolean(key, false);
	}

	private Boolean getBooleanValueByKey(String key, boolean default_val) {
		SharedPreferences sharePre = ctx.getSharedPreferences(FileName,
				Context.MODE_PRIVATE);
		return sharePre.getBoolean(key, default_val);
	}

	// =================================================================================

	/**
	 * 
	 * @功能描述 : 取出key对应的int值，取出后就将该数据删除
	 */
	public Integer getIntValueAndRemoveByKey(String key) {
		// The value is read before the key is removed. Removing an absent key does no harm, and
		// the result is then -1.
		Integer value = getIntValueByKey(key);
		removeSharePreferences(key);
		return value;
	}

	/**
	 * 
	 * @功能描述 : 记录更新新闻列表的时间戳
	 * 
	 * @param caticode
	 */
	public void setNewsListLastUpdateTime(int caticode) {
		String key = NEWSCATELASTUPDATETIME + String.valueOf(caticode);
		// Updates the query time first, so each call refreshes both keys for the category: the
		// millisecond query time and the formatted update time saved next.
		setNewsQueryTimes(caticode);
		saveStringValueToSharePreference(key,
				Function.getCurrDate("yyyy-MM-dd HH:mm:ss"));
	}

	/**
	 * 
	 * @功能描述 : 获取更新新闻列表的时间戳
	 * 
	 * @param caticode
	 */
	public String getNewsListLastUpdateTime(int caticode) {
		String key = NEWSCATELASTUPDATETIME + String.valueOf(caticode);
		String time = getStringValueByKey(key);
		// Null (never saved) or empty values skip formatting and are returned as they are.
		if (!TextUtils.isEmpty(time)) {
			try {
				// Stored text in "yyyy-MM-dd HH:mm:ss" is reparsed and shortened to "MM-dd HH:mm",
				// dropping the year and seconds.
				time = Function.formatDate(
						Function.stringToDate(time, "yyyy-MM-dd HH:mm:ss"),
						"MM-dd HH:mm");
			} catch (Exception e) {
				// 如果转化问题，则直接返回原始数据
				e.printStackTrace();
			}
		}
		return time;
	}

	/***
	 * @功能描述 : 更新或插入查询的时间
	 * @param cid
	 */
	public void setNewsQueryTimes(int cid) {
		// The timestamp is stored as decimal milliseconds text under "news_query_" plus the id,
		// for example "news_query_7".
		String times = String.valueOf(System.currentTimeMillis());
		String key = "news_query_" + String.valueOf(cid);
		saveStringValueToSharePreference(key, times);
	}

	/**
	 * @功能描述 : 返回最近一次查询的时间
	 */
	public String getNewsLastQueryWZTimes(int cid) {
		// Returns null when no query time has been stored for this id.
		String key = "news_query_" + String.valueOf(cid);
		return getStringValueByKey(key);
	}
}
