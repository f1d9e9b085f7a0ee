/*
 * Serializable holder of a single BigDecimal qty, so it can be passed where Java serialization is
 * used.
 */
package com.sylavik.k3.wms.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class NoOrderItem implements Serializable {

    private BigDecimal qty;

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }
}
