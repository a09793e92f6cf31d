/*
 * Maps VideoPlay entities to the VIDEO_PLAY table for greenDAO: a fileUrl text primary key, an
 * integer position and a completeActions text. createTable and dropTable manage the schema,
 * bindValues copies an entity into a statement in column order, and the cursor readers build or
 * refill entities from columns starting at an offset. Rows are identified by fileUrl, not by an
 * SQLite-generated id.
 */
package com.health.fatfighter.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.health.fatfighter.db.module.VideoPlay;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_PLAY".
*/
public class VideoPlayDao extends AbstractDao<VideoPlay, String> {

    public static final String TABLENAME = "VIDEO_PLAY";

    /**
     * Properties of entity VideoPlay.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the column order, which the bind indexes 1 to 3 and cursor offsets
         * 0 to 2 below rely on; reordering one side alone would mix up the fields.
         */
        public final static Property FileUrl = new Property(0, String.class, "fileUrl", true, "FILE_URL");
        public final static Property Position = new Property(1, Integer.class, "position", false, "POSITION");
        public final static Property CompleteActions = new Property(2, String.class, "completeActions", false, "COMPLETE_ACTIONS");
    }

    

    public VideoPlayDao(DaoConfig config) {
        super(config);
    }
    
    public VideoPlayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_PLAY\" (" +
                "\"FILE_URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: fileUrl
                "\"POSITION\" INTEGER," + // 1: position
                "\"COMPLETE_ACTIONS\" TEXT);"); // 2: completeActions
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an error from SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_PLAY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VideoPlay entity) {
        // Clearing first keeps a reused statement from carrying the last entity's values into
        // fields that are null now.
        stmt.clearBindings();
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(1, fileUrl);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            // bindLong takes the Integer position widened to long.
            stmt.bindLong(2, position);
        }
 
        String completeActions = entity.getCompleteActions();
        if (completeActions != null) {
            stmt.bindString(3, completeActions);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoPlay readEntity(Cursor cursor, int offset) {
        // With offset 3, fileUrl is read from column 3, position from 4 and completeActions from
        // 5; any NULL column yields a null field.
        VideoPlay entity = new VideoPlay(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // fileUrl
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // position
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // completeActions
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoPlay entity, int offset) {
        entity.setFileUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPosition(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCompleteActions(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(VideoPlay entity, long rowId) {
        // The key stays the fileUrl string, so the rowId argument is not used.
        return entity.getFileUrl();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(VideoPlay entity) {
        // A null entity gives a null key.
        return (entity!=null) ? entity.getFileUrl() : null;
    }
    
    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
