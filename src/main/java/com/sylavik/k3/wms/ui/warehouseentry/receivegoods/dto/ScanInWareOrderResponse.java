/*
 * Holds the owner id and a list of purchase orders, each PoInfoDto carrying its own lines; both
 * are null until filled.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

/**
 * A purchase order loaded for receiving: its owner and its lines.
 */
public class ScanInWareOrderResponse {
    private String custId;
    private List<PoInfoDto> poInfoDtos;

    public String getCustId() {
        return custId;
    }

    public List<PoInfoDto> getPoInfoDtos() {
        return poInfoDtos;
    }
}
