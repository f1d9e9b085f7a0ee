package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

public class CheckWareRequest {
    private String type;
    private String placeId;
    private String containerId;

    public void setType(String type) {
        this.type = type;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }
}
