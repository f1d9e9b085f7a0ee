/*
 * Holds a returned place id, whether that place manages containers, and a storage container id,
 * all read-only here with no setters.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

public class AllotWareResponse {
    private String placeId;
    private Boolean containerManage;
    private String storageContainerId;

    public String getPlaceId() {
        return placeId;
    }

    public Boolean getContainerManage() {
        return containerManage;
    }

    public String getStorageContainerId() {
        return storageContainerId;
    }
}
