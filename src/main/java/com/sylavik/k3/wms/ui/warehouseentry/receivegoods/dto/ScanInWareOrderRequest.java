package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

public class ScanInWareOrderRequest {
    private String poId;

    public String getPoId() {
        return poId;
    }

    public void setPoId(String poId) {
        this.poId = poId;
    }
}
