/*
 * Carries one task id string, with a getter but no setter.
 */
package com.sylavik.k3.wms.model;

public class IoReCreateTaskOutDto {
    private String iotaskid;

    public String getIotaskid() {
        return iotaskid;
    }
}
