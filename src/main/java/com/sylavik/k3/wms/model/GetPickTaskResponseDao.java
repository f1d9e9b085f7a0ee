/*
 * Persists GetPickTaskResponse in the GET_PICK_TASK_RESPONSE table with four columns: the _id key,
 * TASK_ITEM, TASKPLACE_ID and SORT_FLAG. Saving runs through bindValues, which copies the four
 * fields into statement parameters in column order. Loading runs through readKey and readEntity,
 * which read the same columns from a Cursor starting at a given offset. Only these four fields
 * reach the database, so the entity's list and operator fields come back empty; after an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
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
 * DAO for table "GET_PICK_TASK_RESPONSE".
*/
public class GetPickTaskResponseDao extends AbstractDao<GetPickTaskResponse, Long> {

    public static final String TABLENAME = "GET_PICK_TASK_RESPONSE";

    /**
     * Properties of entity GetPickTaskResponse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 follow the column order in createTable. Each ordinal is the cursor
         * offset that readEntity uses and is one less than the bind index, so SortFlag at ordinal
         * 3 binds to parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskItem = new Property(1, Integer.class, "taskItem", false, "TASK_ITEM");
        public final static Property TaskplaceId = new Property(2, String.class, "taskplaceId", false, "TASKPLACE_ID");
        public final static Property SortFlag = new Property(3, String.class, "sortFlag", false, "SORT_FLAG");
    }


    public GetPickTaskResponseDao(DaoConfig config) {
        super(config);
    }
    
    public GetPickTaskResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Adding or reordering a column here needs matching changes to the Properties ordinals,
        // both bindValues methods and both readEntity methods, because all of them use fixed
        // positions.
        db.execSQL("CREATE TABLE " + constraint + "\"GET_PICK_TASK_RESPONSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_ITEM\" INTEGER," + // 1: taskItem
                "\"TASKPLACE_ID\" TEXT," + // 2: taskplaceId
                "\"SORT_FLAG\" TEXT);"); // 3: sortFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GET_PICK_TASK_RESPONSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GetPickTaskResponse entity) {
        // Clearing all bindings keeps values from an earlier entity on this statement out of any
        // parameter that is left unbound below.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Each field is bound only when it is non-null, and skipped parameters stay NULL. A null
        // id lets the AUTOINCREMENT key choose the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer taskItem = entity.getTaskItem();
        if (taskItem != null) {
            // The Integer widens to long for bindLong; a taskItem of 3 is stored as the integer 3
            // and read back with getInt.
            stmt.bindLong(2, taskItem);
        }
 
        String taskplaceId = entity.getTaskplaceId();
        if (taskplaceId != null) {
            stmt.bindString(3, taskplaceId);
        }
 
        String sortFlag = entity.getSortFlag();
        if (sortFlag != null) {
            stmt.bindString(4, sortFlag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GetPickTaskResponse entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer taskItem = entity.getTaskItem();
        if (taskItem != null) {
            stmt.bindLong(2, taskItem);
        }
 
        String taskplaceId = entity.getTaskplaceId();
        if (taskplaceId != null) {
            stmt.bindString(3, taskplaceId);
        }
 
        String sortFlag = entity.getSortFlag();
        if (sortFlag != null) {
            stmt.bindString(4, sortFlag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key comes from column 0; a NULL in that column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GetPickTaskResponse readEntity(Cursor cursor, int offset) {
        // Arguments go in constructor order, and each is checked with isNull first, so NULL
        // columns become null fields rather than 0 for the numeric ones.
        GetPickTaskResponse entity = new GetPickTaskResponse( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // taskItem
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskplaceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // sortFlag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GetPickTaskResponse entity, int offset) {
        // Overwrites all four stored fields of an existing instance; taskItemInfo, custIds and
        // operatorId are left as they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskItem(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTaskplaceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSortFlag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GetPickTaskResponse entity, long rowId) {
        // A task inserted with a null id receives the new row id, for example 5, which is also
        // returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GetPickTaskResponse entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GetPickTaskResponse entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true: the entity has a settable key, so its rows can be updated.
        return true;
    }

}
