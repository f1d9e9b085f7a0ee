/*
 * Maps InnertransItemConfigData to the INNERTRANS_ITEM_CONFIG_DATA SQLite table for greenDAO's
 * AbstractDao, which calls these hooks on every insert, update, load and delete. createTable and
 * dropTable manage the schema. bindValues turns an entity into statement parameters, and readKey
 * and readEntity turn a cursor row back into an entity. updateKeyAfterInsert, getKey and hasKey
 * let the base class track identity by the Long id. Column positions are fixed by the Properties
 * ordinals and must agree across the DDL, the bind indices and the cursor offsets.
 */
package com.sylavik.k3.wms.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylavik.k3.wms.dbentity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INNERTRANS_ITEM_CONFIG_DATA".
*/
public class InnertransItemConfigDataDao extends AbstractDao<InnertransItemConfigData, Long> {

    public static final String TABLENAME = "INNERTRANS_ITEM_CONFIG_DATA";

    /**
     * Properties of entity InnertransItemConfigData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the 0-based cursor column and the last argument is the SQL column name;
         * id maps to "_id", the only primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Item = new Property(1, Integer.class, "item", false, "ITEM");
        public final static Property IoFlag = new Property(2, String.class, "ioFlag", false, "IO_FLAG");
        public final static Property ItoId = new Property(3, String.class, "itoId", false, "ITO_ID");
        public final static Property ItoItemId = new Property(4, Long.class, "itoItemId", false, "ITO_ITEM_ID");
    }


    public InnertransItemConfigDataDao(DaoConfig config) {
        super(config);
    }
    
    public InnertransItemConfigDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"INNERTRANS_ITEM_CONFIG_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM\" INTEGER," + // 1: item
                "\"IO_FLAG\" TEXT," + // 2: ioFlag
                "\"ITO_ID\" TEXT," + // 3: itoId
                "\"ITO_ITEM_ID\" INTEGER);"); // 4: itoItemId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INNERTRANS_ITEM_CONFIG_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InnertransItemConfigData entity) {
        // The statement object is reused between rows, so old parameters are cleared first; a
        // field skipped below because it is null is then bound as SQL NULL instead of keeping the
        // previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, one more than the Properties ordinal; a null id stays
            // NULL, so the AUTOINCREMENT column assigns a new key.
            stmt.bindLong(1, id);
        }
 
        Integer item = entity.getItem();
        if (item != null) {
            stmt.bindLong(2, item);
        }
 
        String ioFlag = entity.getIoFlag();
        if (ioFlag != null) {
            stmt.bindString(3, ioFlag);
        }
 
        String itoId = entity.getItoId();
        if (itoId != null) {
            stmt.bindString(4, itoId);
        }
 
        Long itoItemId = entity.getItoItemId();
        if (itoItemId != null) {
            stmt.bindLong(5, itoItemId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InnertransItemConfigData entity) {
        // Same binding as the DatabaseStatement overload, for when the base class passes a raw
        // Android SQLiteStatement; both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer item = entity.getItem();
        if (item != null) {
            stmt.bindLong(2, item);
        }
 
        String ioFlag = entity.getIoFlag();
        if (ioFlag != null) {
            stmt.bindString(3, ioFlag);
        }
 
        String itoId = entity.getItoId();
        if (itoId != null) {
            stmt.bindString(4, itoId);
        }
 
        Long itoItemId = entity.getItoItemId();
        if (itoItemId != null) {
            stmt.bindLong(5, itoItemId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor: normally 0, and larger when
        // the row is part of a wider result, so the key is the first column at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InnertransItemConfigData readEntity(Cursor cursor, int offset) {
        InnertransItemConfigData entity = new InnertransItemConfigData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // item
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ioFlag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // itoId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // itoItemId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InnertransItemConfigData entity, int offset) {
        // Fills an existing instance in place, as refresh needs; every column is overwritten,
        // including ones that are now NULL in the table.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItem(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIoFlag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItoId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItoItemId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(InnertransItemConfigData entity, long rowId) {
        // Copies the generated row id back into the entity, so hasKey becomes true and a later
        // update targets this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InnertransItemConfigData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InnertransItemConfigData entity) {
        // Unlike getKey, this has no null check, so a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
