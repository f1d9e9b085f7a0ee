package com.sylavik.k3.wms.ui.warehouseentry.shelves.enums;

/**
 * Freeze states of a place that stop a put-away.
 */
public enum PlaceFrozenStaus {
    All("1"),
    UP("2");

    public final String id;

    PlaceFrozenStaus(String id) {
        this.id = id;
    }
}
