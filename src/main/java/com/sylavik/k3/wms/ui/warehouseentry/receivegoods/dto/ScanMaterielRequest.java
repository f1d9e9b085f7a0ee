/*
 * Carries the scanned code in pn, with a scan type id and either a single owner in custId or
 * several in custIds. Nothing here keeps custId and custIds in step, so a caller may fill one,
 * both or neither.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

/**
 * A scanned material code, how to read it (scan type id) and the owner(s) it belongs to.
 */
public class ScanMaterielRequest {
    private String pn;
    private String scanType;
    private String custId;
    private List<String> custIds;

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public List<String> getCustIds() {
        return custIds;
    }

    public void setCustIds(List<String> custIds) {
        this.custIds = custIds;
    }
}
