/*
 * Entity for a task whose id, taskItem, taskplaceId and sortFlag are stored by
 * GetPickTaskResponseDao. The PickItemDto list, custIds and operatorId exist only in memory, so a
 * row read back from the table leaves them null.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * 拣货任务
 */
public class GetPickTaskResponse {
    private Long id;
    private Integer taskItem;
    private String taskplaceId;
    private String sortFlag;

    /** Not stored in the table. */
    private List<PickItemDto> taskItemInfo;
    /**
     * custIds and operatorId, like taskItemInfo, have no column in the DAO. operatorId has only a
     * getter, and nothing here sets it.
     */
    private List<String> custIds;
    private Long operatorId;

    /**
     * Argument order must match the column order that GetPickTaskResponseDao.readEntity passes:
     * id, taskItem, taskplaceId, sortFlag.
     */
    public GetPickTaskResponse(Long id, Integer taskItem, String taskplaceId, String sortFlag) {
        this.id = id;
        this.taskItem = taskItem;
        this.taskplaceId = taskplaceId;
        this.sortFlag = sortFlag;
    }

    public GetPickTaskResponse() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getTaskItem() {
        return taskItem;
    }

    public void setTaskItem(Integer taskItem) {
        this.taskItem = taskItem;
    }

    public String getTaskplaceId() {
        return taskplaceId;
    }

    public void setTaskplaceId(String taskplaceId) {
        this.taskplaceId = taskplaceId;
    }

    public String getSortFlag() {
        return sortFlag;
    }

    public void setSortFlag(String sortFlag) {
        this.sortFlag = sortFlag;
    }

    public List<PickItemDto> getTaskItemInfo() {
        return taskItemInfo;
    }

    public void setTaskItemInfo(List<PickItemDto> taskItemInfo) {
        this.taskItemInfo = taskItemInfo;
    }

    public List<String> getCustIds() {
        return custIds;
    }

    public void setCustIds(List<String> custIds) {
        this.custIds = custIds;
    }

    public Long getOperatorId() {
        return operatorId;
    }
}
