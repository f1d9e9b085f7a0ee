/*
 * Holds up to five label codes and a batch id. It comes either as a response object or through
 * of() from a TagDto taken on the label scan screen.
 */
package com.sylavik.k3.wms.ui.warehousing.move.dto;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagDto;

/**
 * The stored label set that the scanned code belongs to, and its batch.
 */
public class MoveScanLabelResponse {
    /**
     * There are five codes, tagCode and then 02 to 05, each one null when its source value is
     * absent.
     */
    private String tagCode;
    private String tagCode02;
    private String tagCode03;
    private String tagCode04;
    private String tagCode05;
    /**
     * There is no setter and of() never sets it, so it stays null on objects built by of().
     */
    private String wmBatchPropertyId;

    /** The codes of a label set taken on the label scan screen. */
    public static MoveScanLabelResponse of(TagDto labelSet) {
        // Copies only the five codes from labelSet, which must be non-null.
        MoveScanLabelResponse response = new MoveScanLabelResponse();
        response.tagCode = labelSet.getTagCode();
        response.tagCode02 = labelSet.getTagCode02();
        response.tagCode03 = labelSet.getTagCode03();
        response.tagCode04 = labelSet.getTagCode04();
        response.tagCode05 = labelSet.getTagCode05();
        return response;
    }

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
