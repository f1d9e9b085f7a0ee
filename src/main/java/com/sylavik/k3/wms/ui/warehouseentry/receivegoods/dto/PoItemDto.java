/*
 * Describes one PO line, with its material and the quantity still needed. scanQty can be written
 * but not read back through this class.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.math.BigDecimal;

/**
 * A PO line: the quantity it still needs; scanQty is what this receipt holds of it.
 */
public class PoItemDto {
    private Long itemId;
    private String poItem;
    private String materialId;
    private String materialName;
    /**
     * needQty is a BigDecimal, so compare it with compareTo, because 5 and 5.0 are not equal under
     * equals.
     */
    private BigDecimal needQty;
    private BigDecimal scanQty;
    /**
     * The config is null until filled, so check it before calling getTagRkDatas.
     */
    private PoItemConfigData poItemConfigData;

    public Long getItemId() {
        return itemId;
    }

    public String getPoItem() {
        return poItem;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public BigDecimal getNeedQty() {
        return needQty;
    }

    public void setScanQty(BigDecimal scanQty) {
        this.scanQty = scanQty;
    }

    public PoItemConfigData getPoItemConfigData() {
        return poItemConfigData;
    }
}
