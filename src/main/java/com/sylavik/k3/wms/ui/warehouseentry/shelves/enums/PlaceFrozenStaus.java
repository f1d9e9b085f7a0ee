/*
 * Each constant carries the string id that getId returns. Compare ids rather than names, since the
 * name All differs from its id "ALL".
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.enums;

/**
 * Frozen status of a place: frozen for everything, or for put-away.
 */
public enum PlaceFrozenStaus {
    All("ALL"),
    UP("UP");

    private final String id;

    PlaceFrozenStaus(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
