/*
 * Names the task by pickTaskNum, taskItem, taskplaceId and sortFlag at construction. The
 * PickItemDto lines in taskItemInfo and the operatorId are attached later through setters, and
 * both stay null until those setters are called.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

public class SubmitPickRequset {
    private String pickTaskNum;
    private Integer taskItem;
    private String taskplaceId;
    private String sortFlag;
    private List<PickItemDto> taskItemInfo;
    private Long operatorId;

    public SubmitPickRequset(String pickTaskNum, Integer taskItem, String taskplaceId, String sortFlag) {
        this.pickTaskNum = pickTaskNum;
        this.taskItem = taskItem;
        this.taskplaceId = taskplaceId;
        this.sortFlag = sortFlag;
    }

    public void setTaskItemInfo(List<PickItemDto> taskItemInfo) {
        this.taskItemInfo = taskItemInfo;
    }

    public void setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
    }

    public List<PickItemDto> getTaskItemInfo() {
        return taskItemInfo;
    }

    public Long getOperatorId() {
        return operatorId;
    }
}
