/*
 * Carries a box id and merge tag as plain strings, null until set, with no checks.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

public class AskPrintDataRequest {
    private String boxId;
    private String mergetag;

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getMergetag() {
        return mergetag;
    }

    public void setMergetag(String mergetag) {
        this.mergetag = mergetag;
    }
}
