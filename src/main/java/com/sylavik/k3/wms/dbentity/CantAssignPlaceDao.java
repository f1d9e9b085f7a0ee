/*
 * Maps CantAssignPlace objects to the one-column CANT_ASSIGN_PLACE table through greenDAO.
 * createTable and dropTable manage the schema, and bindValues fills statements from an entity.
 * readKey and readEntity rebuild objects from cursor rows, and updateKeyAfterInsert copies the row
 * id that SQLite assigns back into the entity. Column position 0 in Properties, the CREATE
 * statement, bind index 1 and the cursor offset must all refer to the same _id column.
 */
package com.sylavik.k3.wms.dbentity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CANT_ASSIGN_PLACE".
*/
public class CantAssignPlaceDao extends AbstractDao<CantAssignPlace, Long> {

    public static final String TABLENAME = "CANT_ASSIGN_PLACE";

    /**
     * Properties of entity CantAssignPlace.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the name _id must match the CREATE TABLE column and the cursor reads; the
         * true flag marks this column as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public CantAssignPlaceDao(DaoConfig config) {
        super(config);
    }
    
    public CantAssignPlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CANT_ASSIGN_PLACE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CANT_ASSIGN_PLACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CantAssignPlace entity) {
        // Statements are reused, so old bindings are cleared first; a null id is left unbound,
        // reads as NULL, and AUTOINCREMENT then assigns a new _id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CantAssignPlace entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and a NULL _id gives null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CantAssignPlace readEntity(Cursor cursor, int offset) {
        CantAssignPlace entity = new CantAssignPlace( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CantAssignPlace entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CantAssignPlace entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so is the SQLite rowid. For example, if the largest
        // _id ever used is 7, an insert with a null id gets rowId 8, which is stored in the entity
        // and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CantAssignPlace entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CantAssignPlace entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
