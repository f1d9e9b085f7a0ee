/*
 * One scanned material entry inside a ScanPnDto. FScanMaterielActivity reads only the first entry:
 * it shows the material name and puts lackqty into the should-check counter. It is Serializable
 * because the whole ScanPnResponse is put into a Bundle for the label screen.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

import java.io.Serializable;
import java.math.BigDecimal;

public class ScanMatInfoDto implements Serializable {
    private CheckMaterialDto material;
    private String custId;
    private BigDecimal lackqty;

    public CheckMaterialDto getMaterial() {
        return material;
    }

    public void setMaterial(CheckMaterialDto material) {
        this.material = material;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public BigDecimal getLackqty() {
        return lackqty;
    }

    public void setLackqty(BigDecimal lackqty) {
        this.lackqty = lackqty;
    }
}
