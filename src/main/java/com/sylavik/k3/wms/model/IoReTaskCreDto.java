/*
 * Mutable bean grouping placeId and custId with a list of IoTaskCreItem entries; all three start
 * null until set.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * A spot-check task to create: the place and owner checked, and the counted items.
 */
public class IoReTaskCreDto {
    private String placeId;
    private String custId;
    /**
     * setList stores the caller's list reference, so later changes to that list show through
     * getList.
     */
    private List<IoTaskCreItem> list;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public List<IoTaskCreItem> getList() {
        return list;
    }

    public void setList(List<IoTaskCreItem> list) {
        this.list = list;
    }
}
