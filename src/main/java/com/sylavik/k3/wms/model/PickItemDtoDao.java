/*
 * Maps PickItemDto objects to rows of the SQLite table PICK_ITEM_DTO for greenDAO, with the long
 * _id column as the key. To write, bindValues binds each non-null field to its 1-based column slot
 * and turns qty and pickQty into text with a BigDecimalConverter. To read, readEntity does the
 * reverse by column offset. The Properties ordinals, the CREATE TABLE column list, the bind
 * positions and the cursor offsets all share one column order, so adding or moving a column means
 * changing all four in step.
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
 * DAO for table "PICK_ITEM_DTO".
*/
public class PickItemDtoDao extends AbstractDao<PickItemDto, Long> {

    public static final String TABLENAME = "PICK_ITEM_DTO";

    /**
     * Properties of entity PickItemDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It equals the cursor offset used in readEntity
         * and is one less than the bind position; for example ordinal 5 (QTY) is bound at 6. Only
         * Id is marked as the primary key, and it maps to SQLite's _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PickitemId = new Property(1, Long.class, "pickitemId", false, "PICKITEM_ID");
        public final static Property MaterialId = new Property(2, String.class, "materialId", false, "MATERIAL_ID");
        public final static Property CustId = new Property(3, String.class, "custId", false, "CUST_ID");
        public final static Property SBatchPropertyId = new Property(4, Long.class, "sBatchPropertyId", false, "S_BATCH_PROPERTY_ID");
        /**
         * Qty and PickQty are typed String because their columns hold the converter's text, so
         * query conditions on them take strings.
         */
        public final static Property Qty = new Property(5, String.class, "qty", false, "QTY");
        public final static Property PickQty = new Property(6, String.class, "pickQty", false, "PICK_QTY");
        public final static Property AllPickType = new Property(7, String.class, "allPickType", false, "ALL_PICK_TYPE");
        public final static Property ShowType = new Property(8, int.class, "showType", false, "SHOW_TYPE");
        public final static Property RecommendPickUnit = new Property(9, String.class, "recommendPickUnit", false, "RECOMMEND_PICK_UNIT");
    }

    /**
     * Each BigDecimal column has its own converter, used both in bindValues and in readEntity. Any
     * change to the text format must still let parseBigDecimal read rows already stored.
     */
    private final BigDecimalConverter qtyConverter = new BigDecimalConverter();
    private final BigDecimalConverter pickQtyConverter = new BigDecimalConverter();


    /**
     * greenDAO builds the DAO from a DaoConfig; the second constructor also ties the DAO to a
     * DaoSession.
     */
    public PickItemDtoDao(DaoConfig config) {
        super(config);
    }
    
    public PickItemDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling this
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out rising _id values that are not reused after a
        // delete.
        db.execSQL("CREATE TABLE " + constraint + "\"PICK_ITEM_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PICKITEM_ID\" INTEGER," + // 1: pickitemId
                "\"MATERIAL_ID\" TEXT," + // 2: materialId
                "\"CUST_ID\" TEXT," + // 3: custId
                "\"S_BATCH_PROPERTY_ID\" INTEGER," + // 4: sBatchPropertyId
                "\"QTY\" TEXT," + // 5: qty
                "\"PICK_QTY\" TEXT," + // 6: pickQty
                "\"ALL_PICK_TYPE\" TEXT," + // 7: allPickType
                "\"SHOW_TYPE\" INTEGER NOT NULL ," + // 8: showType
                "\"RECOMMEND_PICK_UNIT\" TEXT);"); // 9: recommendPickUnit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICK_ITEM_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PickItemDto entity) {
        // The statement is reused between entities, and a null field is skipped below. Without
        // this clear, a skipped slot would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, so on insert SQLite assigns the next AUTOINCREMENT value,
        // which updateKeyAfterInsert then copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pickitemId = entity.getPickitemId();
        if (pickitemId != null) {
            stmt.bindLong(2, pickitemId);
        }
 
        String materialId = entity.getMaterialId();
        if (materialId != null) {
            stmt.bindString(3, materialId);
        }
 
        String custId = entity.getCustId();
        if (custId != null) {
            stmt.bindString(4, custId);
        }
 
        Long sBatchPropertyId = entity.getSBatchPropertyId();
        if (sBatchPropertyId != null) {
            stmt.bindLong(5, sBatchPropertyId);
        }
 
        BigDecimal qty = entity.getQty();
        if (qty != null) {
            // The BigDecimal is stored as the converter's string in a TEXT column rather than as a
            // SQLite REAL.
            stmt.bindString(6, qtyConverter.formatBigDecimal(qty));
        }
 
        BigDecimal pickQty = entity.getPickQty();
        if (pickQty != null) {
            stmt.bindString(7, pickQtyConverter.formatBigDecimal(pickQty));
        }
 
        String allPickType = entity.getAllPickType();
        if (allPickType != null) {
            stmt.bindString(8, allPickType);
        }
        // showType is bound every time because, as a primitive, it cannot be null; an entity that
        // never set it writes 0.
        stmt.bindLong(9, entity.getShowType());
 
        String recommendPickUnit = entity.getRecommendPickUnit();
        if (recommendPickUnit != null) {
            stmt.bindString(10, recommendPickUnit);
        }
    }

    /**
     * This binds the same slots for Android's platform SQLiteStatement. greenDAO calls this
     * overload when the underlying statement is a platform one, so both bindValues bodies must
     * bind identical positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PickItemDto entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pickitemId = entity.getPickitemId();
        if (pickitemId != null) {
            stmt.bindLong(2, pickitemId);
        }
 
        String materialId = entity.getMaterialId();
        if (materialId != null) {
            stmt.bindString(3, materialId);
        }
 
        String custId = entity.getCustId();
        if (custId != null) {
            stmt.bindString(4, custId);
        }
 
        Long sBatchPropertyId = entity.getSBatchPropertyId();
        if (sBatchPropertyId != null) {
            stmt.bindLong(5, sBatchPropertyId);
        }
 
        BigDecimal qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(6, qtyConverter.formatBigDecimal(qty));
        }
 
        BigDecimal pickQty = entity.getPickQty();
        if (pickQty != null) {
            stmt.bindString(7, pickQtyConverter.formatBigDecimal(pickQty));
        }
 
        String allPickType = entity.getAllPickType();
        if (allPickType != null) {
            stmt.bindString(8, allPickType);
        }
        stmt.bindLong(9, entity.getShowType());
 
        String recommendPickUnit = entity.getRecommendPickUnit();
        if (recommendPickUnit != null) {
            stmt.bindString(10, recommendPickUnit);
        }
    }

    /**
     * Reads only the key column at offset. If this entity's columns start at offset 4, the _id
     * comes from column 4, and a NULL key becomes null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the ten columns starting at offset, turning each NULL into null.
     * SHOW_TYPE is the exception: it is NOT NULL and is read straight as an int. With offset 0,
     * QTY is column 5; if another entity's three columns come first (offset 3), QTY is column 8.
     */
    @Override
    public PickItemDto readEntity(Cursor cursor, int offset) {
        PickItemDto entity = new PickItemDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pickitemId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // materialId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // custId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // sBatchPropertyId
            cursor.isNull(offset + 5) ? null : qtyConverter.parseBigDecimal(cursor.getString(offset + 5)), // qty
            cursor.isNull(offset + 6) ? null : pickQtyConverter.parseBigDecimal(cursor.getString(offset + 6)), // pickQty
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // allPickType
            cursor.getInt(offset + 8), // showType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // recommendPickUnit
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the same columns. The object itself is
     * kept, so references held elsewhere see the new values.
     */
    @Override
    public void readEntity(Cursor cursor, PickItemDto entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPickitemId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMaterialId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSBatchPropertyId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setQty(cursor.isNull(offset + 5) ? null : qtyConverter.parseBigDecimal(cursor.getString(offset + 5)));
        entity.setPickQty(cursor.isNull(offset + 6) ? null : pickQtyConverter.parseBigDecimal(cursor.getString(offset + 6)));
        entity.setAllPickType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShowType(cursor.getInt(offset + 8));
        entity.setRecommendPickUnit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /**
     * greenDAO calls this after an insert with the new row id. For example, an entity inserted
     * with a null id as row 7 ends with getId() equal to 7, and hasKey then returns true.
     */
    @Override
    protected final Long updateKeyAfterInsert(PickItemDto entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key.
     */
    @Override
    public Long getKey(PickItemDto entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns true once the entity has an id, whether the caller set it or updateKeyAfterInsert
     * copied it back. greenDAO's save() updates the row when this is true and inserts a new one
     * otherwise.
     */
    @Override
    public boolean hasKey(PickItemDto entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO update and refresh these entities in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
