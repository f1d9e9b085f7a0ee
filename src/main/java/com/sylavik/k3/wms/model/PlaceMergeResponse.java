/*
 * Holds a single taskId, which its getter returns as given.
 */
package com.sylavik.k3.wms.model;

public class PlaceMergeResponse {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }
}
