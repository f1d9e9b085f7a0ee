/*
 * Write-only lookup request for a scanned pn under one owner. scanType is passed on as given, and
 * its value is not checked here.
 */
package com.sylavik.k3.wms.ui.warehousing.move.dto;

public class MoveWareScanPnRequest {
    private String pn;
    private String custId;
    private String scanType;

    public void setPn(String pn) {
        this.pn = pn;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }
}
