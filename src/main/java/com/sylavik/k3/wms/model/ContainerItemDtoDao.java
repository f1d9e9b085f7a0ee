/*
 * Stores ContainerItemDto objects in the CONTAINER_ITEM_DTO table, which has a single _id key
 * column. bindValues puts the entity's id into the insert or update statement. readKey and the two
 * readEntity methods read that column back from a Cursor at a given offset. After an insert,
 * updateKeyAfterInsert copies the assigned row id into the entity, so getKey and hasKey then see
 * it as stored.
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
 * DAO for table "CONTAINER_ITEM_DTO".
*/
public class ContainerItemDtoDao extends AbstractDao<ContainerItemDto, Long> {

    public static final String TABLENAME = "CONTAINER_ITEM_DTO";

    /**
     * Properties of entity ContainerItemDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor column offset + 0 read below and, plus one, bind parameter
         * 1; true marks the property as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public ContainerItemDtoDao(DaoConfig config) {
        super(config);
    }
    
    public ContainerItemDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so calling this on a database that already has the
        // table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTAINER_ITEM_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTAINER_ITEM_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContainerItemDto entity) {
        // Clearing first means a null id below leaves parameter 1 as NULL, not holding whatever
        // value an earlier use of the statement bound there.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When the id is null the parameter stays unbound and SQLite assigns the next
        // AUTOINCREMENT row id; an id of 4 is written as 4.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContainerItemDto entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0, so with offset 5 it comes from column 5; a NULL column
        // gives null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ContainerItemDto readEntity(Cursor cursor, int offset) {
        ContainerItemDto entity = new ContainerItemDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ContainerItemDto entity, int offset) {
        // Overwrites the id of an existing instance rather than building a new one, with the same
        // NULL-to-null rule.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ContainerItemDto entity, long rowId) {
        // An item inserted with a null id receives the row id, for example 30, and 30 is returned
        // as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ContainerItemDto entity) {
        // Gives null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContainerItemDto entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, marking ContainerItemDto as updatable through its settable key.
        return true;
    }

}
