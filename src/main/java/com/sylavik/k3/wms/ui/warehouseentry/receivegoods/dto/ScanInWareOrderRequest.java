/*
 * Carries one purchase order id, through a setter only.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

public class ScanInWareOrderRequest {
    private String poId;

    public void setPoId(String poId) {
        this.poId = poId;
    }
}
