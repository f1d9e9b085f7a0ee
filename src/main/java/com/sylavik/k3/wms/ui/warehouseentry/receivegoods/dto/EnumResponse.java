/*
 * Wraps the returned list of EnumDto values, which is null until filled.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

public class EnumResponse {
    private List<EnumDto> enumDtoList;

    public List<EnumDto> getEnumDtoList() {
        return enumDtoList;
    }
}
