/*
 * Only putawayId has a setter, so a caller can stamp an order id onto a received response while
 * the place, container, sumQty and lines stay as sent. sumQty is a separate BigDecimal total that
 * nothing here checks against the lines' quantities.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A container to put away: its order, the suggested place and target container, its total
 * quantity and its lines.
 */
public class ScanSjContainerResponse implements Serializable {
    private String putawayId;
    private String placeId;
    private String containerId;
    private BigDecimal sumQty;
    private List<PutawayItemDto> putawayItemDtos;

    public String getPutawayId() {
        return putawayId;
    }

    public void setPutawayId(String putawayId) {
        this.putawayId = putawayId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getContainerId() {
        return containerId;
    }

    public BigDecimal getSumQty() {
        return sumQty;
    }

    public List<PutawayItemDto> getPutawayItemDtos() {
        return putawayItemDtos;
    }
}
