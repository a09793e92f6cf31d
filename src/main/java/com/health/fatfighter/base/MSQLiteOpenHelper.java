/*
 * Opens the local database file, which holds a JSON cache table and a table of unread message
 * counts keyed by a pair of user ids. Upgrades drop and rebuild only the JSON cache, while
 * downgrades drop and rebuild both tables.
 */
package com.health.fatfighter.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "fatfighter.db";

    //用来储层json
    private static final String CREATE_TB_CACHE = "CREATE TABLE IF NOT EXISTS json_cache(" +
            "id integer primary key," +
            "name varchar," +
            "json varchar)";
    //保存未读瘦友消息的数目
    private static final String CREATE_TB_UNREAD_LETTER = "CREATE TABLE IF NOT EXISTS unread_letter(" +
            "userId varchar not null," +
            "otherId varchar not null," +
            "count integer," +
            "primary key(userId,otherId) );";
    /**
     * Raising this value makes the framework call onUpgrade on existing installs, and lowering it
     * makes the framework call onDowngrade.
     */
    private static int DATABASE_VERSION = 3;   //数据库版本


    public MSQLiteOpenHelper( Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        synchronized (db) {
            db.execSQL(CREATE_TB_CACHE);
            db.execSQL(CREATE_TB_UNREAD_LETTER);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(newVersion>oldVersion){
            // 如果更改表名、字段名等破坏了已有数据库可读性的信息，原则上都需要做升级操作
            // 升级的时候优先使用删除重建的暴力手段，需要保留数据的请自行修改SQL语句
            dropTable(db, "json_cache");
            // unread_letter survives an upgrade because onCreate creates only the tables that are
            // missing.
            onCreate(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 如果降级的话，直接删了表
        dropAllTable(db);
        onCreate(db);
    }

    public void dropAllTable(SQLiteDatabase db) {
        // 删除旧的所有数据表
        dropTable(db, "json_cache");
        dropTable(db, "unread_letter");
    }

    public void dropTable(SQLiteDatabase db, String table) {
        // IF EXISTS makes dropping an absent table a no-op rather than an error.
        String sql = "DROP TABLE IF EXISTS " + table;
        db.execSQL(sql);
    }

}
