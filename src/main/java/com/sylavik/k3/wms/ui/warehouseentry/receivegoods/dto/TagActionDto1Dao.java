/*
 * greenDAO mapping between TagActionDto1 and an SQLite table with an autoincrement _id key and six
 * TEXT columns. Four places must keep one column order: the Properties ordinals, the createTable
 * column list, the bindValues slots 1 to 7 and the readEntity cursor offsets 0 to 6. On insert,
 * AbstractDao binds the entity, runs the statement and passes the new row id to
 * updateKeyAfterInsert, which writes it into the entity.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylavik.k3.wms.dbentity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TAG_ACTION_DTO1".
*/
public class TagActionDto1Dao extends AbstractDao<TagActionDto1, Long> {

    /**
     * Every SQL statement below spells this name out literally, so a rename must change those
     * statements as well.
     */
    public static final String TABLENAME = "TAG_ACTION_DTO1";

    /**
     * Properties of entity TagActionDto1.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key, which lives in the "_id" column,
         * unlike the upper-case names of the other columns. Each ordinal equals the cursor offset
         * that readEntity reads for that field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ToItemId = new Property(1, String.class, "toItemId", false, "TO_ITEM_ID");
        public final static Property TagCode = new Property(2, String.class, "tagCode", false, "TAG_CODE");
        public final static Property TagCode02 = new Property(3, String.class, "tagCode02", false, "TAG_CODE02");
        public final static Property TagCode03 = new Property(4, String.class, "tagCode03", false, "TAG_CODE03");
        public final static Property TagCode04 = new Property(5, String.class, "tagCode04", false, "TAG_CODE04");
        public final static Property TagCode05 = new Property(6, String.class, "tagCode05", false, "TAG_CODE05");
    }


    public TagActionDto1Dao(DaoConfig config) {
        super(config);
    }
    
    public TagActionDto1Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement can run on a database that already has the table
        // without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, so ids only grow.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG_ACTION_DTO1\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TO_ITEM_ID\" TEXT," + // 1: toItemId
                "\"TAG_CODE\" TEXT," + // 2: tagCode
                "\"TAG_CODE02\" TEXT," + // 3: tagCode02
                "\"TAG_CODE03\" TEXT," + // 4: tagCode03
                "\"TAG_CODE04\" TEXT," + // 5: tagCode04
                "\"TAG_CODE05\" TEXT);"); // 6: tagCode05
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG_ACTION_DTO1\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TagActionDto1 entity) {
        // A statement is reused from entity to entity, so old bindings are cleared first. A null
        // field then leaves its slot unbound, which SQLite stores as NULL, and a null id lets the
        // autoincrement column pick the next id.
        stmt.clearBindings();
 
        // Slots are 1-based and run one ahead of the Property ordinals: id at ordinal 0 binds to
        // slot 1, and tagCode05 at ordinal 6 binds to slot 7.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String toItemId = entity.getToItemId();
        if (toItemId != null) {
            stmt.bindString(2, toItemId);
        }
 
        String tagCode = entity.getTagCode();
        if (tagCode != null) {
            stmt.bindString(3, tagCode);
        }
 
        String tagCode02 = entity.getTagCode02();
        if (tagCode02 != null) {
            stmt.bindString(4, tagCode02);
        }
 
        String tagCode03 = entity.getTagCode03();
        if (tagCode03 != null) {
            stmt.bindString(5, tagCode03);
        }
 
        String tagCode04 = entity.getTagCode04();
        if (tagCode04 != null) {
            stmt.bindString(6, tagCode04);
        }
 
        String tagCode05 = entity.getTagCode05();
        if (tagCode05 != null) {
            stmt.bindString(7, tagCode05);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but on a raw Android statement, so any
     * change to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TagActionDto1 entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String toItemId = entity.getToItemId();
        if (toItemId != null) {
            stmt.bindString(2, toItemId);
        }
 
        String tagCode = entity.getTagCode();
        if (tagCode != null) {
            stmt.bindString(3, tagCode);
        }
 
        String tagCode02 = entity.getTagCode02();
        if (tagCode02 != null) {
            stmt.bindString(4, tagCode02);
        }
 
        String tagCode03 = entity.getTagCode03();
        if (tagCode03 != null) {
            stmt.bindString(5, tagCode03);
        }
 
        String tagCode04 = entity.getTagCode04();
        if (tagCode04 != null) {
            stmt.bindString(6, tagCode04);
        }
 
        String tagCode05 = entity.getTagCode05();
        if (tagCode05 != null) {
            stmt.bindString(7, tagCode05);
        }
    }

    /**
     * offset is where this entity's columns begin in the cursor row, which is 0 for a plain query;
     * the key is the first of those columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the seven columns starting at offset and turns each SQL NULL into a
     * Java null, so a row without an id yields an entity with a null id.
     */
    @Override
    public TagActionDto1 readEntity(Cursor cursor, int offset) {
        TagActionDto1 entity = new TagActionDto1( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toItemId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tagCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tagCode02
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tagCode03
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tagCode04
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // tagCode05
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the same seven columns, overwriting every field,
     * with null where the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, TagActionDto1 entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToItemId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTagCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTagCode02(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTagCode03(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTagCode04(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTagCode05(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * Receives the row id that SQLite assigned. Writing it into the entity makes hasKey true, so
     * later updates and deletes can find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(TagActionDto1 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key here rather than being dereferenced.
     */
    @Override
    public Long getKey(TagActionDto1 entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity passed in must not be null; only a non-null id counts as already stored.
     */
    @Override
    public boolean hasKey(TagActionDto1 entity) {
        return entity.getId() != null;
    }

    /**
     * Allows update calls on this DAO, which locate the row by its id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
