/*
 * Sends back a place's counted lines, keyed by task, subtask and place id. These are the same
 * three ids ContainerTaskRequest uses to fetch the lines.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

import java.util.List;

/**
 * The counted lines of a place.
 */
public class PdSubmitRequest {
    private String ioSubtaskPlaceId;
    private String iosubtaskid;
    private String iotaskid;
    /**
     * Each line is a WmIoSubtaskItemForInputDto whose ioqty carries the counted quantity. The
     * setter keeps the caller's own list rather than a copy.
     */
    private List<WmIoSubtaskItemForInputDto> wmIoSubtaskItems;

    public String getIoSubtaskPlaceId() {
        return ioSubtaskPlaceId;
    }

    public String getIosubtaskid() {
        return iosubtaskid;
    }

    public String getIotaskid() {
        return iotaskid;
    }

    public List<WmIoSubtaskItemForInputDto> getWmIoSubtaskItems() {
        return wmIoSubtaskItems;
    }

    public void setIoSubtaskPlaceId(String ioSubtaskPlaceId) {
        this.ioSubtaskPlaceId = ioSubtaskPlaceId;
    }

    public void setIosubtaskid(String iosubtaskid) {
        this.iosubtaskid = iosubtaskid;
    }

    public void setIotaskid(String iotaskid) {
        this.iotaskid = iotaskid;
    }

    public void setWmIoSubtaskItems(List<WmIoSubtaskItemForInputDto> wmIoSubtaskItems) {
        this.wmIoSubtaskItems = wmIoSubtaskItems;
    }
}
