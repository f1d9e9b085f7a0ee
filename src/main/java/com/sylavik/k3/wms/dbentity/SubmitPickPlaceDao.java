/*
 * Maps SubmitPickPlace objects to rows of the SUBMIT_PICK_PLACE SQLite table for greenDAO.
 * createTable and dropTable manage the schema. bindValues writes an entity's seven fields into a
 * prepared statement, converting the quantity and tag list to text, and the readEntity methods
 * turn cursor columns back into fields with the same converters. After an insert,
 * updateKeyAfterInsert copies the generated row id into the entity so later updates and deletes
 * can find it.
 */
package com.sylavik.k3.wms.dbentity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto1;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagConvert;
import com.sylavik.k3.wms.util.BigDecimalConverter;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUBMIT_PICK_PLACE".
*/
public class SubmitPickPlaceDao extends AbstractDao<SubmitPickPlace, Long> {

    public static final String TABLENAME = "SUBMIT_PICK_PLACE";

    /**
     * Properties of entity SubmitPickPlace.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 are the column offsets used by the read methods, and the bind index is
         * the ordinal plus one because SQLite bind indexes start at 1; for example, Qty with
         * ordinal 5 is bound at index 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ToItemId = new Property(1, Long.class, "toItemId", false, "TO_ITEM_ID");
        public final static Property Item = new Property(2, Integer.class, "item", false, "ITEM");
        public final static Property PlaceId = new Property(3, String.class, "placeId", false, "PLACE_ID");
        public final static Property ContainerId = new Property(4, String.class, "containerId", false, "CONTAINER_ID");
        /**
         * Declared as String because the column holds the converter's text form of the BigDecimal,
         * so query values for QTY must be given in that same text form.
         */
        public final static Property Qty = new Property(5, String.class, "qty", false, "QTY");
        public final static Property Tags = new Property(6, String.class, "tags", false, "TAGS");
    }

    /**
     * One converter instance per DAO, used in both directions: formatBigDecimal and
     * parseBigDecimal for qty, convertToDatabaseValue and convertToEntityProperty for tags.
     */
    private final BigDecimalConverter qtyConverter = new BigDecimalConverter();
    private final TagConvert tagsConverter = new TagConvert();


    public SubmitPickPlaceDao(DaoConfig config) {
        super(config);
    }
    
    public SubmitPickPlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_PICK_PLACE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TO_ITEM_ID\" INTEGER," + // 1: toItemId
                "\"ITEM\" INTEGER," + // 2: item
                "\"PLACE_ID\" TEXT," + // 3: placeId
                "\"CONTAINER_ID\" TEXT," + // 4: containerId
                "\"QTY\" TEXT," + // 5: qty
                "\"TAGS\" TEXT);"); // 6: tags
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_PICK_PLACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitPickPlace entity) {
        // Statements are reused between entities, so old bindings are cleared first. A null field
        // is then left unbound and stored as NULL, rather than keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the INTEGER PRIMARY KEY AUTOINCREMENT column gets a new id
        // from SQLite on insert.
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
 
        List<TagActionDto1> tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(7, tagsConverter.convertToDatabaseValue(tags));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitPickPlace entity) {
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
 
        List<TagActionDto1> tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(7, tagsConverter.convertToDatabaseValue(tags));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset shifts all columns when this table's columns do not
        // start at cursor position 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SubmitPickPlace readEntity(Cursor cursor, int offset) {
        // Column i of this table is read at offset + i. For example, with offset 3, as when three
        // other columns come first in the cursor, the id is at 3 and the quantity text at 8. Each
        // NULL column becomes a null field rather than a zero or empty value.
        SubmitPickPlace entity = new SubmitPickPlace( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // toItemId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // item
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // placeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // containerId
            cursor.isNull(offset + 5) ? null : qtyConverter.parseBigDecimal(cursor.getString(offset + 5)), // qty
            cursor.isNull(offset + 6) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 6)) // tags
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SubmitPickPlace entity, int offset) {
        // Fills an existing entity instead of creating one, overwriting every field including id,
        // with the same null handling as the constructor-based version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToItemId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setItem(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPlaceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContainerId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQty(cursor.isNull(offset + 5) ? null : qtyConverter.parseBigDecimal(cursor.getString(offset + 5)));
        entity.setTags(cursor.isNull(offset + 6) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 6)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SubmitPickPlace entity, long rowId) {
        // Writes the SQLite row id into the entity; since _id is the INTEGER PRIMARY KEY, the row
        // id is the key itself.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SubmitPickPlace entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubmitPickPlace entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
