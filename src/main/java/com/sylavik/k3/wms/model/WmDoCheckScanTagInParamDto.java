/*
 * Request parameters for one scan during a review: the scanned value plus the merge tag, box, pick
 * order and review task it belongs to, and a list of tag actions. Every field starts null until
 * its setter is called, including reviewTaskId, which is a boxed Long.
 */
package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto;
import java.util.List;

public class WmDoCheckScanTagInParamDto {
    private String mergetag;
    private String scanVal;
    private String boxId;
    private String pickOrderId;
    private Long reviewTaskId;
    /**
     * The setter stores the caller's list by reference, not a copy, so later changes to that list
     * show through here.
     */
    private List<TagActionDto> tags;

    public String getMergetag() {
        return mergetag;
    }

    public void setMergetag(String mergetag) {
        this.mergetag = mergetag;
    }

    public String getScanVal() {
        return scanVal;
    }

    public void setScanVal(String scanVal) {
        this.scanVal = scanVal;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getPickOrderId() {
        return pickOrderId;
    }

    public void setPickOrderId(String pickOrderId) {
        this.pickOrderId = pickOrderId;
    }

    public Long getReviewTaskId() {
        return reviewTaskId;
    }

    public void setReviewTaskId(Long reviewTaskId) {
        this.reviewTaskId = reviewTaskId;
    }

    public List<TagActionDto> getTags() {
        return tags;
    }

    public void setTags(List<TagActionDto> tags) {
        this.tags = tags;
    }
}
