/*
 * Maps WmBoxItem to a one-column SQLite table through greenDAO's AbstractDao. The only column,
 * _id, is both the primary key and the entity's id, at cursor index 0 and bind index 1. On insert
 * a null id is left unbound, so SQLite assigns the row id, which updateKeyAfterInsert then writes
 * back into the entity. Reads add the cursor offset to each index so the entity can also be read
 * from joined rows.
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
 * DAO for table "WM_BOX_ITEM".
*/
public class WmBoxItemDao extends AbstractDao<WmBoxItem, Long> {

    public static final String TABLENAME = "WM_BOX_ITEM";

    /**
     * Properties of entity WmBoxItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary-key flag true; the field id maps to the column named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public WmBoxItemDao(DaoConfig config) {
        super(config);
    }
    
    public WmBoxItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WM_BOX_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WM_BOX_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WmBoxItem entity) {
        // The statement is reused, so bindings are cleared first; otherwise a null id would keep
        // the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WmBoxItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first so a NULL key column becomes null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WmBoxItem readEntity(Cursor cursor, int offset) {
        WmBoxItem entity = new WmBoxItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WmBoxItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WmBoxItem entity, long rowId) {
        // Runs after an insert: the new SQLite row id becomes the entity id, e.g. an item with a
        // null id gets 5 when 5 is the new row id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WmBoxItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WmBoxItem entity) {
        // Expects a non-null entity; a null id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
