/*
 * Fills one line of a put-away: the PO line it answers, the scanned quantity, the material, the
 * stock, quality and state with their display names, the batch attributes and the tags of its
 * units. Several fields come in id and description pairs (stockId/stockName,
 * materialQuality/materialQualityDesc, state/stateDesc). Each half of a pair has its own setter,
 * so nothing here keeps the two halves consistent. proDate, expDate, supplierId, orderId,
 * projectCode, batchCode and batch1 to batch20 have getters but no setters, so the methods here
 * cannot change them once the object exists.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.math.BigDecimal;
import java.util.List;

/**
 * One received line in a container: PO line, quantity, stock/quality/state and batch properties (set by name).
 */
public class CreatePutAwayItem {
    /**
     * custId has a setter but no getter, so the owner id can be written here but not read back
     * through this class.
     */
    private String custId;
    private String poId;
    /**
     * poItemId is a boxed Long and may be null, so compare two ids with equals. Using == on Long
     * only matches cached values from -128 to 127, so two ids of 1000 differ under ==.
     */
    private Long poItemId;
    private String poItem;
    private String materialName;
    private String extMaterialId;
    /**
     * containerId names the received container, while storageContainerId and placeId name where
     * the line is stored. storageContainerId can be set but not read through this class.
     */
    private String containerId;
    private String storageContainerId;
    private String placeId;
    /**
     * scanQty is an exact decimal, so compare it with compareTo. BigDecimal.equals also compares
     * scale: 2.0 and 2.00 are unequal under equals but equal under compareTo.
     */
    private BigDecimal scanQty;
    private String materialId;
    private String proDate;
    private String expDate;
    private String supplierId;
    private String orderId;
    private String projectCode;
    private String batchCode;
    private String materialQuality;
    /**
     * stockId and stockName, like the quality and state pairs below, are independent fields that
     * the setters never keep in step.
     */
    private String stockId;
    private String stockName;
    private String materialQualityDesc;
    private String state;
    private String stateDesc;
    /**
     * The twenty batch slots stay null unless filled by name, and their getters return the stored
     * string unchanged.
     */
    private String batch1;
    private String batch2;
    private String batch3;
    private String batch4;
    private String batch5;
    private String batch6;
    private String batch7;
    private String batch8;
    private String batch9;
    private String batch10;
    private String batch11;
    private String batch12;
    private String batch13;
    private String batch14;
    private String batch15;
    private String batch16;
    private String batch17;
    private String batch18;
    private String batch19;
    private String batch20;
    /**
     * tags starts as null, unlike ContainerDto's line list, so readers must check for null before
     * iterating. setTags stores the given list itself, so later changes to that list show up here.
     */
    private List<TagActionDto> tags;

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getPoId() {
        return poId;
    }

    public void setPoId(String poId) {
        this.poId = poId;
    }

    public Long getPoItemId() {
        return poItemId;
    }

    public void setPoItemId(Long poItemId) {
        this.poItemId = poItemId;
    }

    public String getPoItem() {
        return poItem;
    }

    public void setPoItem(String poItem) {
        this.poItem = poItem;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getExtMaterialId() {
        return extMaterialId;
    }

    public void setExtMaterialId(String extMaterialId) {
        this.extMaterialId = extMaterialId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public void setStorageContainerId(String storageContainerId) {
        this.storageContainerId = storageContainerId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public BigDecimal getScanQty() {
        return scanQty;
    }

    public void setScanQty(BigDecimal scanQty) {
        this.scanQty = scanQty;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getProDate() {
        return proDate;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public String getMaterialQuality() {
        return materialQuality;
    }

    public void setMaterialQuality(String materialQuality) {
        this.materialQuality = materialQuality;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getMaterialQualityDesc() {
        return materialQualityDesc;
    }

    public void setMaterialQualityDesc(String materialQualityDesc) {
        this.materialQualityDesc = materialQualityDesc;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public String getBatch1() {
        return batch1;
    }

    public String getBatch2() {
        return batch2;
    }

    public String getBatch3() {
        return batch3;
    }

    public String getBatch4() {
        return batch4;
    }

    public String getBatch5() {
        return batch5;
    }

    public String getBatch6() {
        return batch6;
    }

    public String getBatch7() {
        return batch7;
    }

    public String getBatch8() {
        return batch8;
    }

    public String getBatch9() {
        return batch9;
    }

    public String getBatch10() {
        return batch10;
    }

    public String getBatch11() {
        return batch11;
    }

    public String getBatch12() {
        return batch12;
    }

    public String getBatch13() {
        return batch13;
    }

    public String getBatch14() {
        return batch14;
    }

    public String getBatch15() {
        return batch15;
    }

    public String getBatch16() {
        return batch16;
    }

    public String getBatch17() {
        return batch17;
    }

    public String getBatch18() {
        return batch18;
    }

    public String getBatch19() {
        return batch19;
    }

    public String getBatch20() {
        return batch20;
    }

    public List<TagActionDto> getTags() {
        return tags;
    }

    public void setTags(List<TagActionDto> tags) {
        this.tags = tags;
    }
}
