/*
 * Read-only. materialId and extMaterialId are the two codes ViewUtils.bindScanMaterial chooses
 * between by scan type. StockTakingSingleton carries a list of these and the entry chosen from it.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

/**
 * A material a scanned code matches.
 */
public class PdScanPnDto {
    private String materialId;
    private String extMaterialId;
    private String materialName;
    private String custId;

    public String getMaterialId() {
        return materialId;
    }

    public String getExtMaterialId() {
        return extMaterialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getCustId() {
        return custId;
    }
}
