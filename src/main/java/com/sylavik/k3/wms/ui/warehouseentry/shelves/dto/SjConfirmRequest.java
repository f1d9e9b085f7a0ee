/*
 * Request body with setters and no getters. The five-argument constructor takes its values in
 * field order: putawayId, containerId, placeId, realPlaceId, realContainerId. Every argument is a
 * String, so swapped arguments still compile and send the ids in the wrong fields. The no-argument
 * constructor plus setters fills the same fields one at a time.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.dto;

/**
 * One container to put away: the suggested place and the place and target container actually used.
 */
public class SjConfirmRequest {
    private String putawayId;
    private String containerId;
    private String placeId;
    private String realPlaceId;
    private String realContainerId;

    public SjConfirmRequest() {
    }

    public SjConfirmRequest(String putawayId, String containerId, String placeId, String realPlaceId, String realContainerId) {
        this.putawayId = putawayId;
        this.containerId = containerId;
        this.placeId = placeId;
        this.realPlaceId = realPlaceId;
        this.realContainerId = realContainerId;
    }

    public void setPutawayId(String putawayId) {
        this.putawayId = putawayId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setRealPlaceId(String realPlaceId) {
        this.realPlaceId = realPlaceId;
    }

    public void setRealContainerId(String realContainerId) {
        this.realContainerId = realContainerId;
    }
}
