/*
 * Asks for place storage by custId, materialId and placeId, with rows as the page size. page stays
 * 0 until setPage is called for each page wanted.
 */
package com.sylavik.k3.wms.model;

public class PlaceStorageDetailRequset {
    private String custId;
    private String materialId;
    private String placeId;
    private int rows;
    private int page;

    public PlaceStorageDetailRequset(String custId, String materialId, String placeId, int rows) {
        this.custId = custId;
        this.materialId = materialId;
        this.placeId = placeId;
        this.rows = rows;
    }

    public String getCustId() {
        return custId;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
