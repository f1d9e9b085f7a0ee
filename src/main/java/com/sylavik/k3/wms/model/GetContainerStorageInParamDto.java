package com.sylavik.k3.wms.model;

/**
 * Request holding a containerId and a doId, both fixed by the constructor and with no getters.
 */
public class GetContainerStorageInParamDto {
    private String containerId;
    private String doId;

    public GetContainerStorageInParamDto(String containerId, String doId) {
        this.containerId = containerId;
        this.doId = doId;
    }
}
