/*
 * Materials found for a scanned pn. The list may be null, empty or hold several entries, and the
 * setter keeps the given list reference.
 */
package com.sylavik.k3.wms.ui.warehousing.move.dto;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;
import java.util.List;

public class MoveWareScanPnResponse {
    private List<MaterialDto> materialDtos;

    public List<MaterialDto> getMaterialDtos() {
        return materialDtos;
    }

    public void setMaterialDtos(List<MaterialDto> materialDtos) {
        this.materialDtos = materialDtos;
    }
}
