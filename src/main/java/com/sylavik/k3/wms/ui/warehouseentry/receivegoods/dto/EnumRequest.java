/*
 * Carries one enumType string through its accessors; it is null until set.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

public class EnumRequest {
    private String enumType;

    public String getEnumType() {
        return enumType;
    }

    public void setEnumType(String enumType) {
        this.enumType = enumType;
    }
}
