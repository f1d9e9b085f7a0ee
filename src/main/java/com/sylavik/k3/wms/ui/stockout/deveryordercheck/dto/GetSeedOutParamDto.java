/*
 * Holds one seed string with a getter and setter, null until set.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

public class GetSeedOutParamDto {
    private String seed;

    public String getSeed() {
        return seed;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }
}
