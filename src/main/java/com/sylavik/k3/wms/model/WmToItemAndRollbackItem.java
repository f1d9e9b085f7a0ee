/*
 * Read-only holder with getters only, filled from outside. The s-prefixed fields get getters such
 * as getsContainerId, keeping the field name as written after "get".
 */
package com.sylavik.k3.wms.model;

/**
 * An item of a rollback task: take qty of a material of an owner from a source container.
 */
public class WmToItemAndRollbackItem {
    private String id;
    private String toItemId;
    private String sContainerId;
    private String sCustId;
    private String sMaterialId;
    private String wmBatchPropertyId;
    /**
     * Primitive ints, so a missing qty or tagType reads as 0, never null.
     */
    private int qty;
    private int tagType;
    private String taskStatus;

    public String getId() {
        return id;
    }

    public String getToItemId() {
        return toItemId;
    }

    public String getsContainerId() {
        return sContainerId;
    }

    public String getsCustId() {
        return sCustId;
    }

    public String getsMaterialId() {
        return sMaterialId;
    }

    public String getWmBatchPropertyId() {
        return wmBatchPropertyId;
    }

    public int getQty() {
        return qty;
    }

    public int getTagType() {
        return tagType;
    }

    public String getTaskStatus() {
        return taskStatus;
    }
}
