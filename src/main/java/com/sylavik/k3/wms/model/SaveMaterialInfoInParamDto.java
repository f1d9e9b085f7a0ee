/*
 * Carries a materialId with its measures: length, width and height, nweight and gweight, volume
 * and stanPallQty. All of these are BigDecimal, so decimals are kept exactly, without binary
 * rounding. Every field starts null and changes only through its setter, so a measure that is
 * never set stays null. The class does no checks, so zero or negative values pass through
 * unchanged.
 */
package com.sylavik.k3.wms.model;

import java.math.BigDecimal;

public class SaveMaterialInfoInParamDto {
    private String materialId;
    private BigDecimal length;
    private BigDecimal width;
    private BigDecimal height;
    private BigDecimal nweight;
    private BigDecimal gweight;
    private BigDecimal volume;
    private BigDecimal stanPallQty;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public BigDecimal getLength() {
        return length;
    }

    public void setLength(BigDecimal length) {
        this.length = length;
    }

    public BigDecimal getWidth() {
        return width;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    public BigDecimal getNweight() {
        return nweight;
    }

    public void setNweight(BigDecimal nweight) {
        this.nweight = nweight;
    }

    public BigDecimal getGweight() {
        return gweight;
    }

    public void setGweight(BigDecimal gweight) {
        this.gweight = gweight;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public BigDecimal getStanPallQty() {
        return stanPallQty;
    }

    public void setStanPallQty(BigDecimal stanPallQty) {
        this.stanPallQty = stanPallQty;
    }
}
