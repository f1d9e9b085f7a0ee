/*
 * Read-only stock row with getters only. It is Serializable so ChooseMaterielActivity can receive
 * a list of these through getSerializableExtra and return one through putExtra.
 */
package com.sylavik.k3.wms.ui.warehousing.move.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One stock row (storage batch) in a container; aqty is the quantity that can be moved.
 */
public class WmStorageBatchPropertyDto implements Serializable {
    /**
     * Long, so it is null when absent.
     */
    private Long id;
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
     * ChooseMaterielActivity joins this into its list text with string concatenation, so a null
     * here shows as the word "null".
     */
    private BigDecimal aqty;
    /**
     * The container and place this row is stored in; there are no setters.
     */
    private String containerId;
    private String placeId;

    public Long getId() {
        return id;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getStockId() {
        return stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public String getMaterialQuality() {
        return materialQuality;
    }

    public String getState() {
        return state;
    }

    public String getWmBatchPropertyId() {
        return wmBatchPropertyId;
    }

    public String getCustId() {
        return custId;
    }

    public String getCustName() {
        return custName;
    }

    public BigDecimal getAqty() {
        return aqty;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getPlaceId() {
        return placeId;
    }
}
