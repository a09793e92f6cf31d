/*
 * Maps UploadRecord entities to the UPLOAD_RECORD table for greenDAO, keyed by the text
 * idempotentId column. createTable and dropTable manage the schema, bindValues writes an entity's
 * four fields into an insert or update statement, and the readKey and readEntity methods rebuild
 * keys and entities from cursor columns starting at a caller-given offset. Because the key is
 * supplied by the entity rather than generated, inserts keep the entity's own id.
 */
package com.health.fatfighter.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.health.fatfighter.db.module.UploadRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "UPLOAD_RECORD".
*/
public class UploadRecordDao extends AbstractDao<UploadRecord, String> {

    public static final String TABLENAME = "UPLOAD_RECORD";

    /**
     * Properties of entity UploadRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property ordinal equals the column position, so bindValues uses ordinal plus one as
         * the bind index and the readers use offset plus ordinal.
         */
        public final static Property IdempotentId = new Property(0, String.class, "idempotentId", true, "IDEMPOTENT_ID");
        public final static Property UploadType = new Property(1, String.class, "uploadType", false, "UPLOAD_TYPE");
        public final static Property UploadJson = new Property(2, String.class, "uploadJson", false, "UPLOAD_JSON");
        /**
         * DATE_TIME is stored as INTEGER and read back with getLong, a NULL becoming a null Long.
         */
        public final static Property DateTime = new Property(3, Long.class, "dateTime", false, "DATE_TIME");
    }

    

    public UploadRecordDao(DaoConfig config) {
        super(config);
    }
    
    public UploadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "UPLOAD_RECORD"
        // (...), so calling it on an existing database does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_RECORD\" (" +
                "\"IDEMPOTENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: idempotentId
                "\"UPLOAD_TYPE\" TEXT," + // 1: uploadType
                "\"UPLOAD_JSON\" TEXT," + // 2: uploadJson
                "\"DATE_TIME\" INTEGER);"); // 3: dateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UploadRecord entity) {
        // The statement is reused across entities, so bindings are cleared first; a null field is
        // then left unbound and is written as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String idempotentId = entity.getIdempotentId();
        if (idempotentId != null) {
            stmt.bindString(1, idempotentId);
        }
 
        String uploadType = entity.getUploadType();
        if (uploadType != null) {
            stmt.bindString(2, uploadType);
        }
 
        String uploadJson = entity.getUploadJson();
        if (uploadJson != null) {
            stmt.bindString(3, uploadJson);
        }
 
        Long dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindLong(4, dateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UploadRecord readEntity(Cursor cursor, int offset) {
        UploadRecord entity = new UploadRecord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // idempotentId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uploadType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uploadJson
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // dateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UploadRecord entity, int offset) {
        // Overwrites every field of an existing entity, setting null for each NULL column.
        entity.setIdempotentId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUploadType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUploadJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UploadRecord entity, long rowId) {
        // The rowId from SQLite is ignored because the key is the text idempotentId, which the
        // entity already holds.
        return entity.getIdempotentId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UploadRecord entity) {
        // A null entity yields a null key.
        return (entity!=null) ? entity.getIdempotentId() : null;
    }
    
    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
