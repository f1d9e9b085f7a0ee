/*
 * Wraps the ScanPnDto of one material scan; Serializable so the whole response can go into a
 * Bundle.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

import java.io.Serializable;

public class ScanPnResponse implements Serializable {
    private ScanPnDto scanPnDto;

    public ScanPnDto getScanPnDto() {
        return scanPnDto;
    }

    public void setScanPnDto(ScanPnDto scanPnDto) {
        this.scanPnDto = scanPnDto;
    }
}
