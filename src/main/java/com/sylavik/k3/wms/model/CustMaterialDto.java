/*
 * Read-only pairing of custId and materialId with their BaStorageBatchPropertyDetailDto list.
 * There are no setters or constructor arguments, and the list getter returns the held list itself,
 * not a copy.
 */
package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.BaStorageBatchPropertyDetailDto;

import java.util.List;

/**
 * The batch properties an owner keeps for one material.
 */
public class CustMaterialDto {
    private String custId;
    private String materialId;
    private List<BaStorageBatchPropertyDetailDto> propertyDtos;

    public String getCustId() {
        return custId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public List<BaStorageBatchPropertyDetailDto> getPropertyDtos() {
        return propertyDtos;
    }
}
