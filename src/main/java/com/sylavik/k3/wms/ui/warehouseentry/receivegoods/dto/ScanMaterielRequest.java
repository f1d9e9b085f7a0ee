package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

public class ScanMaterielRequest {
    private String pn;
    private String scanType;
    private String custId;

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
}
