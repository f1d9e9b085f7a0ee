package com.sylavik.k3.wms.ui.warehousing.move.dto;

/**
 * The stored label set that the scanned code belongs to, and its batch.
 */
public class MoveScanLabelResponse {
    private String tagCode;
    private String tagCode02;
    private String tagCode03;
    private String tagCode04;
    private String tagCode05;
    private String wmBatchPropertyId;

    public String getTagCode() {
        return tagCode;
    }

    public String getTagCode02() {
        return tagCode02;
    }

    public String getTagCode03() {
        return tagCode03;
    }

    public String getTagCode04() {
        return tagCode04;
    }

    public String getTagCode05() {
        return tagCode05;
    }

    public String getWmBatchPropertyId() {
        return wmBatchPropertyId;
    }
}
