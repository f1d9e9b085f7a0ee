package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

public class CheckWareResponse {
    private Boolean containerManage;
    private String containerId;

    public Boolean getContainerManage() {
        return containerManage;
    }

    public String getContainerId() {
        return containerId;
    }
}
