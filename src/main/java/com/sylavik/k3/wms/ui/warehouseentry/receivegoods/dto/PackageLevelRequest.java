package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

public class PackageLevelRequest {
    private String custId;
    private String materialId;

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }
}
