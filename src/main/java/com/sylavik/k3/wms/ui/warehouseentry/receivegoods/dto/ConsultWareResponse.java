/*
 * Wraps the suggested places as a list of AssignPlaceDto, which is null until filled.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

public class ConsultWareResponse {
    private List<AssignPlaceDto> assignPlaceDtos;

    public List<AssignPlaceDto> getAssignPlaceDtos() {
        return assignPlaceDtos;
    }
}
