/*
 * Write-only request for a label scan during a move. It gives the container, place and owner, plus
 * the stock-row fields materialId, stockId, state, materialQuality and wmBatchPropertyId, the same
 * ones carried by MoveItemDto.
 */
package com.sylavik.k3.wms.ui.warehousing.move.dto;

public class MoveScanLabelRequest {
    private String containerId;
    private String custId;
    private String materialId;
    private String placeId;
    /**
     * The scanned code as text; it is not trimmed or checked here.
     */
    private String tagCode;
    private String stockId;
    private String state;
    private String materialQuality;
    private String wmBatchPropertyId;

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setMaterialQuality(String materialQuality) {
        this.materialQuality = materialQuality;
    }

    public void setWmBatchPropertyId(String wmBatchPropertyId) {
        this.wmBatchPropertyId = wmBatchPropertyId;
    }
}
