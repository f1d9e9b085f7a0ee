/*
 * Holds a list of PlaceStorage rows; getList returns null if none was filled.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

public class PlaceStorageResponse {
    private List<PlaceStorage> list;

    public List<PlaceStorage> getList() {
        return list;
    }
}
