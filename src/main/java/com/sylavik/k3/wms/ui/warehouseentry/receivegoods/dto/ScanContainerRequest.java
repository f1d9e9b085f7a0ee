/*
 * Sends a scanned container id together with its owner id; both fields are write-only through this
 * class.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

public class ScanContainerRequest {
    private String containerId;
    private String custId;

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
