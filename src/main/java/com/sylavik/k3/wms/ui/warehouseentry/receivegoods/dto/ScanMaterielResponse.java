/*
 * Holds a list of MaterialDto results, which can be read and replaced; it is null until set.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

public class ScanMaterielResponse {
    private List<MaterialDto> materialDtos;

    public List<MaterialDto> getMaterialDtos() {
        return materialDtos;
    }

    public void setMaterialDtos(List<MaterialDto> materialDtos) {
        this.materialDtos = materialDtos;
    }
}
