package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

public class ScanContainerRequest {
    private String containerId;
    private String custId;

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
