/*
 * Wraps the returned CustMaterPackageDto list, which is null until filled.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

public class PackageLevelResponse {
    private List<CustMaterPackageDto> list;

    public List<CustMaterPackageDto> getList() {
        return list;
    }
}
