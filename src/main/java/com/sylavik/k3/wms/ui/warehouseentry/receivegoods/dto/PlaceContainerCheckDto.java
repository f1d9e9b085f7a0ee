/*
 * Adds houseId and state as setter-only strings; the inherited material and batch fields are set
 * through ConsultWareRequest's setters.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * One received line to check against a place: its warehouse and state with the material and batch
 * (as ConsultWareRequest).
 */
public class PlaceContainerCheckDto extends ConsultWareRequest {
    private String houseId;
    private String state;

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setState(String state) {
        this.state = state;
    }
}
