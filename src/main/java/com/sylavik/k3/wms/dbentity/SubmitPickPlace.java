/*
 * Plain entity for one row of the SUBMIT_PICK_PLACE table, holding a place, a container, a
 * BigDecimal quantity and a list of TagActionDto1. SubmitPickPlaceDao reads and writes these
 * fields through the getters, setters and the all-fields constructor.
 */
package com.sylavik.k3.wms.dbentity;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto1;

import java.math.BigDecimal;
import java.util.List;

/**
 * 下架数据缓存
 */
public class SubmitPickPlace {
    /**
     * Primary key; it stays null until the row is inserted, after which the DAO writes the
     * generated row id back here.
     */
    private Long id;
    private Long toItemId;
    private Integer item;
    private String placeId;
    private String containerId;
    private BigDecimal qty;
    /**
     * Package-private, unlike the other fields; the whole list is stored in a single TAGS text
     * column through TagConvert.
     */
    List<TagActionDto1> tags;

    /**
     * Argument order matches the table's column order, which readEntity relies on when building an
     * entity from a cursor.
     */
    public SubmitPickPlace(Long id, Long toItemId, Integer item, String placeId, String containerId, BigDecimal qty, List<TagActionDto1> tags) {
        this.id = id;
        this.toItemId = toItemId;
        this.item = item;
        this.placeId = placeId;
        this.containerId = containerId;
        this.qty = qty;
        this.tags = tags;
    }

    public SubmitPickPlace() {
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

    public List<TagActionDto1> getTags() {
        return tags;
    }

    public void setTags(List<TagActionDto1> tags) {
        this.tags = tags;
    }
}
