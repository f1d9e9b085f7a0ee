/*
 * Body of the box check that FScanBoxNumActivity sends: mergetag from the intent, the trimmed box
 * number, and wmReviewBoxType, which that screen always sets to the fixed value "CustBox".
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

public class ScanBoxNumRequest {
    private String mergetag;
    private String boxId;
    private String wmReviewBoxType;

    public String getMergetag() {
        return mergetag;
    }

    public void setMergetag(String mergetag) {
        this.mergetag = mergetag;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getWmReviewBoxType() {
        return wmReviewBoxType;
    }

    public void setWmReviewBoxType(String wmReviewBoxType) {
        this.wmReviewBoxType = wmReviewBoxType;
    }
}
