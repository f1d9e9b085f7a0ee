/*
 * Pairs an int versionCode with a houseId String; both are set only through the constructor and
 * have no getters.
 */
package com.sylavik.k3.wms.model;

public class AppVersion {
    private int versionCode;
    private String houseId;

    public AppVersion(int versionCode, String houseId) {
        this.versionCode = versionCode;
        this.houseId = houseId;
    }
}
