/*
 * greenDAO mapping between GreenTagConfigDto and its SQLite table. Column order is fixed by
 * Properties: index 0 is the _id key, and 1 to 5 are the tag fields. bindValues, readEntity and
 * createTable all use this same order. Writes go through bindValues, reads go through readEntity
 * with a cursor offset, and after an insert updateKeyAfterInsert puts the generated row id into
 * the entity.
 */
package com.sylavik.k3.wms.ui.warehousing.move.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylavik.k3.wms.dbentity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GREEN_TAG_CONFIG_DTO".
*/
public class GreenTagConfigDtoDao extends AbstractDao<GreenTagConfigDto, Long> {

    /**
     * Must equal the quoted name used in createTable and dropTable, since queries refer to the
     * table through this constant.
     */
    public static final String TABLENAME = "GREEN_TAG_CONFIG_DTO";

    /**
     * Properties of entity GreenTagConfigDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property ordinal is that column's cursor index relative to the offset and is one
         * less than its statement bind position; only Id is marked as the primary key, stored in
         * column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ColumnNum = new Property(1, Integer.class, "columnNum", false, "COLUMN_NUM");
        public final static Property TagDesc = new Property(2, String.class, "tagDesc", false, "TAG_DESC");
        public final static Property TagProperty = new Property(3, String.class, "tagProperty", false, "TAG_PROPERTY");
        public final static Property RegexCheck = new Property(4, String.class, "regexCheck", false, "REGEX_CHECK");
        public final static Property RegexExpression = new Property(5, String.class, "regexExpression", false, "REGEX_EXPRESSION");
    }


    /**
     * Used without a session; the two-argument form links the DAO to a DaoSession.
     */
    public GreenTagConfigDtoDao(DaoConfig config) {
        super(config);
    }
    
    public GreenTagConfigDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call does not fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_TAG_CONFIG_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COLUMN_NUM\" INTEGER," + // 1: columnNum
                "\"TAG_DESC\" TEXT," + // 2: tagDesc
                "\"TAG_PROPERTY\" TEXT," + // 3: tagProperty
                "\"REGEX_CHECK\" TEXT," + // 4: regexCheck
                "\"REGEX_EXPRESSION\" TEXT);"); // 5: regexExpression
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_TAG_CONFIG_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenTagConfigDto entity) {
        // Clearing first matters because the statement is reused: a null field is skipped below,
        // and without this it would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        // Bind positions are 1-based, one past the Property ordinal: id goes to 1 and
        // regexExpression to 6. A null id leaves position 1 unbound, so it is NULL and the
        // AUTOINCREMENT key is assigned.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer columnNum = entity.getColumnNum();
        if (columnNum != null) {
            // The Integer is widened to long because SQLite statements bind integers only as long.
            stmt.bindLong(2, columnNum);
        }
 
        String tagDesc = entity.getTagDesc();
        if (tagDesc != null) {
            stmt.bindString(3, tagDesc);
        }
 
        String tagProperty = entity.getTagProperty();
        if (tagProperty != null) {
            stmt.bindString(4, tagProperty);
        }
 
        String regexCheck = entity.getRegexCheck();
        if (regexCheck != null) {
            stmt.bindString(5, regexCheck);
        }
 
        String regexExpression = entity.getRegexExpression();
        if (regexExpression != null) {
            stmt.bindString(6, regexExpression);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenTagConfigDto entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must change together or rows will differ by path.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer columnNum = entity.getColumnNum();
        if (columnNum != null) {
            stmt.bindLong(2, columnNum);
        }
 
        String tagDesc = entity.getTagDesc();
        if (tagDesc != null) {
            stmt.bindString(3, tagDesc);
        }
 
        String tagProperty = entity.getTagProperty();
        if (tagProperty != null) {
            stmt.bindString(4, tagProperty);
        }
 
        String regexCheck = entity.getRegexCheck();
        if (regexCheck != null) {
            stmt.bindString(5, regexCheck);
        }
 
        String regexExpression = entity.getRegexExpression();
        if (regexExpression != null) {
            stmt.bindString(6, regexExpression);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. For example, with offset
        // 3 the key is read from column 3 and regexExpression from column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenTagConfigDto readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first because Cursor.getLong and getInt would turn SQL NULL
        // into 0.
        GreenTagConfigDto entity = new GreenTagConfigDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // columnNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tagDesc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tagProperty
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // regexCheck
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // regexExpression
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GreenTagConfigDto entity, int offset) {
        // Same order and null handling as the constructing readEntity, but it overwrites the
        // fields of an entity the caller already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setColumnNum(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTagDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTagProperty(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegexCheck(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRegexExpression(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenTagConfigDto entity, long rowId) {
        // rowId is the SQLite rowid of the new row, which equals the INTEGER PRIMARY KEY _id, so
        // the entity now carries its stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GreenTagConfigDto entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenTagConfigDto entity) {
        // An entity counts as keyed only once its id is non-null, that is after insert or after
        // being read from the table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update calls write changed fields of an existing row.
        return true;
    }

}
