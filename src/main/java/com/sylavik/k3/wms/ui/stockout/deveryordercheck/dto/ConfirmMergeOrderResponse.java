/*
 * Bundles a pick order id, its review items, a review task id, a box id and the check
 * configuration. The review task id and box id match fields of the same name and type in
 * WmDoCheckScanTagInParamDto and AfterAllFinishRequest, so a caller can carry them into those
 * requests. Every field is null until set, including checkConfig.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

import com.sylavik.k3.wms.dbentity.WmReviewItemDto;
import java.util.List;

public class ConfirmMergeOrderResponse {
    private String pickOrderId;
    private List<WmReviewItemDto> wmReviewItemDtos;
    private Long reviewTaskId;
    private String boxId;
    private CheckConfigDto checkConfig;

    public String getPickOrderId() {
        return pickOrderId;
    }

    public void setPickOrderId(String pickOrderId) {
        this.pickOrderId = pickOrderId;
    }

    public List<WmReviewItemDto> getWmReviewItemDtos() {
        return wmReviewItemDtos;
    }

    public void setWmReviewItemDtos(List<WmReviewItemDto> wmReviewItemDtos) {
        this.wmReviewItemDtos = wmReviewItemDtos;
    }

    public Long getReviewTaskId() {
        return reviewTaskId;
    }

    public void setReviewTaskId(Long reviewTaskId) {
        this.reviewTaskId = reviewTaskId;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public CheckConfigDto getCheckConfig() {
        return checkConfig;
    }

    public void setCheckConfig(CheckConfigDto checkConfig) {
        this.checkConfig = checkConfig;
    }
}
