/*
 * Lazily opens the app's greenDAO database once per process and hands out its session. The first
 * getInstance call builds the open helper, opens the database for writing, and creates the master
 * and the first session. Later callers share that session until renewSession replaces it with a
 * new one from the same master. From then on, SQL text and bound values are logged for every query
 * builder.
 */
package com.sylavik.k3.wms.util;

import com.sylavik.k3.wms.App;
import com.sylavik.k3.wms.dbentity.DaoMaster;
import com.sylavik.k3.wms.dbentity.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO管理者
 *
 */
public class DaoManager {
    /**
     * volatile so the double-checked lock in getInstance never publishes a partly built manager to
     * another thread.
     */
    private static volatile DaoManager instance;
    private DaoSession daoSession;
    private DaoMaster daoMaster;

    private DaoManager() {
        if (instance == null) {
            // When the schema version goes up, the stored rows are kept and only the tables that
            // are missing are created.
            DaoMaster.OpenHelper openHelper = new DaoMaster.OpenHelper(App.getInstance(), "TYD_PHONE_DB") {
                @Override
                public void onUpgrade(Database db, int oldVersion, int newVersion) {
                    DaoMaster.createAllTables(db, true);
                }
            };
            daoMaster = new DaoMaster(openHelper.getWritableDatabase());
            daoSession = daoMaster.newSession();
            // These flags are static, so they switch on logging for all queries in the process,
            // not just this manager's.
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
        // A new session starts with an empty entity cache, so loads through it read rows from the
        // database rather than returning objects cached by the earlier session.
        daoSession = daoMaster.newSession();
        return daoSession;
    }

}
