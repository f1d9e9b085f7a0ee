/*
 * Asks by custId and scanType, with rows as the page size. page starts at 0 and pn at null until
 * their setters are called.
 */
package com.sylavik.k3.wms.model;

public class PlaceStorageRequset {
    private String custId;
    private String scanType;
    private int rows;
    private int page;
    private String pn;

    public PlaceStorageRequset(String custId, String scanType, int rows) {
        this.custId = custId;
        this.scanType = scanType;
        this.rows = rows;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }
}
