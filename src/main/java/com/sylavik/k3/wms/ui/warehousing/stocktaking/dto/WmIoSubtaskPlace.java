/*
 * Read-only place record of a count task, delivered in the list inside CheckPdNumResponse. It is
 * Serializable because that response travels in a Bundle. status is a String, so it is compared as
 * text, and materialCount is a boxed Integer that can be null.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

import java.io.Serializable;

/**
 * One place (and container) of a count task; status "0" open, "1" being counted by operator.
 */
public class WmIoSubtaskPlace implements Serializable {
    private String id;
    private String iotaskid;
    private String iosubtaskid;
    private String placeId;
    private String containerId;
    private String status;
    private String operator;
    private Integer materialCount;

    public String getId() {
        return id;
    }

    public String getIotaskid() {
        return iotaskid;
    }

    public String getIosubtaskid() {
        return iosubtaskid;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getStatus() {
        return status;
    }

    public String getOperator() {
        return operator;
    }

    public Integer getMaterialCount() {
        return materialCount;
    }
}
