/*
 * Wraps a WmDoItemDetail list, which the getter returns as stored, or null if it is absent.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

public class GetContainerStorageOutParamDto {
    private List<WmDoItemDetail> wmDoItemDetails;

    public List<WmDoItemDetail> getWmDoItemDetails() {
        return wmDoItemDetails;
    }
}
