/*
 * Carries one houseId, which is fixed when the object is constructed.
 */
package com.sylavik.k3.wms.model;

public class SettingHouseRequsest {
    private String houseId;

    public SettingHouseRequsest(String houseId) {
        this.houseId = houseId;
    }
}
