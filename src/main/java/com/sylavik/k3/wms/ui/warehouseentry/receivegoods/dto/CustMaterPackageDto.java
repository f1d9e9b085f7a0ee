/*
 * Describes a read-only package level of a material: its name, level and conversion ratio. num is
 * the only field with a setter, and it is a String rather than a number, so it must be parsed
 * before any arithmetic.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.math.BigDecimal;

/**
 * A package level of an owner's material: its name and how many pieces it holds.
 */
public class CustMaterPackageDto {
    private String packageName;
    private BigDecimal transRatio;

    public String getPackageName() {
        return packageName;
    }

    public BigDecimal getTransRatio() {
        return transRatio;
    }

    private String packageLevel;

    private String num;

    public String getPackageLevel() {
        return packageLevel;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
