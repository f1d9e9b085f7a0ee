/*
 * Holds a material id with two BigDecimal quantities, qty and scanQty. Only scanQty can change
 * after creation, through its setter.
 */
package com.sylavik.k3.wms.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class BatchReviewOutItemDto implements Serializable {
    private String materialId;
    private BigDecimal qty;
    private BigDecimal scanQty;

    public String getMaterialId() {
        return materialId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public BigDecimal getScanQty() {
        return scanQty;
    }

    /**
     * Stores the reference as given, with no null or range check.
     */
    public void setScanQty(BigDecimal scanQty) {
        this.scanQty = scanQty;
    }
}
