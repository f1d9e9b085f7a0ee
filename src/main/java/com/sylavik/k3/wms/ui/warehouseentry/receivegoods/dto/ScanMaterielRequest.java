package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

public class ScanMaterielRequest {
    private String pn;
    private List<String> custIds;
    private String scanType;

    public void setPn(String pn) {
        this.pn = pn;
    }

    public void setCustIds(List<String> custIds) {
        this.custIds = custIds;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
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
}
