/*
 * Pairs a taskItemId with a toItemId. Both are plain strings with getters and setters, and neither
 * value is checked.
 */
package com.sylavik.k3.wms.model;

public class ConfirmbackTaskItem {
    private String taskItemId;
    private String toItemId;

    public String getTaskItemId() {
        return taskItemId;
    }

    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }

    public String getToItemId() {
        return toItemId;
    }

    public void setToItemId(String toItemId) {
        this.toItemId = toItemId;
    }
}
