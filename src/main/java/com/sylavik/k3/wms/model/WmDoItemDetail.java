/*
 * Only the quantities and firstEnter have setters; the identifying fields (DO, owner, material,
 * material name, external id, batch property) are read-only here and filled from outside.
 * Quantities are BigDecimal, whose equals also compares scale, so 2.0 and 2.00 differ unless
 * compared with compareTo.
 */
package com.sylavik.k3.wms.model;

import java.math.BigDecimal;

/**
 * A DO line on a pallet: qty as stored; aqty checked by PN scans, mqty still unchecked, mdqty the
 * quantity to confirm (set by the scans or edited); firstEnter once the line has been scanned.
 */
public class WmDoItemDetail {
    private String doId;
    private String custId;
    private String materialId;
    private String materialName;
    private String extMaterialId;
    private String wmBatchPropertyId;
    /**
     * All four quantity fields are objects and stay null until assigned, so arithmetic on them
     * needs a null check first.
     */
    private BigDecimal qty;
    private BigDecimal aqty;
    private BigDecimal mqty;
    private BigDecimal mdqty;
    /**
     * A primitive, so it reads false until setFirstEnter(true) is called.
     */
    private boolean firstEnter;

    public String getDoId() {
        return doId;
    }

    public String getCustId() {
        return custId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getExtMaterialId() {
        return extMaterialId;
    }

    public String getWmBatchPropertyId() {
        return wmBatchPropertyId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public BigDecimal getAqty() {
        return aqty;
    }

    public void setAqty(BigDecimal aqty) {
        this.aqty = aqty;
    }

    public BigDecimal getMqty() {
        return mqty;
    }

    public void setMqty(BigDecimal mqty) {
        this.mqty = mqty;
    }

    public BigDecimal getMdqty() {
        return mdqty;
    }

    public void setMdqty(BigDecimal mdqty) {
        this.mdqty = mdqty;
    }

    public boolean isFirstEnter() {
        return firstEnter;
    }

    public void setFirstEnter(boolean firstEnter) {
        this.firstEnter = firstEnter;
    }
}
