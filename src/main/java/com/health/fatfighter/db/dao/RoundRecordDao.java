/*
 * Maps RoundRecord objects to rows of ROUND_RECORD through greenDAO, keyed by the text KEY column.
 * Properties gives the column order (0 to 3). bindValues writes fields into statement slots 1 to
 * 4, and the readEntity and readKey methods read cursor columns offset plus 0 to 3. All of these
 * must keep that same order.
 */
package com.health.fatfighter.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.health.fatfighter.db.module.RoundRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ROUND_RECORD".
*/
public class RoundRecordDao extends AbstractDao<RoundRecord, String> {

    /**
     * One row per measurement key (the weight or one girth); saving a key again replaces its row.
     */
    public static final String TABLENAME = "ROUND_RECORD";

    /**
     * Properties of entity RoundRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks KEY as the primary key. Ordinal 0 is the column position that
         * readKey and readEntity read at offset plus 0.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property DateTime = new Property(3, Long.class, "dateTime", false, "DATE_TIME");
    }

    public RoundRecordDao(DaoConfig config) {
        super(config);
    }
    
    public RoundRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a second call leaves an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ROUND_RECORD\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"VALUE\" TEXT," + // 1: value
                "\"STATUS\" INTEGER," + // 2: status
                "\"DATE_TIME\" INTEGER);"); // 3: dateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROUND_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RoundRecord entity) {
        // The statement is reused across entities, so clearing first makes each field left unbound
        // here a NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            // A null key is left unbound, so the NOT NULL constraint on KEY makes that insert
            // fail.
            stmt.bindString(1, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, status);
        }
 
        Long dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindLong(4, dateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets the key be read when ROUND_RECORD's columns start partway through a
        // joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RoundRecord readEntity(Cursor cursor, int offset) {
        // Null cursor values stay null in the Integer and Long fields instead of becoming 0,
        // because each column is checked with isNull first.
        RoundRecord entity = new RoundRecord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // dateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RoundRecord entity, int offset) {
        // Fills an existing entity in place, using the same column order as the constructor form.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(RoundRecord entity, long rowId) {
        // The key is the entity's own text value, so the SQLite rowId is ignored and the key stays
        // what it was before the insert.
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RoundRecord entity) {
        // Returns null for a null entity instead of throwing.
        return (entity!=null) ? entity.getKey() : null;
    }
    
    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // True lets readEntity refresh an already loaded entity in place.
        return true;
    }
    
}
