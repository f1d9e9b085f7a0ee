/*
 * Mutable holder for a box id, merge tag, review task id and traffic number. All four start null
 * until their setters are called; reviewTaskId is a boxed Long, so it can be absent.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

public class AfterAllFinishRequest {
    private String boxId;
    private String mergetag;
    private Long reviewTaskId;
    private String trafficNum;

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

    public Long getReviewTaskId() {
        return reviewTaskId;
    }

    public void setReviewTaskId(Long reviewTaskId) {
        this.reviewTaskId = reviewTaskId;
    }

    public String getTrafficNum() {
        return trafficNum;
    }

    public void setTrafficNum(String trafficNum) {
        this.trafficNum = trafficNum;
    }
}
