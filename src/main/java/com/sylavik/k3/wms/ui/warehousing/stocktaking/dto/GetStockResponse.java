/*
 * The entries are EnumDto, the type ViewUtils.setSpinnerData takes, so the list can fill a spinner
 * unchanged.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;

import java.util.List;

/**
 * The stock places of an owner (id, name).
 */
public class GetStockResponse {
    private List<EnumDto> stockList;

    public List<EnumDto> getStockList() {
        return stockList;
    }
}
