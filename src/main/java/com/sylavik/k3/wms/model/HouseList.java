/*
 * Holds a list of HouseModel entries behind a single getter.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

public class HouseList {
    private List<HouseModel> houses;

    public List<HouseModel> getHouses() {
        return houses;
    }
}
