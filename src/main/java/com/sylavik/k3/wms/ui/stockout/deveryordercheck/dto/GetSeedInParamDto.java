/*
 * Carries a single seedType string, null until set; nothing here limits its values.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

public class GetSeedInParamDto {
    private String seedType;

    public String getSeedType() {
        return seedType;
    }

    public void setSeedType(String seedType) {
        this.seedType = seedType;
    }
}
