/*
 * Read-only result of a place or container check. containerManage is a boxed Boolean, so callers
 * must handle null before unboxing it.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * A checked place/container; containerManage tells whether the place keeps containers.
 */
public class CheckWareResponse {
    private String placeId;
    private String containerId;
    private Boolean containerManage;

    public String getPlaceId() {
        return placeId;
    }

    public String getContainerId() {
        return containerId;
    }

    public Boolean getContainerManage() {
        return containerManage;
    }
}
