/*
 * Only saved can change after construction. It starts false and becomes true only through
 * setSaved, while containerId, doId, qty and items stay fixed.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * A pallet confirmed on the screen: its DO lines with the quantities to confirm; saved once the
 * server has taken it.
 */
public class ScannedPallents {
    private String containerId;
    private String doId;
    /**
     * The quantity is held as text, so any arithmetic on it needs parsing first.
     */
    private String qty;
    private List<WmDoItemDetail> items;
    private boolean saved;

    public ScannedPallents(String containerId, String doId, String qty, List<WmDoItemDetail> items) {
        this.containerId = containerId;
        this.doId = doId;
        this.qty = qty;
        this.items = items;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getQty() {
        return qty;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}
