package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

public class ScanMaterielRequest {
    private String pn;
    private String scanType;
    private String custId;

    public void setPn(String pn) {
        this.pn = pn;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
