/*
 * Carries only the merge tag string, which stays null until setMergetag is called.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

public class ConfirmMergeOrderRequest {
    private String mergetag;

    public String getMergetag() {
        return mergetag;
    }

    public void setMergetag(String mergetag) {
        this.mergetag = mergetag;
    }
}
