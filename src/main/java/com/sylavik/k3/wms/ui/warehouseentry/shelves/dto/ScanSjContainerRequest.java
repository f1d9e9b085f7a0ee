/*
 * Both fields start null. A caller sets containerId for every scan and sets putawayId only when an
 * order applies, otherwise leaving it null.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.dto;

/**
 * A scanned container, with the put-away order it belongs to (none when put away without order).
 */
public class ScanSjContainerRequest {
    private String containerId;
    private String putawayId;

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getPutawayId() {
        return putawayId;
    }

    public void setPutawayId(String putawayId) {
        this.putawayId = putawayId;
    }
}
