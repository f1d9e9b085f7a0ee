/*
 * Returns a single container id, which is null until filled.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

public class ScanContainerResponse {
    private String containerId;

    public String getContainerId() {
        return containerId;
    }
}
