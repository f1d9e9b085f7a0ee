/*
 * Carries one containerId, which is fixed when the object is constructed.
 */
package com.sylavik.k3.wms.model;

public class StorageRequest {
    private String containerId;

    public StorageRequest(String containerId) {
        this.containerId = containerId;
    }
}
