/*
 * Entity for one row of PICK_DISTRIBUTE_DETAIL, filled by PickDistributeDetailDao through the
 * seven-argument constructor or the setters. PickDistributeInfo loads the rows whose materialId
 * equals its own as its materialDetailDtos list.
 */
package com.sylavik.k3.wms.model;

import java.math.BigDecimal;

/**
 * 二次分拣分箱明细
 */
public class PickDistributeDetail {
    private Long id;
    /**
     * Links this row to a PickDistributeInfo: the relation query matches on materialId, not on any
     * id field.
     */
    private String materialId;
    private String mergetag;
    private String gridId;
    /**
     * The three BigDecimal amounts are bound as strings from BigDecimalConverter into TEXT
     * columns, not into numeric columns.
     */
    private BigDecimal qty;
    private BigDecimal pickedQty;
    private BigDecimal nowQty;

    public PickDistributeDetail(Long id, String materialId, String mergetag, String gridId, BigDecimal qty, BigDecimal pickedQty, BigDecimal nowQty) {
        this.id = id;
        this.materialId = materialId;
        this.mergetag = mergetag;
        this.gridId = gridId;
        this.qty = qty;
        this.pickedQty = pickedQty;
        this.nowQty = nowQty;
    }

    public PickDistributeDetail() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMergetag() {
        return mergetag;
    }

    public void setMergetag(String mergetag) {
        this.mergetag = mergetag;
    }

    public String getGridId() {
        return gridId;
    }

    public void setGridId(String gridId) {
        this.gridId = gridId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getPickedQty() {
        return pickedQty;
    }

    public void setPickedQty(BigDecimal pickedQty) {
        this.pickedQty = pickedQty;
    }

    public BigDecimal getNowQty() {
        return nowQty;
    }

    public void setNowQty(BigDecimal nowQty) {
        this.nowQty = nowQty;
    }
}
