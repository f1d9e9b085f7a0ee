/*
 * Reads and updates the stored user whose key is 1, going through a fresh greenDAO session each
 * time.
 */
package com.sylavik.k3.wms.util;

import com.sylavik.k3.wms.dbentity.User;
import com.sylavik.k3.wms.dbentity.UserDao;
import com.sylavik.k3.wms.model.HouseModel;

/**
 * 用户工具类
 */
public class UserUtils {

    /** 获取用户 */
    public static User getUser() {
        // renewSession makes this load read the row from the database rather than a user object
        // cached by an earlier session.
        UserDao userDao = DaoManager.getInstance().renewSession().getUserDao();
        return userDao.load(1L);
    }

    /** 更新用户的当前仓库 */
    public static void updateUserHouse(HouseModel houseModel) {
        UserDao userDao = DaoManager.getInstance().renewSession().getUserDao();
        // A user row with key 1 must already exist, since load returns null otherwise.
        User user = userDao.load(1L);
        user.setHouseName(houseModel.getHouseName());
        user.setHouseId(houseModel.getHouseId());
        userDao.update(user);
    }
}
