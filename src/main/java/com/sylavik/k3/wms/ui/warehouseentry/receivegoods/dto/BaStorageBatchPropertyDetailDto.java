package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

public class BaStorageBatchPropertyDetailDto {
    private boolean primary;
    private int shelflifeDays;
    private String defaultValue;

    public boolean getPrimary() {
        return primary;
    }

    public int getShelflifeDays() {
        return shelflifeDays;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
