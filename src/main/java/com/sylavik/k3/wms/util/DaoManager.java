package com.sylavik.k3.wms.util;

import com.sylavik.k3.wms.App;
import com.sylavik.k3.wms.dbentity.DaoMaster;
import com.sylavik.k3.wms.dbentity.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO管理者
 *
 */
public class DaoManager {
    /**
     * Volatile is needed for double-checked locking, so that no thread sees a partly built
     * manager.
     */
    private static volatile DaoManager instance;
    private DaoSession daoSession;
    private DaoMaster daoMaster;

    private DaoManager() {
        if (instance == null) {
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version goes
            // up.
            DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(App.getInstance(), "TYD_PHONE_DB");
            daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
            daoSession = daoMaster.newSession();
            // These are global switches that log every query and its bound values.
            QueryBuilder.LOG_SQL = true;
            QueryBuilder.LOG_VALUES = true;
        }
    }

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;

    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 更新daoSession
     *
     * @return DaoSession
     */
    public DaoSession renewSession() {
        // A new session has an empty identity scope, so the next loads read from the database and
        // not from cached entities.
        daoSession = daoMaster.newSession();
        return daoSession;
    }

}
