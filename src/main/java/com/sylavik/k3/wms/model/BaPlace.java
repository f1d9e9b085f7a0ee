/*
 * Has getters only and no constructor taking values, so its fields stay false and null unless they
 * are filled reflectively.
 */
package com.sylavik.k3.wms.model;

/**
 * A place as the server keeps it: whether it may be used, and its frozen status.
 */
public class BaPlace {
    private boolean placeAvailable;
    private String placeFrozen;

    public boolean isPlaceAvailable() {
        return placeAvailable;
    }

    public String getPlaceFrozen() {
        return placeFrozen;
    }
}
