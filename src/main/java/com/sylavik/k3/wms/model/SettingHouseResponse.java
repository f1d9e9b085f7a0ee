/*
 * Declares houseId and houseName, with no constructor or accessors.
 */
package com.sylavik.k3.wms.model;

public class SettingHouseResponse {
    private String houseId;
    private String houseName;
}
