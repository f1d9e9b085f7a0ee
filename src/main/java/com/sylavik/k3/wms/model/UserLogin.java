/*
 * Holds a login result: the session token, the user's name and employee code, the current
 * warehouse id and name, the material identity mode and the menus. LoginActivity.saveLogin keeps
 * the token in preferences and the rest in the User row and Menu table.
 */
package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.dbentity.Menu;

import java.util.List;

public class UserLogin {
    private String token;
    private String userName;
    private String employeeCode;
    private String houseId;
    private String houseName;
    private String materIdentityMode;
    /**
     * Written into the Menu table after the old rows are deleted, so it fully replaces the stored
     * menus.
     */
    private List<Menu> menus;

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getMaterIdentityMode() {
        return materIdentityMode;
    }

    public List<Menu> getMenus() {
        return menus;
    }
}
