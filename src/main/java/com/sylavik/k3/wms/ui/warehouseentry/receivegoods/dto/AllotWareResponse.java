package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

public class AllotWareResponse {
    private String placeId;
    private Boolean containerManage;
    private String storageContainerId;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public Boolean getContainerManage() {
        return containerManage;
    }

    public void setContainerManage(Boolean containerManage) {
        this.containerManage = containerManage;
    }

    public String getStorageContainerId() {
        return storageContainerId;
    }

    public void setStorageContainerId(String storageContainerId) {
        this.storageContainerId = storageContainerId;
    }
}
