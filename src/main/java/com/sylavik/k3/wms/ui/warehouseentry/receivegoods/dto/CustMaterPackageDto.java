package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.math.BigDecimal;

/**
 * A package level of an owner's material: its name and how many units it holds (transRatio).
 */
public class CustMaterPackageDto {
    private String packageName;
    private String packageLevel;
    private String num;
    private BigDecimal transRatio;

    public String getPackageName() {
        return packageName;
    }

    public String getPackageLevel() {
        return packageLevel;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public BigDecimal getTransRatio() {
        return transRatio;
    }
}
