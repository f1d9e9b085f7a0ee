/*
 * One line in a place's container: fetched through ContainerTaskResponse, listed by
 * AlreadyStockTakingAdapter and sent back inside PdSubmitRequest. Each keyed attribute comes as an
 * id and a name; the id identifies it and the name is shown. The class is Serializable and every
 * field is a String, a Long or a BigDecimal, so a whole line can be put into a Bundle or an
 * Intent.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A container line: the system quantity (qty) and the counted quantity (ioqty) of a material by owner, stock place, quality and batch property.
 */
public class WmIoSubtaskItemForInputDto implements Serializable {
    private String item;
    private String materialId;
    private String materialName;
    private String placeId;
    private String containerId;
    /**
     * This id is paired with custName below; AlreadyStockTakingAdapter shows only the name.
     */
    private String custId;
    private String custName;
    private String stockId;
    private String stockName;
    /**
     * This code is paired with materialQualityName, the shown text for the same quality.
     */
    private String materialQuality;
    private String materialQualityName;
    /**
     * It is boxed, so it can be null. CreateBatchPropertyResponse returns an id of this same type.
     */
    private Long wmBatchPropertyId;
    /**
     * Counted quantity. BigDecimal keeps decimal amounts exact, so 0.1 plus 0.2 sums to exactly
     * 0.3 rather than to a binary approximation.
     */
    private BigDecimal ioqty;
    /**
     * System quantity, kept apart from ioqty so that a count can be compared with it. Like any
     * boxed field, it can be null.
     */
    private BigDecimal qty;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getMaterialQuality() {
        return materialQuality;
    }

    public void setMaterialQuality(String materialQuality) {
        this.materialQuality = materialQuality;
    }

    public String getMaterialQualityName() {
        return materialQualityName;
    }

    public void setMaterialQualityName(String materialQualityName) {
        this.materialQualityName = materialQualityName;
    }

    public Long getWmBatchPropertyId() {
        return wmBatchPropertyId;
    }

    public void setWmBatchPropertyId(Long wmBatchPropertyId) {
        this.wmBatchPropertyId = wmBatchPropertyId;
    }

    public BigDecimal getIoqty() {
        return ioqty;
    }

    public void setIoqty(BigDecimal ioqty) {
        this.ioqty = ioqty;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }
}
