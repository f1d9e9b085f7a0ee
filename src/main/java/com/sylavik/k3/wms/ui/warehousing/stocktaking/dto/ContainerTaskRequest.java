/*
 * Names a place of a count task by three string ids, the same three that PdSubmitRequest carries.
 * Each id is set on its own and nothing here checks them, so an id left unset stays null.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

/**
 * The place of a count task whose container lines are asked for.
 */
public class ContainerTaskRequest {
    private String iotaskid;
    private String iosubtaskid;
    private String ioSubtaskPlaceId;

    public String getIotaskid() {
        return iotaskid;
    }

    public String getIosubtaskid() {
        return iosubtaskid;
    }

    public String getIoSubtaskPlaceId() {
        return ioSubtaskPlaceId;
    }

    public void setIotaskid(String iotaskid) {
        this.iotaskid = iotaskid;
    }

    public void setIosubtaskid(String iosubtaskid) {
        this.iosubtaskid = iosubtaskid;
    }

    public void setIoSubtaskPlaceId(String ioSubtaskPlaceId) {
        this.ioSubtaskPlaceId = ioSubtaskPlaceId;
    }
}
