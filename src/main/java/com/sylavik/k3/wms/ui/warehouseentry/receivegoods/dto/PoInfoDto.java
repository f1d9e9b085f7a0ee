/*
 * Holds one purchase order id together with its line items; both are read-only and null until
 * filled.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

public class PoInfoDto {
    private String poId;
    private List<PoItemDto> poItemDtos;

    public String getPoId() {
        return poId;
    }

    public List<PoItemDto> getPoItemDtos() {
        return poItemDtos;
    }
}
