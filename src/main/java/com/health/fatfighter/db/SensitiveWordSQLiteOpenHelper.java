/*
 * Creates and opens the local SQLite database that holds the sensitive_words table. The
 * SQLiteOpenHelper base calls onCreate on the first open and onUpgrade when DATABASE_VERSION rises
 * above the stored version.
 */
package com.health.fatfighter.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the sensitive words (table sensitive_words: the word and the server's nano time of
 * its insert), filled by the sync that SensitiveWordsManager runs.
 */
public class SensitiveWordSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "sensitive_words.db";
    /**
     * onUpgrade runs only if this number is raised above the version stored in the database file.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String CREATE_TB_SENSITIVE_WORDS = "CREATE TABLE IF NOT EXISTS sensitive_words(" +
            "id integer primary key autoincrement," +
            "sensitivewords varchar," +
            "nanosec varchar)";

    public SensitiveWordSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Opens (creating when needed) the database for reading and writing.
     */
    public SQLiteDatabase openDataBase() {
        // On the first call this runs onCreate, or onUpgrade after a version bump; it throws
        // SQLiteException if the database cannot be opened for writing.
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TB_SENSITIVE_WORDS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping before recreating wipes every stored word on any version change.
        db.execSQL("DROP TABLE IF EXISTS sensitive_words");
        onCreate(db);
    }
}
