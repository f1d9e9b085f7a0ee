/*
 * Holds one field, materialId, which stays null until setMaterialId is called. Nothing here checks
 * its value.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

/**
 * The material whose owners are asked for.
 */
public class GetCustRequest {
    private String materialId;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }
}
