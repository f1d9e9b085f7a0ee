/*
 * Holds a list of SjConfirmRequest items. The getter and setter pass the same list reference, so
 * edits made through one are seen through the other.
 */
package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.SjConfirmRequest;

import java.util.List;

/**
 * The containers to put away in one confirmation.
 */
public class ConfirmPutawayRequest {
    private List<SjConfirmRequest> containerList;

    public List<SjConfirmRequest> getContainerList() {
        return containerList;
    }

    public void setContainerList(List<SjConfirmRequest> containerList) {
        this.containerList = containerList;
    }
}
