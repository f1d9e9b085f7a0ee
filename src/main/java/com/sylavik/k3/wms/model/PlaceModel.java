/*
 * Wraps one place id, fixed when the object is constructed.
 */
package com.sylavik.k3.wms.model;

public class PlaceModel {
    private String placeId;

    public PlaceModel(String placeId) {
        this.placeId = placeId;
    }
}
