/*
 * Adds a list of per-line PlaceContainerCheckDto entries to the material and batch fields
 * inherited from ConsultWareRequest. This class can set that list but cannot read it back.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

/**
 * The received container's material and batch (as ConsultWareRequest) with the place checks of its lines.
 */
public class AllotWareRequest extends ConsultWareRequest {
    private List<PlaceContainerCheckDto> placeContainerCheckDtos;

    public void setPlaceContainerCheckDtos(List<PlaceContainerCheckDto> placeContainerCheckDtos) {
        this.placeContainerCheckDtos = placeContainerCheckDtos;
    }
}
