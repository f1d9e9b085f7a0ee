/*
 * Carries one containerId, set by the constructor, with no getter.
 */
package com.sylavik.k3.wms.model;

public class GetPickOrderDosInParamDto {
    private String containerId;

    public GetPickOrderDosInParamDto(String containerId) {
        this.containerId = containerId;
    }
}
