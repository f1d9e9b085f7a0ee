/*
 * Maps PickPlace objects to the SQLite table PICK_PLACE for greenDAO, keyed by the AUTOINCREMENT
 * _id column. bindValues writes the six fields to 1-based slots, skipping nulls, and readEntity
 * reads them back from a cursor starting at a given offset. qty passes through a
 * BigDecimalConverter as text in both directions. Column order is shared by Properties,
 * createTable, the bind positions and the cursor offsets, so they must change together.
 */
package com.sylavik.k3.wms.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylavik.k3.wms.dbentity.DaoSession;
import com.sylavik.k3.wms.util.BigDecimalConverter;

import java.math.BigDecimal;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PICK_PLACE".
*/
public class PickPlaceDao extends AbstractDao<PickPlace, Long> {

    public static final String TABLENAME = "PICK_PLACE";

    /**
     * Properties of entity PickPlace.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset within this entity's columns; the bind slot is one
         * higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ToItemId = new Property(1, Long.class, "toItemId", false, "TO_ITEM_ID");
        public final static Property Item = new Property(2, Integer.class, "item", false, "ITEM");
        public final static Property PlaceId = new Property(3, String.class, "placeId", false, "PLACE_ID");
        public final static Property ContainerId = new Property(4, String.class, "containerId", false, "CONTAINER_ID");
        /**
         * Typed String because QTY holds the converter's text form of the BigDecimal.
         */
        public final static Property Qty = new Property(5, String.class, "qty", false, "QTY");
    }

    /**
     * Converts qty to text on write and parses it back on read, so both directions must agree on
     * the same format.
     */
    private final BigDecimalConverter qtyConverter = new BigDecimalConverter();


    public PickPlaceDao(DaoConfig config) {
        super(config);
    }
    
    public PickPlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked, so creating over an existing table fails unless
        // ifNotExists is true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PICK_PLACE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TO_ITEM_ID\" INTEGER," + // 1: toItemId
                "\"ITEM\" INTEGER," + // 2: item
                "\"PLACE_ID\" TEXT," + // 3: placeId
                "\"CONTAINER_ID\" TEXT," + // 4: containerId
                "\"QTY\" TEXT);"); // 5: qty
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICK_PLACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PickPlace entity) {
        // Clearing first makes a skipped null field end as NULL instead of keeping the value bound
        // for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving _id unbound when id is null lets SQLite pick the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long toItemId = entity.getToItemId();
        if (toItemId != null) {
            stmt.bindLong(2, toItemId);
        }
 
        Integer item = entity.getItem();
        if (item != null) {
            // The Integer widens to long for binding; SQLite stores it as INTEGER either way.
            stmt.bindLong(3, item);
        }
 
        String placeId = entity.getPlaceId();
        if (placeId != null) {
            stmt.bindString(4, placeId);
        }
 
        String containerId = entity.getContainerId();
        if (containerId != null) {
            stmt.bindString(5, containerId);
        }
 
        BigDecimal qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(6, qtyConverter.formatBigDecimal(qty));
        }
    }

    /**
     * Platform SQLiteStatement version of the same binding; it must keep exactly the slots used by
     * the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PickPlace entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long toItemId = entity.getToItemId();
        if (toItemId != null) {
            stmt.bindLong(2, toItemId);
        }
 
        Integer item = entity.getItem();
        if (item != null) {
            stmt.bindLong(3, item);
        }
 
        String placeId = entity.getPlaceId();
        if (placeId != null) {
            stmt.bindString(4, placeId);
        }
 
        String containerId = entity.getContainerId();
        if (containerId != null) {
            stmt.bindString(5, containerId);
        }
 
        BigDecimal qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(6, qtyConverter.formatBigDecimal(qty));
        }
    }

    /**
     * A NULL _id at offset yields null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds the entity column by column from offset. With offset 0, ITEM is read from column 2
     * through getInt, which keeps it within int range. A NULL QTY stays null and never reaches the
     * converter.
     */
    @Override
    public PickPlace readEntity(Cursor cursor, int offset) {
        PickPlace entity = new PickPlace( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // toItemId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // item
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // placeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // containerId
            cursor.isNull(offset + 5) ? null : qtyConverter.parseBigDecimal(cursor.getString(offset + 5)) // qty
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object in place from the same six columns, so callers holding it see
     * the new values.
     */
    @Override
    public void readEntity(Cursor cursor, PickPlace entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToItemId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setItem(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPlaceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContainerId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQty(cursor.isNull(offset + 5) ? null : qtyConverter.parseBigDecimal(cursor.getString(offset + 5)));
     }
    
    /**
     * After insert, the new row id is written into the entity; for example, a place inserted as
     * row 12 gets id 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(PickPlace entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PickPlace entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns true whenever id is set; greenDAO's save() uses this to choose between update and
     * insert.
     */
    @Override
    public boolean hasKey(PickPlace entity) {
        return entity.getId() != null;
    }

    /**
     * Allows greenDAO to update and refresh these rows.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
