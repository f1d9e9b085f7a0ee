package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

/**
 * Pairs a mergetag value with a doId; a plain mutable holder whose setters store values without
 * any checks.
 */
public class QueryMergetagDto {
    private String mergetag;
    private String doId;

    public String getMergetag() {
        return mergetag;
    }

    public void setMergetag(String mergetag) {
        this.mergetag = mergetag;
    }

    public String getDoId() {
        return doId;
    }

    public void setDoId(String doId) {
        this.doId = doId;
    }
}
