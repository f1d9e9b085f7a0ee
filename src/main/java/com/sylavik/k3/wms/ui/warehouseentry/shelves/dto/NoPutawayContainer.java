/*
 * Only getters are declared. qty is a BigDecimal, so decimal quantities stay exact.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A container of a put-away order that is not put away yet, with its total quantity.
 */
public class NoPutawayContainer implements Serializable {
    private String containerId;
    private BigDecimal qty;

    public String getContainerId() {
        return containerId;
    }

    public BigDecimal getQty() {
        return qty;
    }
}
