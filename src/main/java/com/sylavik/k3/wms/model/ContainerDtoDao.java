/*
 * Maps ContainerDto objects to the CONTAINER_DTO table, whose only column is the _id key. Writes
 * go through bindValues, which copies the entity's id into statement parameters. Reads go through
 * readKey and the readEntity methods, which take the same column back out of a Cursor. After an
 * insert, updateKeyAfterInsert writes the new row id into the entity, so a later update or delete
 * finds the row through getKey.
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
 * DAO for table "CONTAINER_DTO".
*/
public class ContainerDtoDao extends AbstractDao<ContainerDto, Long> {

    public static final String TABLENAME = "CONTAINER_DTO";

    /**
     * Properties of entity ContainerDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor column offset + 0 in the read methods and bind parameter 1 in
         * bindValues; the true flag marks this property as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public ContainerDtoDao(DaoConfig config) {
        super(config);
    }
    
    public ContainerDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTAINER_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTAINER_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContainerDto entity) {
        // Clears bindings first so that, if this statement is reused, a value bound for an earlier
        // entity is not left in place when this entity's id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which SQLite reads as NULL, so the AUTOINCREMENT
        // key picks the next row id. An id of 7 is bound as 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContainerDto entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; with offset 2 the key is read
        // from column 2. A NULL there gives a null key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ContainerDto readEntity(Cursor cursor, int offset) {
        ContainerDto entity = new ContainerDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ContainerDto entity, int offset) {
        // Refills an existing object in place instead of creating one, using the same column and
        // the same null rule as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ContainerDto entity, long rowId) {
        // Keeps the object in step with its row: an entity inserted with a null id gets the row
        // id, for example 12, and 12 is also the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ContainerDto entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContainerDto entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, marking ContainerDto as an entity whose rows can be updated through its
        // settable key.
        return true;
    }

}
