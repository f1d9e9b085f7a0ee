/*
 * greenDAO mapping between PickDistributeDetail and the PICK_DISTRIBUTE_DETAIL table, plus the
 * query PickDistributeInfo uses to load its detail rows. bindValues writes materialId, mergetag
 * and gridId as text and passes each BigDecimal through its own BigDecimalConverter into a TEXT
 * column; readEntity reverses this by column position. _queryPickDistributeInfo_MaterialDetailDtos
 * builds one cached query on its first call and reuses it per thread, selecting every detail row
 * whose MATERIAL_ID equals the given value.
 */
package com.sylavik.k3.wms.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylavik.k3.wms.dbentity.DaoSession;
import com.sylavik.k3.wms.util.BigDecimalConverter;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "PICK_DISTRIBUTE_DETAIL".
*/
public class PickDistributeDetailDao extends AbstractDao<PickDistributeDetail, Long> {

    public static final String TABLENAME = "PICK_DISTRIBUTE_DETAIL";

    /**
     * Properties of entity PickDistributeDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MaterialId = new Property(1, String.class, "materialId", false, "MATERIAL_ID");
        public final static Property Mergetag = new Property(2, String.class, "mergetag", false, "MERGETAG");
        public final static Property GridId = new Property(3, String.class, "gridId", false, "GRID_ID");
        /**
         * Declared as String.class because the column holds the converter's text form of the
         * BigDecimal, so conditions on Qty, PickedQty and NowQty compare text; for example "10"
         * orders before "9".
         */
        public final static Property Qty = new Property(4, String.class, "qty", false, "QTY");
        public final static Property PickedQty = new Property(5, String.class, "pickedQty", false, "PICKED_QTY");
        public final static Property NowQty = new Property(6, String.class, "nowQty", false, "NOW_QTY");
    }

    /**
     * One converter per BigDecimal column; bindValues and readEntity each use the matching
     * converter for that column.
     */
    private final BigDecimalConverter qtyConverter = new BigDecimalConverter();
    private final BigDecimalConverter pickedQtyConverter = new BigDecimalConverter();
    private final BigDecimalConverter nowQtyConverter = new BigDecimalConverter();
    /**
     * Built lazily by _queryPickDistributeInfo_MaterialDetailDtos and shared by all threads; its
     * creation is guarded by this DAO's monitor.
     */
    private Query<PickDistributeDetail> pickDistributeInfo_MaterialDetailDtosQuery;


    public PickDistributeDetailDao(DaoConfig config) {
        super(config);
    }
    
    public PickDistributeDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Quantities are stored as TEXT, not INTEGER or REAL; the AUTOINCREMENT key never reuses
        // the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PICK_DISTRIBUTE_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MATERIAL_ID\" TEXT," + // 1: materialId
                "\"MERGETAG\" TEXT," + // 2: mergetag
                "\"GRID_ID\" TEXT," + // 3: gridId
                "\"QTY\" TEXT," + // 4: qty
                "\"PICKED_QTY\" TEXT," + // 5: pickedQty
                "\"NOW_QTY\" TEXT);"); // 6: nowQty
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICK_DISTRIBUTE_DETAIL\"";
        // Removes the table and all its rows; with ifExists false, a missing table raises an SQL
        // error.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PickDistributeDetail entity) {
        // Clearing first matters because the statement is reused: a null field is skipped and so
        // ends up NULL instead of carrying the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String materialId = entity.getMaterialId();
        if (materialId != null) {
            stmt.bindString(2, materialId);
        }
 
        String mergetag = entity.getMergetag();
        if (mergetag != null) {
            stmt.bindString(3, mergetag);
        }
 
        String gridId = entity.getGridId();
        if (gridId != null) {
            stmt.bindString(4, gridId);
        }
 
        BigDecimal qty = entity.getQty();
        if (qty != null) {
            // Bind index 5 is QTY, Properties ordinal 4; bind indices are 1-based while cursor
            // offsets are 0-based.
            stmt.bindString(5, qtyConverter.formatBigDecimal(qty));
        }
 
        BigDecimal pickedQty = entity.getPickedQty();
        if (pickedQty != null) {
            stmt.bindString(6, pickedQtyConverter.formatBigDecimal(pickedQty));
        }
 
        BigDecimal nowQty = entity.getNowQty();
        if (nowQty != null) {
            stmt.bindString(7, nowQtyConverter.formatBigDecimal(nowQty));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PickDistributeDetail entity) {
        // Duplicate of the DatabaseStatement overload for Android's own SQLiteStatement; keep both
        // in step when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String materialId = entity.getMaterialId();
        if (materialId != null) {
            stmt.bindString(2, materialId);
        }
 
        String mergetag = entity.getMergetag();
        if (mergetag != null) {
            stmt.bindString(3, mergetag);
        }
 
        String gridId = entity.getGridId();
        if (gridId != null) {
            stmt.bindString(4, gridId);
        }
 
        BigDecimal qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(5, qtyConverter.formatBigDecimal(qty));
        }
 
        BigDecimal pickedQty = entity.getPickedQty();
        if (pickedQty != null) {
            stmt.bindString(6, pickedQtyConverter.formatBigDecimal(pickedQty));
        }
 
        BigDecimal nowQty = entity.getNowQty();
        if (nowQty != null) {
            stmt.bindString(7, nowQtyConverter.formatBigDecimal(nowQty));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PickDistributeDetail readEntity(Cursor cursor, int offset) {
        // A NULL column yields a null field without calling the converter, so parseBigDecimal only
        // ever receives non-null text.
        PickDistributeDetail entity = new PickDistributeDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // materialId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mergetag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gridId
            cursor.isNull(offset + 4) ? null : qtyConverter.parseBigDecimal(cursor.getString(offset + 4)), // qty
            cursor.isNull(offset + 5) ? null : pickedQtyConverter.parseBigDecimal(cursor.getString(offset + 5)), // pickedQty
            cursor.isNull(offset + 6) ? null : nowQtyConverter.parseBigDecimal(cursor.getString(offset + 6)) // nowQty
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PickDistributeDetail entity, int offset) {
        // Overwrites all seven fields of an existing instance, as refresh needs.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMaterialId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMergetag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGridId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQty(cursor.isNull(offset + 4) ? null : qtyConverter.parseBigDecimal(cursor.getString(offset + 4)));
        entity.setPickedQty(cursor.isNull(offset + 5) ? null : pickedQtyConverter.parseBigDecimal(cursor.getString(offset + 5)));
        entity.setNowQty(cursor.isNull(offset + 6) ? null : nowQtyConverter.parseBigDecimal(cursor.getString(offset + 6)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PickDistributeDetail entity, long rowId) {
        // Writes the SQLite row id back so the entity has a key for a later update or delete.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PickDistributeDetail entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PickDistributeDetail entity) {
        // Requires a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "materialDetailDtos" to-many relationship of PickDistributeInfo. */
    public List<PickDistributeDetail> _queryPickDistributeInfo_MaterialDetailDtos(String materialId) {
        // Only the build step is synchronized: the first caller builds the query with a
        // placeholder, and later callers reuse it.
        synchronized (this) {
            if (pickDistributeInfo_MaterialDetailDtosQuery == null) {
                QueryBuilder<PickDistributeDetail> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real materialId is set on each call
                // below.
                queryBuilder.where(Properties.MaterialId.eq(null));
                pickDistributeInfo_MaterialDetailDtosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter does not
        // disturb a concurrent call on another thread; for example, passing "M1" lists every
        // detail row with MATERIAL_ID 'M1'.
        Query<PickDistributeDetail> query = pickDistributeInfo_MaterialDetailDtosQuery.forCurrentThread();
        query.setParameter(0, materialId);
        return query.list();
    }

}
