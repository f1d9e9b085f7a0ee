/*
 * Pairs custId, materialId and placeId with the quantity aQty. It is the row type of
 * PlaceStorageResponse, and Serializable so rows can go through Java serialization. Only custId
 * can be changed afterwards.
 */
package com.sylavik.k3.wms.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A place holding a material, with the quantity there.
 */
public class PlaceStorage implements Serializable {
    private String custId;
    private String materialId;
    private String placeId;
    private BigDecimal aQty;

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public BigDecimal getaQty() {
        return aQty;
    }
}
