/*
 * Carries the scanned code in pn, the scan type string, one owner id and a list of owner ids, each
 * with a plain getter and setter. Nothing here ties custId to custIds or checks that it is among
 * them. A field that is never set stays null.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

import java.util.List;

/**
 * A scanned material code, read by the scan type, among the task owners.
 */
public class PdScanPnRequest {
    private String custId;
    private String pn;
    private List<String> custIds;
    private String scanType;

    public String getCustId() {
        return custId;
    }

    public String getPn() {
        return pn;
    }

    public List<String> getCustIds() {
        return custIds;
    }

    public String getScanType() {
        return scanType;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public void setCustIds(List<String> custIds) {
        this.custIds = custIds;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }
}
