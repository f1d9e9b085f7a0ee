/*
 * Holds only custId, which stays null until setCustId runs. The request carries no other field.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

/**
 * The owner whose stock places are asked for.
 */
public class GetStockRequest {
    private String custId;

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
