/*
 * Holds the taskId returned for a submitted move; it has no setter and may be null.
 */
package com.sylavik.k3.wms.ui.warehousing.move.dto;

public class MoveWareSubmitResponse {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }
}
