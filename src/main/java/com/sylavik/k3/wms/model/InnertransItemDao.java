/*
 * Maps InnertransItem objects to and from the INNERTRANS_ITEM SQLite table through greenDAO's
 * AbstractDao. Each column has one ordinal, used in three places: as its Property index, as its
 * cursor offset when reading, and, plus one, as its statement parameter when writing. createTable
 * fixes that column order. bindValues writes an entity in that order, readEntity reads it back,
 * and updateKeyAfterInsert stores the generated row id. Quantities pass through a
 * BigDecimalConverter as text, and the two flags are stored as 0/1 integers.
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
 * DAO for table "INNERTRANS_ITEM".
*/
public class InnertransItemDao extends AbstractDao<InnertransItem, Long> {

    /**
     * Table name used by the base class and by queries; it must match the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "INNERTRANS_ITEM";

    /**
     * Properties of entity InnertransItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id, which gives this DAO its Long key type. Every
         * ordinal here must equal the cursor offset used in readEntity and be one less than the
         * parameter index used in bindValues.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        /**
         * A separate nullable column named ID, not the key, so keyId and id can hold different
         * values.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property ToItemId = new Property(2, Long.class, "toItemId", false, "TO_ITEM_ID");
        public final static Property PlaceId = new Property(3, String.class, "placeId", false, "PLACE_ID");
        public final static Property ContainerId = new Property(4, String.class, "containerId", false, "CONTAINER_ID");
        public final static Property Item = new Property(5, Integer.class, "item", false, "ITEM");
        public final static Property IoFlag = new Property(6, String.class, "ioFlag", false, "IO_FLAG");
        public final static Property MaterialId = new Property(7, String.class, "materialId", false, "MATERIAL_ID");
        public final static Property ExtMaterialId = new Property(8, String.class, "extMaterialId", false, "EXT_MATERIAL_ID");
        public final static Property MaterialName = new Property(9, String.class, "materialName", false, "MATERIAL_NAME");
        public final static Property StockId = new Property(10, String.class, "stockId", false, "STOCK_ID");
        public final static Property StockName = new Property(11, String.class, "stockName", false, "STOCK_NAME");
        public final static Property State = new Property(12, String.class, "state", false, "STATE");
        public final static Property MaterialQuality = new Property(13, String.class, "materialQuality", false, "MATERIAL_QUALITY");
        /**
         * Declared as String because the column holds text; the entity exposes qty as BigDecimal,
         * and qtyConverter converts between the two.
         */
        public final static Property Qty = new Property(14, String.class, "qty", false, "QTY");
        public final static Property BatchCode = new Property(15, String.class, "batchCode", false, "BATCH_CODE");
        public final static Property ProjectCode = new Property(16, String.class, "projectCode", false, "PROJECT_CODE");
        public final static Property ProDate = new Property(17, String.class, "proDate", false, "PRO_DATE");
        public final static Property ExpDate = new Property(18, String.class, "expDate", false, "EXP_DATE");
        public final static Property SupplierId = new Property(19, String.class, "supplierId", false, "SUPPLIER_ID");
        public final static Property OrderId = new Property(20, String.class, "orderId", false, "ORDER_ID");
        public final static Property CustId = new Property(21, String.class, "custId", false, "CUST_ID");
        /**
         * The two flags are primitive booleans, so their columns are NOT NULL and they are always
         * bound, unlike the nullable fields above.
         */
        public final static Property IfShowProdate = new Property(22, boolean.class, "ifShowProdate", false, "IF_SHOW_PRODATE");
        public final static Property IfShowOrderNum = new Property(23, boolean.class, "ifShowOrderNum", false, "IF_SHOW_ORDER_NUM");
    }

    /**
     * One converter per DAO instance. Every write of qty uses formatBigDecimal and every read uses
     * parseBigDecimal, so stored text and parsed values go through the same code.
     */
    private final BigDecimalConverter qtyConverter = new BigDecimalConverter();

    public InnertransItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class along with the config.
     */
    public InnertransItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // readEntity reads columns by offset in this order. Adding or moving a column therefore
        // means changing Properties, both bindValues methods and both readEntity methods together.
        // Because _id is AUTOINCREMENT, inserting with a null keyId lets SQLite assign the key.
        db.execSQL("CREATE TABLE " + constraint + "\"INNERTRANS_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"ID\" INTEGER," + // 1: id
                "\"TO_ITEM_ID\" INTEGER," + // 2: toItemId
                "\"PLACE_ID\" TEXT," + // 3: placeId
                "\"CONTAINER_ID\" TEXT," + // 4: containerId
                "\"ITEM\" INTEGER," + // 5: item
                "\"IO_FLAG\" TEXT," + // 6: ioFlag
                "\"MATERIAL_ID\" TEXT," + // 7: materialId
                "\"EXT_MATERIAL_ID\" TEXT," + // 8: extMaterialId
                "\"MATERIAL_NAME\" TEXT," + // 9: materialName
                "\"STOCK_ID\" TEXT," + // 10: stockId
                "\"STOCK_NAME\" TEXT," + // 11: stockName
                "\"STATE\" TEXT," + // 12: state
                "\"MATERIAL_QUALITY\" TEXT," + // 13: materialQuality
                "\"QTY\" TEXT," + // 14: qty
                "\"BATCH_CODE\" TEXT," + // 15: batchCode
                "\"PROJECT_CODE\" TEXT," + // 16: projectCode
                "\"PRO_DATE\" TEXT," + // 17: proDate
                "\"EXP_DATE\" TEXT," + // 18: expDate
                "\"SUPPLIER_ID\" TEXT," + // 19: supplierId
                "\"ORDER_ID\" TEXT," + // 20: orderId
                "\"CUST_ID\" TEXT," + // 21: custId
                "\"IF_SHOW_PRODATE\" INTEGER NOT NULL ," + // 22: ifShowProdate
                "\"IF_SHOW_ORDER_NUM\" INTEGER NOT NULL );"); // 23: ifShowOrderNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS, which succeeds even when the table
        // is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INNERTRANS_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Writes an entity into a greenDAO DatabaseStatement, where parameter n holds the column with
     * ordinal n-1. The SQLiteStatement overload below must bind the same values at the same
     * indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InnertransItem entity) {
        // The statement can be reused, so its bindings are cleared first. Any field skipped below
        // because it is null then binds as SQL NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            // A null keyId leaves parameter 1 as NULL, so on insert the AUTOINCREMENT column
            // receives a new row id.
            stmt.bindLong(1, keyId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        Long toItemId = entity.getToItemId();
        if (toItemId != null) {
            stmt.bindLong(3, toItemId);
        }
 
        String placeId = entity.getPlaceId();
        if (placeId != null) {
            stmt.bindString(4, placeId);
        }
 
        String containerId = entity.getContainerId();
        if (containerId != null) {
            stmt.bindString(5, containerId);
        }
 
        Integer item = entity.getItem();
        if (item != null) {
            // The Integer is widened to long and stored in the INTEGER column ITEM.
            stmt.bindLong(6, item);
        }
 
        String ioFlag = entity.getIoFlag();
        if (ioFlag != null) {
            stmt.bindString(7, ioFlag);
        }
 
        String materialId = entity.getMaterialId();
        if (materialId != null) {
            stmt.bindString(8, materialId);
        }
 
        String extMaterialId = entity.getExtMaterialId();
        if (extMaterialId != null) {
            stmt.bindString(9, extMaterialId);
        }
 
        String materialName = entity.getMaterialName();
        if (materialName != null) {
            stmt.bindString(10, materialName);
        }
 
        String stockId = entity.getStockId();
        if (stockId != null) {
            stmt.bindString(11, stockId);
        }
 
        String stockName = entity.getStockName();
        if (stockName != null) {
            stmt.bindString(12, stockName);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(13, state);
        }
 
        String materialQuality = entity.getMaterialQuality();
        if (materialQuality != null) {
            stmt.bindString(14, materialQuality);
        }
 
        BigDecimal qty = entity.getQty();
        if (qty != null) {
            // Example: qty has ordinal 14, so it is bound at index 15 as the converter's text form
            // and later read back from cursor offset 14 by parseBigDecimal.
            stmt.bindString(15, qtyConverter.formatBigDecimal(qty));
        }
 
        String batchCode = entity.getBatchCode();
        if (batchCode != null) {
            stmt.bindString(16, batchCode);
        }
 
        String projectCode = entity.getProjectCode();
        if (projectCode != null) {
            stmt.bindString(17, projectCode);
        }
 
        String proDate = entity.getProDate();
        if (proDate != null) {
            stmt.bindString(18, proDate);
        }
 
        String expDate = entity.getExpDate();
        if (expDate != null) {
            stmt.bindString(19, expDate);
        }
 
        String supplierId = entity.getSupplierId();
        if (supplierId != null) {
            stmt.bindString(20, supplierId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(21, orderId);
        }
 
        String custId = entity.getCustId();
        if (custId != null) {
            stmt.bindString(22, custId);
        }
        // Both flags are always bound, true as 1 and false as 0, to match the NOT NULL columns;
        // ifShowProdate, with ordinal 22, goes to index 23.
        stmt.bindLong(23, entity.getIfShowProdate() ? 1L: 0L);
        stmt.bindLong(24, entity.getIfShowOrderNum() ? 1L: 0L);
    }

    /**
     * Does the same binding as the DatabaseStatement version, but for a plain Android
     * SQLiteStatement; any change to one must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InnertransItem entity) {
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        Long toItemId = entity.getToItemId();
        if (toItemId != null) {
            stmt.bindLong(3, toItemId);
        }
 
        String placeId = entity.getPlaceId();
        if (placeId != null) {
            stmt.bindString(4, placeId);
        }
 
        String containerId = entity.getContainerId();
        if (containerId != null) {
            stmt.bindString(5, containerId);
        }
 
        Integer item = entity.getItem();
        if (item != null) {
            stmt.bindLong(6, item);
        }
 
        String ioFlag = entity.getIoFlag();
        if (ioFlag != null) {
            stmt.bindString(7, ioFlag);
        }
 
        String materialId = entity.getMaterialId();
        if (materialId != null) {
            stmt.bindString(8, materialId);
        }
 
        String extMaterialId = entity.getExtMaterialId();
        if (extMaterialId != null) {
            stmt.bindString(9, extMaterialId);
        }
 
        String materialName = entity.getMaterialName();
        if (materialName != null) {
            stmt.bindString(10, materialName);
        }
 
        String stockId = entity.getStockId();
        if (stockId != null) {
            stmt.bindString(11, stockId);
        }
 
        String stockName = entity.getStockName();
        if (stockName != null) {
            stmt.bindString(12, stockName);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(13, state);
        }
 
        String materialQuality = entity.getMaterialQuality();
        if (materialQuality != null) {
            stmt.bindString(14, materialQuality);
        }
 
        BigDecimal qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(15, qtyConverter.formatBigDecimal(qty));
        }
 
        String batchCode = entity.getBatchCode();
        if (batchCode != null) {
            stmt.bindString(16, batchCode);
        }
 
        String projectCode = entity.getProjectCode();
        if (projectCode != null) {
            stmt.bindString(17, projectCode);
        }
 
        String proDate = entity.getProDate();
        if (proDate != null) {
            stmt.bindString(18, proDate);
        }
 
        String expDate = entity.getExpDate();
        if (expDate != null) {
            stmt.bindString(19, expDate);
        }
 
        String supplierId = entity.getSupplierId();
        if (supplierId != null) {
            stmt.bindString(20, supplierId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(21, orderId);
        }
 
        String custId = entity.getCustId();
        if (custId != null) {
            stmt.bindString(22, custId);
        }
        stmt.bindLong(23, entity.getIfShowProdate() ? 1L: 0L);
        stmt.bindLong(24, entity.getIfShowOrderNum() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block. offset is where that block
        // starts in the cursor, which is 0 for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InnertransItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity. The constructor arguments follow the column order, so each cursor
        // offset here must match the parameter position in the InnertransItem constructor. NULL
        // columns become null fields, except the two flags.
        InnertransItem entity = new InnertransItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // toItemId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // placeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // containerId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // item
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ioFlag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // materialId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extMaterialId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // materialName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // stockId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // stockName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // state
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // materialQuality
            cursor.isNull(offset + 14) ? null : qtyConverter.parseBigDecimal(cursor.getString(offset + 14)), // qty
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // batchCode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // projectCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // proDate
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // expDate
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // supplierId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // orderId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // custId
            cursor.getShort(offset + 22) != 0, // ifShowProdate
            cursor.getShort(offset + 23) != 0 // ifShowOrderNum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InnertransItem entity, int offset) {
        // Fills an existing entity from the row instead of creating a new one, using the same
        // offsets and conversions as the constructor form above.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setToItemId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPlaceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContainerId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItem(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIoFlag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMaterialId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtMaterialId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMaterialName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStockId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStockName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setState(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMaterialQuality(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // A NULL QTY stays null; any other value is parsed by the same converter that wrote it.
        entity.setQty(cursor.isNull(offset + 14) ? null : qtyConverter.parseBigDecimal(cursor.getString(offset + 14)));
        entity.setBatchCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setProjectCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setProDate(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setExpDate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSupplierId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setOrderId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCustId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // getShort(...) != 0 turns 1 into true and 0 into false; the column is NOT NULL, so no
        // null check is needed.
        entity.setIfShowProdate(cursor.getShort(offset + 22) != 0);
        entity.setIfShowOrderNum(cursor.getShort(offset + 23) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(InnertransItem entity, long rowId) {
        // Copies the row id SQLite assigned into keyId, so after insert the entity carries its new
        // primary key. For example, row id 7 sets keyId to 7 and returns 7.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InnertransItem entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(InnertransItem entity) {
        // True once the entity has a keyId, whether set by the caller or written by
        // updateKeyAfterInsert. Unlike getKey, this requires a non-null entity.
        return entity.getKeyId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always returns true, a flag the AbstractDao base consults. Every column has a setter,
        // which the in-place readEntity relies on.
        return true;
    }
    
}
