/*
 * Carries one pickOrderId, set by the constructor or the setter; there is no getter to read it
 * back.
 */
package com.sylavik.k3.wms.model;

public class BatchReviewRequest {
    private String pickOrderId;

    /**
     * The no-argument form leaves pickOrderId null.
     */
    public BatchReviewRequest() {
    }

    public BatchReviewRequest(String pickOrderId) {
        this.pickOrderId = pickOrderId;
    }

    public void setPickOrderId(String pickOrderId) {
        this.pickOrderId = pickOrderId;
    }
}
