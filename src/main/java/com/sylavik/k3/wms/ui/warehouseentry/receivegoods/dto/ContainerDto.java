/*
 * Groups received lines under one container id. The id is fixed at construction, while the place
 * and the storage container are set later, once they are assigned.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * A received container of the receipt: its lines and, once assigned, its place and storage container.
 */
public class ContainerDto {
    private String containerId;
    private String storageContainerId;
    private String placeId;
    /**
     * The list starts empty rather than null, and getContainerInfo hands out this same list, so
     * callers add lines by changing it directly.
     */
    private List<CreatePutAwayItem> containerInfo = new ArrayList<>();

    public ContainerDto(String containerId) {
        this.containerId = containerId;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getStorageContainerId() {
        return storageContainerId;
    }

    public void setStorageContainerId(String storageContainerId) {
        this.storageContainerId = storageContainerId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public List<CreatePutAwayItem> getContainerInfo() {
        return containerInfo;
    }
}
