/*
 * Defines greenDAO schema version 20 and ties 19 entity DAOs to one database. createAllTables and
 * dropAllTables run each DAO's table DDL. The constructors register every DAO class, so newSession
 * can build sessions from the shared config map. OpenHelper creates the tables when the database
 * file is first made. DevOpenHelper handles an upgrade by dropping and recreating all tables,
 * which loses stored rows, and newDevSession opens a writable database through it.
 */
package com.sylavik.k3.wms.dbentity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sylavik.k3.wms.model.ContainerDtoDao;
import com.sylavik.k3.wms.model.ContainerItemDtoDao;
import com.sylavik.k3.wms.model.GetPickTaskResponseDao;
import com.sylavik.k3.wms.model.InnertransItemConfigDataDao;
import com.sylavik.k3.wms.model.InnertransItemDao;
import com.sylavik.k3.wms.model.PickDistributeDetailDao;
import com.sylavik.k3.wms.model.PickDistributeInfoDao;
import com.sylavik.k3.wms.model.PickItemDtoDao;
import com.sylavik.k3.wms.model.PickPlaceDao;
import com.sylavik.k3.wms.model.WmBoxItemDao;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto1Dao;
import com.sylavik.k3.wms.ui.warehousing.move.dto.GreenTagConfigDtoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number sends an existing database through onUpgrade on its next open. With
     * DevOpenHelper that wipes every table, e.g. a device at 19 loses all local rows when opened
     * at 20.
     */
    public static final int SCHEMA_VERSION = 20;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new entity needs a line here, in dropAllTables and among the constructor's
        // registrations; otherwise its table or its DAO config is missing.
        CantAssignPlaceDao.createTable(db, ifNotExists);
        FactoryDao.createTable(db, ifNotExists);
        MenuDao.createTable(db, ifNotExists);
        PallentBoxDao.createTable(db, ifNotExists);
        SubmitPickPlaceDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        WmReviewItemDtoDao.createTable(db, ifNotExists);
        ContainerDtoDao.createTable(db, ifNotExists);
        ContainerItemDtoDao.createTable(db, ifNotExists);
        GetPickTaskResponseDao.createTable(db, ifNotExists);
        InnertransItemDao.createTable(db, ifNotExists);
        InnertransItemConfigDataDao.createTable(db, ifNotExists);
        PickDistributeDetailDao.createTable(db, ifNotExists);
        PickDistributeInfoDao.createTable(db, ifNotExists);
        PickItemDtoDao.createTable(db, ifNotExists);
        PickPlaceDao.createTable(db, ifNotExists);
        WmBoxItemDao.createTable(db,ifNotExists);
        TagActionDto1Dao.createTable(db,ifNotExists);
        GreenTagConfigDtoDao.createTable(db,ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, missing tables are skipped instead of raising an SQL error, so the
        // drop also works on a partly built database.
        CantAssignPlaceDao.dropTable(db, ifExists);
        FactoryDao.dropTable(db, ifExists);
        MenuDao.dropTable(db, ifExists);
        PallentBoxDao.dropTable(db, ifExists);
        SubmitPickPlaceDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        WmReviewItemDtoDao.dropTable(db, ifExists);
        ContainerDtoDao.dropTable(db, ifExists);
        ContainerItemDtoDao.dropTable(db, ifExists);
        GetPickTaskResponseDao.dropTable(db, ifExists);
        InnertransItemDao.dropTable(db, ifExists);
        InnertransItemConfigDataDao.dropTable(db, ifExists);
        PickDistributeDetailDao.dropTable(db, ifExists);
        PickDistributeInfoDao.dropTable(db, ifExists);
        PickItemDtoDao.dropTable(db, ifExists);
        PickPlaceDao.dropTable(db, ifExists);
        WmBoxItemDao.dropTable(db,ifExists);
        TagActionDto1Dao.dropTable(db,ifExists);
        GreenTagConfigDtoDao.dropTable(db,ifExists);
    }

    /**
     * Each call builds a new helper and DaoMaster. getWritableDb creates or upgrades the file as
     * needed before the session is returned.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase adapter and delegates to
     * the Database constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class stores the database and schema version. Each registerDaoClass then adds
        // that DAO's config to daoConfigMap, which newSession hands to every session.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CantAssignPlaceDao.class);
        registerDaoClass(FactoryDao.class);
        registerDaoClass(MenuDao.class);
        registerDaoClass(PallentBoxDao.class);
        registerDaoClass(SubmitPickPlaceDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(WmReviewItemDtoDao.class);
        registerDaoClass(ContainerDtoDao.class);
        registerDaoClass(ContainerItemDtoDao.class);
        registerDaoClass(GetPickTaskResponseDao.class);
        registerDaoClass(InnertransItemDao.class);
        registerDaoClass(InnertransItemConfigDataDao.class);
        registerDaoClass(PickDistributeDetailDao.class);
        registerDaoClass(PickDistributeInfoDao.class);
        registerDaoClass(PickItemDtoDao.class);
        registerDaoClass(PickPlaceDao.class);
        registerDaoClass(WmBoxItemDao.class);
        registerDaoClass(TagActionDto1Dao.class);
        registerDaoClass(GreenTagConfigDtoDao.class);
    }

    public DaoSession newSession() {
        // The Session scope caches loaded entities per session, so the same row read twice in one
        // session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller pick the identity scope, e.g. IdentityScopeType.None for fresh objects on
     * each load.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * The helper passes SCHEMA_VERSION so the stored version is compared with it on open.
     * onUpgrade is left to subclasses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false, because a brand-new file has no tables, so plain CREATE TABLE is used.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping with ifExists true and then reusing onCreate gives an empty schema at the
            // new version, and every row stored before is discarded.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
