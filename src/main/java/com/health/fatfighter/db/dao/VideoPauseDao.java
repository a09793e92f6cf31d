/*
 * Maps VideoPause entities to the VIDEO_PAUSE table for greenDAO, keyed by the text fileUrl
 * column, with an action name and an integer position beside it. Schema helpers create or drop the
 * table, bindValues fills a statement from an entity, and the readers rebuild keys and entities
 * from a cursor at a given column offset. One row exists per fileUrl because that column is the
 * primary key.
 */
package com.health.fatfighter.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.health.fatfighter.db.module.VideoPause;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_PAUSE".
*/
public class VideoPauseDao extends AbstractDao<VideoPause, String> {

    public static final String TABLENAME = "VIDEO_PAUSE";

    /**
     * Properties of entity VideoPause.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property FileUrl = new Property(0, String.class, "fileUrl", true, "FILE_URL");
        public final static Property ActionName = new Property(1, String.class, "actionName", false, "ACTION_NAME");
        public final static Property Position = new Property(2, Integer.class, "position", false, "POSITION");
    }

    

    public VideoPauseDao(DaoConfig config) {
        super(config);
    }
    
    public VideoPauseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing false makes createTable fail on an existing table, whereas true turns it into a
        // no-op there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_PAUSE\" (" +
                "\"FILE_URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: fileUrl
                "\"ACTION_NAME\" TEXT," + // 1: actionName
                "\"POSITION\" INTEGER);"); // 2: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_PAUSE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VideoPause entity) {
        // Cleared first because greenDAO reuses the statement; a null field is skipped and so
        // stored as NULL.
        stmt.clearBindings();
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(1, fileUrl);
        }
 
        String actionName = entity.getActionName();
        if (actionName != null) {
            stmt.bindString(2, actionName);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            // The Integer position is widened to long for bindLong; the readers take it back with
            // getInt.
            stmt.bindLong(3, position);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Null when the FILE_URL column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoPause readEntity(Cursor cursor, int offset) {
        // offset shifts every column index, so with offset 2 the fileUrl is read from column 2,
        // the action name from column 3 and the position from column 4.
        VideoPause entity = new VideoPause(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // fileUrl
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // actionName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // position
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoPause entity, int offset) {
        // Updates the given entity in place rather than creating one; each NULL column becomes a
        // null field.
        entity.setFileUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setActionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPosition(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(VideoPause entity, long rowId) {
        // Returns the entity's own fileUrl; the SQLite rowId is not the key of this table.
        return entity.getFileUrl();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(VideoPause entity) {
        return (entity!=null) ? entity.getFileUrl() : null;
    }
    
    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
