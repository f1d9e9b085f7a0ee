/*
 * Carries one suggested place with its container, a pick type and a quantity, all read-only. Being
 * Serializable, a whole instance can go through Java serialization.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A suggested place and storage container: where the material already stands, with its quantity.
 */
public class AssignPlaceDto implements Serializable {
    private String placeId;
    private String containerId;
    private String pickType;
    /**
     * BigDecimal keeps the quantity exact; it is null until filled, so check it before doing
     * arithmetic.
     */
    private BigDecimal qty;

    public String getPlaceId() {
        return placeId;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getPickType() {
        return pickType;
    }

    public BigDecimal getQty() {
        return qty;
    }
}
