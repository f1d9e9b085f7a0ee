/*
 * Groups NoOrderItem entries under one container id, with an optional place id, and sums their
 * quantities on demand.
 */
package com.sylavik.k3.wms.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class NoOrderContainerItem implements Serializable {

    private String containerId;
    private String placeId;

    private List<NoOrderItem> list;

    public NoOrderContainerItem(String containerId, List<NoOrderItem> list) {
        this.containerId = containerId;
        this.list = list;
    }

    /**
     * Recomputed on each call by adding every item's qty to zero, so an empty list gives 0. list
     * and every qty must be non-null, since the loop and add dereference them.
     */
    public BigDecimal getQtySum() {
        BigDecimal sum = BigDecimal.valueOf(0);
        for (NoOrderItem item : list) {
            sum = sum.add(item.getQty());
        }
        return sum;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public List<NoOrderItem> getList() {
        return list;
    }

    public void setList(List<NoOrderItem> list) {
        this.list = list;
    }
}
