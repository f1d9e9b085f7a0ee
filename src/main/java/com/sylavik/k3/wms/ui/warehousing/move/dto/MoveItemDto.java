/*
 * One stock row chosen for a move, sent inside MoveWareSubmitRequest. Its fields match
 * WmStorageBatchPropertyDto field for field, with storageId in place of id and qty in place of
 * aqty. Several fields have setters only, so they are set here and read only after the object
 * leaves this class.
 */
package com.sylavik.k3.wms.ui.warehousing.move.dto;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagDto;
import java.math.BigDecimal;
import java.util.List;

/**
 * One stock row to move, with its quantity and the tag labels scanned for it.
 */
public class MoveItemDto {
    /**
     * Long and not long, so it can stay null when the row has no stored id.
     */
    private Long storageId;
    private String materialId;
    private String materialName;
    private String stockId;
    private String stockName;
    private String materialQuality;
    private String state;
    private String wmBatchPropertyId;
    private String custId;
    private String custName;
    /**
     * Quantity being moved; BigDecimal keeps values such as 2.5 exact, and it stays null until
     * set.
     */
    private BigDecimal qty;
    /**
     * The setter stores the list reference itself, so later changes to that list show up here; the
     * value is null until set.
     */
    private List<TagDto> tags;

    public Long getStorageId() {
        return storageId;
    }

    public void setStorageId(Long storageId) {
        this.storageId = storageId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setMaterialQuality(String materialQuality) {
        this.materialQuality = materialQuality;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setWmBatchPropertyId(String wmBatchPropertyId) {
        this.wmBatchPropertyId = wmBatchPropertyId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public List<TagDto> getTags() {
        return tags;
    }

    public void setTags(List<TagDto> tags) {
        this.tags = tags;
    }
}
