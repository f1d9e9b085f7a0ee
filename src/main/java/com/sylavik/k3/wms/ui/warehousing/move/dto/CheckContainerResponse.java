/*
 * Read-only container lookup result, with getters and no setters. It implements Serializable, so
 * it and its lists can travel in Android Intent extras.
 */
package com.sylavik.k3.wms.ui.warehousing.move.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A container's place, its stock rows and the tag configs of the materials in it.
 */
public class CheckContainerResponse implements Serializable {
    private String placeId;
    /**
     * Counts are BigDecimal so fractional quantities keep their exact decimal value; any getter
     * here returns null when its field was not filled.
     */
    private BigDecimal skuCount;
    private BigDecimal qty;
    private List<WmStorageBatchPropertyDto> storageDtos;
    private List<CustMaterialTagConfigDto> custMaterialTagConfigDtos;

    public String getPlaceId() {
        return placeId;
    }

    public BigDecimal getSkuCount() {
        return skuCount;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public List<WmStorageBatchPropertyDto> getStorageDtos() {
        return storageDtos;
    }

    public List<CustMaterialTagConfigDto> getCustMaterialTagConfigDtos() {
        return custMaterialTagConfigDtos;
    }
}
