/*
 * greenDAO mapping between PickDistributeInfo and the PICK_DISTRIBUTE_INFO table. bindValues and
 * readEntity move the id, the materialId and the two BigDecimal amounts by fixed column position,
 * with the amounts stored as converter text in TEXT columns. This DAO keeps the DaoSession and
 * hands it to each entity in attachEntity. That is what lets PickDistributeInfo resolve its detail
 * list and call update, refresh and delete on itself.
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
 * DAO for table "PICK_DISTRIBUTE_INFO".
*/
public class PickDistributeInfoDao extends AbstractDao<PickDistributeInfo, Long> {

    public static final String TABLENAME = "PICK_DISTRIBUTE_INFO";

    /**
     * Properties of entity PickDistributeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MaterialId = new Property(1, String.class, "materialId", false, "MATERIAL_ID");
        /**
         * Declared as String.class because the stored form is text from BigDecimalConverter; a
         * condition on QTY compares strings, so "10" orders before "9".
         */
        public final static Property Qty = new Property(2, String.class, "qty", false, "QTY");
        public final static Property PickedQty = new Property(3, String.class, "pickedQty", false, "PICKED_QTY");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attached entities get no session.
     */
    private DaoSession daoSession;

    private final BigDecimalConverter qtyConverter = new BigDecimalConverter();
    private final BigDecimalConverter pickedQtyConverter = new BigDecimalConverter();


    public PickDistributeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PickDistributeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Creates only the parent table; detail rows live in PICK_DISTRIBUTE_DETAIL and are
        // matched through MATERIAL_ID, with no foreign key declared here.
        db.execSQL("CREATE TABLE " + constraint + "\"PICK_DISTRIBUTE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MATERIAL_ID\" TEXT," + // 1: materialId
                "\"QTY\" TEXT," + // 2: qty
                "\"PICKED_QTY\" TEXT);"); // 3: pickedQty
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICK_DISTRIBUTE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PickDistributeInfo entity) {
        // Cleared before binding because the statement is reused; a skipped null field is then
        // stored as NULL, and a null id lets AUTOINCREMENT pick the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String materialId = entity.getMaterialId();
        if (materialId != null) {
            stmt.bindString(2, materialId);
        }
 
        BigDecimal qty = entity.getQty();
        if (qty != null) {
            // Index 3 is the QTY column: ordinal 2 plus one.
            stmt.bindString(3, qtyConverter.formatBigDecimal(qty));
        }
 
        BigDecimal pickedQty = entity.getPickedQty();
        if (pickedQty != null) {
            stmt.bindString(4, pickedQtyConverter.formatBigDecimal(pickedQty));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PickDistributeInfo entity) {
        // Same binding for Android's SQLiteStatement; the two overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String materialId = entity.getMaterialId();
        if (materialId != null) {
            stmt.bindString(2, materialId);
        }
 
        BigDecimal qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(3, qtyConverter.formatBigDecimal(qty));
        }
 
        BigDecimal pickedQty = entity.getPickedQty();
        if (pickedQty != null) {
            stmt.bindString(4, pickedQtyConverter.formatBigDecimal(pickedQty));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PickDistributeInfo readEntity(Cursor cursor, int offset) {
        // Converters run only on non-NULL columns; the relation list and session are not part of
        // the row and stay unset here.
        PickDistributeInfo entity = new PickDistributeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // materialId
            cursor.isNull(offset + 2) ? null : qtyConverter.parseBigDecimal(cursor.getString(offset + 2)), // qty
            cursor.isNull(offset + 3) ? null : pickedQtyConverter.parseBigDecimal(cursor.getString(offset + 3)) // pickedQty
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PickDistributeInfo entity, int offset) {
        // On refresh all four columns overwrite the instance's fields, but a cached
        // materialDetailDtos list is kept as it is.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMaterialId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQty(cursor.isNull(offset + 2) ? null : qtyConverter.parseBigDecimal(cursor.getString(offset + 2)));
        entity.setPickedQty(cursor.isNull(offset + 3) ? null : pickedQtyConverter.parseBigDecimal(cursor.getString(offset + 3)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PickDistributeInfo entity, long rowId) {
        // Gives the entity its new key, so a later update or delete can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PickDistributeInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PickDistributeInfo entity) {
        // Needs a non-null entity; getKey returns null for one instead.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(PickDistributeInfo entity) {
        // The base class runs first, then the entity receives the session, which makes its
        // relation getter and its update, refresh and delete usable.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
