/*
 * A read-only pair of owner id and display name. GetCustResponse returns a list of these.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

/**
 * An owner.
 */
public class CustDto {
    private String custId;
    private String custName;

    public String getCustId() {
        return custId;
    }

    public String getCustName() {
        return custName;
    }
}
