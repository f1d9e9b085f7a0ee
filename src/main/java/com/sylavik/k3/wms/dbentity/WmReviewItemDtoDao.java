/*
 * Stores WmReviewItemDto objects in the two-column WM_REVIEW_ITEM_DTO table through greenDAO.
 * createTable and dropTable handle the schema. bindValues copies id and pickOrderId into statement
 * parameters 1 and 2, and the readEntity methods take them back from cursor columns offset+0 and
 * offset+1. updateKeyAfterInsert records the generated id after an insert. The column order fixed
 * in Properties and the CREATE statement is what the bind indexes and cursor offsets rely on.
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
 * DAO for table "WM_REVIEW_ITEM_DTO".
*/
public class WmReviewItemDtoDao extends AbstractDao<WmReviewItemDto, Long> {

    public static final String TABLENAME = "WM_REVIEW_ITEM_DTO";

    /**
     * Properties of entity WmReviewItemDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 puts pickOrderId in the second column, read at offset+1 and bound at index 2.
         */
        public final static Property PickOrderId = new Property(1, String.class, "pickOrderId", false, "PICK_ORDER_ID");
    }


    public WmReviewItemDtoDao(DaoConfig config) {
        super(config);
    }
    
    public WmReviewItemDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PICK_ORDER_ID has no UNIQUE or NOT NULL constraint, so many rows may share one pick
        // order id or leave it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WM_REVIEW_ITEM_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PICK_ORDER_ID\" TEXT);"); // 1: pickOrderId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WM_REVIEW_ITEM_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WmReviewItemDto entity) {
        // Old bindings are cleared so that a null field below leaves its parameter unset, which
        // SQLite stores as NULL, rather than reusing a previous value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null pickOrderId is not bound, so the row gets NULL; an empty string is bound and
        // stored as empty text.
        String pickOrderId = entity.getPickOrderId();
        if (pickOrderId != null) {
            stmt.bindString(2, pickOrderId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WmReviewItemDto entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pickOrderId = entity.getPickOrderId();
        if (pickOrderId != null) {
            stmt.bindString(2, pickOrderId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WmReviewItemDto readEntity(Cursor cursor, int offset) {
        // For the row (4, "P1") at offset 0, this yields id 4 and pickOrderId "P1"; NULL columns
        // become null fields.
        WmReviewItemDto entity = new WmReviewItemDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // pickOrderId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WmReviewItemDto entity, int offset) {
        // Fills an existing object from the row, replacing both fields, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPickOrderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WmReviewItemDto entity, long rowId) {
        // Because _id aliases the rowid, the given rowId is the new key; storing it lets later
        // updates find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WmReviewItemDto entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WmReviewItemDto entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
