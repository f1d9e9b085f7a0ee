/*
 * Read-only house entry made of houseId, houseName and an isSelect flag that starts false and is
 * read through isSelect().
 */
package com.sylavik.k3.wms.model;

public class HouseModel {
    private String houseId;
    private String houseName;
    private boolean isSelect;

    public String getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public boolean isSelect() {
        return isSelect;
    }
}
