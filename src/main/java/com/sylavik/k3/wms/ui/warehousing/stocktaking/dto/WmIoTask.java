/*
 * Read-only task header inside CheckPdNumResponse, Serializable for the same Bundle transfer. Its
 * four flags are boxed Booleans, so any of them may be null. A null flag throws when unboxed in
 * Java, while Kotlin's == true treats it as false.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

import java.io.Serializable;

/**
 * Header of a count task: which line keys it counts by (stock place, quality, batch property) and whether the system quantity is hidden.
 */
public class WmIoTask implements Serializable {
    private String custId;
    private String iotaskStatusName;
    private Boolean isstockid;
    private Boolean ismaterialquality;
    private Boolean hasBatchProperty;
    private Boolean isshow;

    public String getCustId() {
        return custId;
    }

    public String getIotaskStatusName() {
        return iotaskStatusName;
    }

    public Boolean getIsstockid() {
        return isstockid;
    }

    public Boolean getIsmaterialquality() {
        return ismaterialquality;
    }

    public Boolean getHasBatchProperty() {
        return hasBatchProperty;
    }

    public Boolean getIsshow() {
        return isshow;
    }
}
