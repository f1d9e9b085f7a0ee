/*
 * Exposes only getters, so a material's id, name, pn and transRatio stay as they were filled in
 * and cannot be changed through this class.
 */
package com.sylavik.k3.wms.model;

import java.math.BigDecimal;

/**
 * A material found by a scanned code: one scan counts transRatio pieces (a package or box level).
 */
public class PickMaterial {
    private String materialId;
    private String materialName;
    private String pn;
    private BigDecimal transRatio;

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getPn() {
        return pn;
    }

    public BigDecimal getTransRatio() {
        return transRatio;
    }
}
