/*
 * Caches JSON strings by name in the json_cache table behind a lazily built singleton. insert
 * upserts: getId finds an existing row's first column by name, then update rewrites that row by
 * id, otherwise a new row is inserted. The db field, opened by getHelper or query, is shared by
 * every method; close resets the singleton so the next getInstance builds a new one.
 */
package com.health.fatfighter.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.base.MSQLiteOpenHelper;

/**
 * json数据缓存管理
 */
public class JsonCache {
	private static JsonCache cacheManager;

	public static JsonCache getInstance() {
		if (cacheManager == null) {
			cacheManager = new JsonCache();
		}

		return cacheManager;
	}

	MSQLiteOpenHelper helper = new MSQLiteOpenHelper(
			MApplication.getInstance());

	SQLiteDatabase db;

	/**
	 * Returns the new row id, or 0 when an existing row was updated instead.
	 */
	public synchronized long insert(ContentValues values) {
		// getId queries db directly, so db must be opened here first.
		getHelper();
		String id = getId(values.getAsString("name"));
		long i = 0;
		if (!id.equals("-1")) {
			update(id, values);
		} else {
			i = db.insert("json_cache", null, values);
		}
		return i;
	}

	public SQLiteDatabase getHelper() {
		if (db == null) {
			db = new MSQLiteOpenHelper(MApplication.getInstance())
					.getWritableDatabase();
		}
		return db;
	}

	/**
	 * 根据名称查询JSON数据
	 */
	public synchronized String query(String name) {
		if (db == null) {
			db = new MSQLiteOpenHelper(MApplication.getInstance())
					.getReadableDatabase();
		}
		Cursor cursor = db.query("json_cache", null, "name=?",
				new String[] { name }, null, null, null);
		String json = null;
		try {
			if (cursor != null && cursor.moveToFirst()) {
				json = cursor.getString(cursor.getColumnIndex("json"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		// A missing row and a stored empty or null json both come back as "".
		return TextUtils.isEmpty(json) ? "" : json;
	}

	/**
	 * 更新JSON缓存数据
	 */
	public int update(String id, ContentValues values) {
		int i = getHelper().update("json_cache", values, "id=?",
				new String[] { id });
		return i;
	}

	/**
	 * 清空整个数据库表
	 */
	public void clear() {
		getHelper().delete("json_cache", null, null);
	}

	/**
	 * 根据名称查询ID
	 */
	public synchronized String getId(String name) {
		// Stays "-1" when no row has this name; insert tests for that exact value.
		String id = "-1";
		Cursor cursor = db.query("json_cache", null, "name=?",
				new String[] { name }, null, null, null);
		try {
			if (cursor != null && !cursor.isClosed()) {
				if (cursor.moveToFirst()) {
					id = cursor.getString(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return id;
	}

	public void close() {
		if (helper != null) {
			helper.close();
		}
		cacheManager = null;
	}
}
