/*
 * Holds one PICK_PLACE row: toItemId, an item number, placeId, containerId and qty, with id as the
 * table key. PickPlaceDao writes these fields and reads them back through the six-argument
 * constructor or the setters.
 */
package com.sylavik.k3.wms.model;

import java.math.BigDecimal;

/**
 * 移库下架货位
 */
public class PickPlace {
    /**
     * null until the row is inserted; PickPlaceDao then sets it to the SQLite row id.
     */
    private Long id;
    private Long toItemId;
    /**
     * A boxed Integer, so a missing value stays null; the DAO stores it with bindLong and reads it
     * back with getInt.
     */
    private Integer item;
    private String placeId;
    private String containerId;
    private BigDecimal qty;

    public PickPlace(Long id, Long toItemId, Integer item, String placeId, String containerId, BigDecimal qty) {
        this.id = id;
        this.toItemId = toItemId;
        this.item = item;
        this.placeId = placeId;
        this.containerId = containerId;
        this.qty = qty;
    }

    public PickPlace() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getToItemId() {
        return toItemId;
    }

    public void setToItemId(Long toItemId) {
        this.toItemId = toItemId;
    }

    public Integer getItem() {
        return item;
    }

    public void setItem(Integer item) {
        this.item = item;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }
}
