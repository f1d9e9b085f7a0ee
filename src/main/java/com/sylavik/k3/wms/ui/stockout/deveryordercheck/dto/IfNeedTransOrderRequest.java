/*
 * Holds a box id and a lastbox flag. The flag is a boxed Boolean, so it has three states: true,
 * false, or null when never set.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

public class IfNeedTransOrderRequest {
    private Boolean lastbox;
    private String boxId;

    public Boolean getLastbox() {
        return lastbox;
    }

    public void setLastbox(Boolean lastbox) {
        this.lastbox = lastbox;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }
}
