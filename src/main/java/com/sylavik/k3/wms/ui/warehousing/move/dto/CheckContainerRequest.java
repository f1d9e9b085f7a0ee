/*
 * Carries the container lookup input. Neither field is read in this class, and a field stays null
 * when its setter is not called.
 */
package com.sylavik.k3.wms.ui.warehousing.move.dto;

/**
 * Source container to look up for a move (with the owner, when one is chosen).
 */
public class CheckContainerRequest {
    private String containerId;
    private String custId;

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
