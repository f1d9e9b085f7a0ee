package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.math.BigDecimal;

public class MaterialDto {
    private String materialId;
    private String extMaterialId;
    private String materialName;
    private BigDecimal transRatio;

    public String getMaterialId() {
        return materialId;
    }

    public String getExtMaterialId() {
        return extMaterialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public BigDecimal getTransRatio() {
        return transRatio;
    }
}
