/*
 * Wraps a list of PickMaterial entries that is exposed only through a getter.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

public class MaterialInfoList {
    private List<PickMaterial> materialDtos;

    public List<PickMaterial> getMaterialDtos() {
        return materialDtos;
    }
}
