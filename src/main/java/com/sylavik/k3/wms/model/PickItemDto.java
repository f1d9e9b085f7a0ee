/*
 * Holds one pick line: its row id, pickitemId, materialId, custId, sBatchPropertyId, the two
 * amounts qty and pickQty, and allPickType, showType and recommendPickUnit. PickItemDtoDao stores
 * it in the PICK_ITEM_DTO table and rebuilds it through the ten-argument constructor.
 * SubmitPickRequset carries a list of these lines in its taskItemInfo.
 */
package com.sylavik.k3.wms.model;

import java.math.BigDecimal;

/**
 * 拣货任务明细
 */
public class PickItemDto {
    /**
     * This is the row key in PICK_ITEM_DTO. It is null for a line not yet stored, and
     * PickItemDtoDao sets it to the SQLite row id right after the insert.
     */
    private Long id;
    private Long pickitemId;
    private String materialId;
    private String custId;
    private Long sBatchPropertyId;
    /**
     * qty and pickQty may be null, and the DAO then leaves their columns NULL; otherwise both are
     * written as text.
     */
    private BigDecimal qty;
    private BigDecimal pickQty;
    private String allPickType;
    /**
     * As a primitive it defaults to 0 and can never be null, which is why its column is declared
     * NOT NULL.
     */
    private int showType;
    private String recommendPickUnit;

    /**
     * The parameters follow the table's column order, and PickItemDtoDao.readEntity passes cursor
     * values in exactly this order, so the two must change together.
     */
    public PickItemDto(Long id, Long pickitemId, String materialId, String custId, Long sBatchPropertyId, BigDecimal qty, BigDecimal pickQty, String allPickType, int showType, String recommendPickUnit) {
        this.id = id;
        this.pickitemId = pickitemId;
        this.materialId = materialId;
        this.custId = custId;
        this.sBatchPropertyId = sBatchPropertyId;
        this.qty = qty;
        this.pickQty = pickQty;
        this.allPickType = allPickType;
        this.showType = showType;
        this.recommendPickUnit = recommendPickUnit;
    }

    public PickItemDto() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPickitemId() {
        return pickitemId;
    }

    public void setPickitemId(Long pickitemId) {
        this.pickitemId = pickitemId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public Long getSBatchPropertyId() {
        return sBatchPropertyId;
    }

    public void setSBatchPropertyId(Long sBatchPropertyId) {
        this.sBatchPropertyId = sBatchPropertyId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getPickQty() {
        return pickQty;
    }

    public void setPickQty(BigDecimal pickQty) {
        this.pickQty = pickQty;
    }

    public String getAllPickType() {
        return allPickType;
    }

    public void setAllPickType(String allPickType) {
        this.allPickType = allPickType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getRecommendPickUnit() {
        return recommendPickUnit;
    }

    public void setRecommendPickUnit(String recommendPickUnit) {
        this.recommendPickUnit = recommendPickUnit;
    }
}
