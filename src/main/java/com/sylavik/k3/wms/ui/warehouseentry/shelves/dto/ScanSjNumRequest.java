/*
 * Holds a single putawayId, which has a setter but no getter.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.dto;

/**
 * The put-away order id to check.
 */
public class ScanSjNumRequest {
    private String putawayId;

    public void setPutawayId(String putawayId) {
        this.putawayId = putawayId;
    }
}
