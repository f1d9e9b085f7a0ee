package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.io.Serializable;
import java.math.BigDecimal;

public class MaterialDto implements Serializable {
    private String materialId;
    private String materialName;
    private String extMaterialId;
    private BigDecimal length;
    private BigDecimal width;
    private BigDecimal height;
    private BigDecimal nweight;
    private BigDecimal stanPallQty;

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getExtMaterialId() {
        return extMaterialId;
    }

    public BigDecimal getLength() {
        return length;
    }

    public BigDecimal getWidth() {
        return width;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public BigDecimal getNweight() {
        return nweight;
    }

    public BigDecimal getStanPallQty() {
        return stanPallQty;
    }
}
