/*
 * Holds a pick task number, pick item id and reason fixed at construction, plus a quantity set
 * afterwards.
 */
package com.sylavik.k3.wms.model;

import java.math.BigDecimal;

/**
 * A pick row reported short (缺货): the reason and the quantity not picked.
 */
public class MaterialException {
    private String pickTaskNum;
    private Long pickitemId;
    private String reason;
    /**
     * Null until setNoPickQty is called; the other three fields have no getters.
     */
    private BigDecimal noPickQty;

    public MaterialException(String pickTaskNum, Long pickitemId, String reason) {
        this.pickTaskNum = pickTaskNum;
        this.pickitemId = pickitemId;
        this.reason = reason;
    }

    public void setNoPickQty(BigDecimal noPickQty) {
        this.noPickQty = noPickQty;
    }

    public BigDecimal getNoPickQty() {
        return noPickQty;
    }
}
