package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.math.BigDecimal;

/**
 * A PO line: ordered, already received and still needed quantity; scanQty is what this receipt holds.
 */
public class PoItemDto {
    private Long itemId;
    private String poItem;
    private String materialId;
    private String materialName;
    private String extMaterialId;
    private BigDecimal qty;
    private BigDecimal receivedQty;
    private BigDecimal needQty;
    private BigDecimal scanQty;
    private PoItemConfigData poItemConfigData;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getPoItem() {
        return poItem;
    }

    public void setPoItem(String poItem) {
        this.poItem = poItem;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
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

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getReceivedQty() {
        return receivedQty;
    }

    public void setReceivedQty(BigDecimal receivedQty) {
        this.receivedQty = receivedQty;
    }

    public BigDecimal getNeedQty() {
        return needQty;
    }

    public void setNeedQty(BigDecimal needQty) {
        this.needQty = needQty;
    }

    public BigDecimal getScanQty() {
        return scanQty;
    }

    public void setScanQty(BigDecimal scanQty) {
        this.scanQty = scanQty;
    }

    public PoItemConfigData getPoItemConfigData() {
        return poItemConfigData;
    }

    public void setPoItemConfigData(PoItemConfigData poItemConfigData) {
        this.poItemConfigData = poItemConfigData;
    }
}
