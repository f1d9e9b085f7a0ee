/*
 * Write-only move submit body. Its fields are only set in this class, never read, and any field
 * left unset stays null.
 */
package com.sylavik.k3.wms.ui.warehousing.move.dto;

import java.util.List;

/**
 * A move: source and target place/container, and for a move of stock the owner and the items (a whole-container move sends none).
 */
public class MoveWareSubmitRequest {
    private String custId;
    private String custName;
    private List<MoveItemDto> moveItemDtos;
    /**
     * The setter names keep each field's lowercase first letter (setsPlaceId, settContainerId), so
     * callers must use those exact spellings.
     */
    private String sPlaceId;
    private String sContainerId;
    private String tPlaceId;
    private String tContainerId;

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setMoveItemDtos(List<MoveItemDto> moveItemDtos) {
        this.moveItemDtos = moveItemDtos;
    }

    public void setsPlaceId(String sPlaceId) {
        this.sPlaceId = sPlaceId;
    }

    public void setsContainerId(String sContainerId) {
        this.sContainerId = sContainerId;
    }

    public void settPlaceId(String tPlaceId) {
        this.tPlaceId = tPlaceId;
    }

    public void settContainerId(String tContainerId) {
        this.tContainerId = tContainerId;
    }
}
