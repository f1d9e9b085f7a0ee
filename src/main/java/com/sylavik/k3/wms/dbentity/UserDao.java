/*
 * Maps the User entity to the six-column USER table through greenDAO. createTable and dropTable
 * define and remove the schema. bindValues turns a User into statement parameters 1 to 6, and both
 * readEntity forms turn cursor columns offset+0 to offset+5 back into a User. updateKeyAfterInsert
 * stores the rowid SQLite generates into the entity. Every part depends on one column order: id,
 * userName, employeeCode, houseId, houseName, materIdentityMode.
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
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is a column's position in a row and must agree with the CREATE statement,
         * the bind index (ordinal plus 1) and the cursor offset; adding a field means updating all
         * four.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property EmployeeCode = new Property(2, String.class, "employeeCode", false, "EMPLOYEE_CODE");
        public final static Property HouseId = new Property(3, String.class, "houseId", false, "HOUSE_ID");
        public final static Property HouseName = new Property(4, String.class, "houseName", false, "HOUSE_NAME");
        public final static Property MaterIdentityMode = new Property(5, String.class, "materIdentityMode", false, "MATER_IDENTITY_MODE");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is constrained; the text columns accept NULL and duplicates, so two rows may
        // share an EMPLOYEE_CODE.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"EMPLOYEE_CODE\" TEXT," + // 2: employeeCode
                "\"HOUSE_ID\" TEXT," + // 3: houseId
                "\"HOUSE_NAME\" TEXT," + // 4: houseName
                "\"MATER_IDENTITY_MODE\" TEXT);"); // 5: materIdentityMode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing comes first because each null field below is skipped; any value left from an
        // earlier entity would otherwise be written into that column.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String employeeCode = entity.getEmployeeCode();
        if (employeeCode != null) {
            stmt.bindString(3, employeeCode);
        }
 
        String houseId = entity.getHouseId();
        if (houseId != null) {
            // Binding index is the column ordinal plus 1; for example, houseId at ordinal 3 binds
            // at index 4. A null houseId is left unbound and stored as NULL.
            stmt.bindString(4, houseId);
        }
 
        String houseName = entity.getHouseName();
        if (houseName != null) {
            stmt.bindString(5, houseName);
        }
 
        String materIdentityMode = entity.getMaterIdentityMode();
        if (materIdentityMode != null) {
            stmt.bindString(6, materIdentityMode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String employeeCode = entity.getEmployeeCode();
        if (employeeCode != null) {
            stmt.bindString(3, employeeCode);
        }
 
        String houseId = entity.getHouseId();
        if (houseId != null) {
            stmt.bindString(4, houseId);
        }
 
        String houseName = entity.getHouseName();
        if (houseName != null) {
            stmt.bindString(5, houseName);
        }
 
        String materIdentityMode = entity.getMaterIdentityMode();
        if (materIdentityMode != null) {
            stmt.bindString(6, materIdentityMode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's part of the row; NULL becomes null,
        // not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Builds a new User from six consecutive columns. With offset 0 and the row (3, "li",
        // "E07", NULL, "Main", "A"), the result has id 3, houseId null and houseName "Main".
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // employeeCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // houseId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // houseName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // materIdentityMode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing entity, so a NULL column clears the field instead
        // of keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmployeeCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHouseId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHouseName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMaterIdentityMode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so is the rowid; if the largest _id ever used is 9, an
        // insert with a null id gets 10, stored here.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // An entity counts as already stored only when its id is non-null; a User with a null id
        // is treated as new.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
