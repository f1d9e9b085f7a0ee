/*
 * Holds one stock row with only getters, so its values stay as they were filled in. The row gives
 * pn, custId, materialId and materialName, extMaterialId, placeId, containerId, stockName, and the
 * three quantities aqty, iqty and oqty.
 */
package com.sylavik.k3.wms.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One stock row: a material of an owner in a container on a place.
 */
public class StorageResponseMode implements Serializable {
    private String pn;
    private String custId;
    private String materialId;
    /**
     * Held as a String, whereas PickItemDto keeps sBatchPropertyId as a Long, so comparing the two
     * needs a conversion.
     */
    private String wmBatchPropertyId;
    private String materialName;
    private String extMaterialId;
    private String placeId;
    private String containerId;
    private String stockName;
    private BigDecimal aqty;
    private BigDecimal iqty;
    private BigDecimal oqty;

    public String getPn() {
        return pn;
    }

    public String getCustId() {
        return custId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getWmBatchPropertyId() {
        return wmBatchPropertyId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getExtMaterialId() {
        return extMaterialId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getStockName() {
        return stockName;
    }

    public BigDecimal getAqty() {
        return aqty;
    }

    public BigDecimal getIqty() {
        return iqty;
    }

    public BigDecimal getOqty() {
        return oqty;
    }
}
