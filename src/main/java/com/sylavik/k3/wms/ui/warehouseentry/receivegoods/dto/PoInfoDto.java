package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

public class PoInfoDto {
    private String poId;
    private List<PoItemDto> poItemDtos;

    public String getPoId() {
        return poId;
    }

    public void setPoId(String poId) {
        this.poId = poId;
    }

    public List<PoItemDto> getPoItemDtos() {
        return poItemDtos;
    }

    public void setPoItemDtos(List<PoItemDto> poItemDtos) {
        this.poItemDtos = poItemDtos;
    }
}
