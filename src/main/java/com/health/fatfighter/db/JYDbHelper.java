/*
 * Opens the "Jy_db" database via a greenDAO DevOpenHelper and hands out a new DaoSession on its
 * writable database per getSession call; close releases the helper.
 */
package com.health.fatfighter.db;

import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.db.dao.DaoMaster;
import com.health.fatfighter.db.dao.DaoSession;

public class JYDbHelper {
	DaoMaster.DevOpenHelper mDevOpenHelper = new DaoMaster.DevOpenHelper(
			MApplication.getInstance(), "Jy_db", null);

	public DaoSession getSession() {
		DaoMaster DaoMaster = new DaoMaster(mDevOpenHelper.getWritableDatabase());
		return DaoMaster.newSession();

	}

	public void close() {
		if (mDevOpenHelper != null) {
			mDevOpenHelper.close();
		}
	}
}
