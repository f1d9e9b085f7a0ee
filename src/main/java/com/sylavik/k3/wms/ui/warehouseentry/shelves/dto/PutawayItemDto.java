/*
 * Line of a container to put away, as carried in ScanSjContainerResponse.putawayItemDtos, with a
 * BigDecimal quantity that stays exact. Only getters are declared. Being Serializable lets a
 * response that carries these lines be passed whole between screens.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One material line of a container to put away.
 */
public class PutawayItemDto implements Serializable {
    private String item;
    private String custId;
    private String materialId;
    private String materialName;
    private BigDecimal qty;
    private String stockName;
    private String wmBatchPropertyId;

    public String getItem() {
        return item;
    }

    public String getCustId() {
        return custId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public String getStockName() {
        return stockName;
    }

    public String getWmBatchPropertyId() {
        return wmBatchPropertyId;
    }
}
