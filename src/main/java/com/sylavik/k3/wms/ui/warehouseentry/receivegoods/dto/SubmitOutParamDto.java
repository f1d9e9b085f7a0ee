/*
 * Holds a single putawayId string, read-only and null until filled.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

public class SubmitOutParamDto {
    private String putawayId;

    public String getPutawayId() {
        return putawayId;
    }
}
