/*
 * Identifies the review in progress: pickOrderId and reviewTaskId go into every scan request, and
 * reviewTaskId also goes into the holder and the finish request. Serializable because the box and
 * material screens pass it on as an intent extra.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

import java.io.Serializable;

public class ScanMergeOrderResponse implements Serializable {
    private String pickOrderId;
    private String doId;
    private Long reviewTaskId;

    public String getPickOrderId() {
        return pickOrderId;
    }

    public void setPickOrderId(String pickOrderId) {
        this.pickOrderId = pickOrderId;
    }

    public String getDoId() {
        return doId;
    }

    public void setDoId(String doId) {
        this.doId = doId;
    }

    public Long getReviewTaskId() {
        return reviewTaskId;
    }

    public void setReviewTaskId(Long reviewTaskId) {
        this.reviewTaskId = reviewTaskId;
    }
}
