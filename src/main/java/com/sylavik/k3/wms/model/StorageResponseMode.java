package com.sylavik.k3.wms.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One stock row: a material's available, incoming and outgoing quantities.
 */
public class StorageResponseMode implements Serializable {
    private String materialId;
    private BigDecimal aqty;
    private BigDecimal iqty;
    private BigDecimal oqty;

    public String getMaterialId() {
        return materialId;
    }

    public BigDecimal getAqty() {
        return aqty;
    }

    public BigDecimal getIqty() {
        return iqty;
    }

    public BigDecimal getOqty() {
        return oqty;
    }
}
