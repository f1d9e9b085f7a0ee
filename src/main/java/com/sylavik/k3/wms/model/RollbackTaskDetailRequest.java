/*
 * Serializable, so a task row can be passed on through Java serialization and then reused as the
 * request for that task's items.
 */
package com.sylavik.k3.wms.model;

import java.io.Serializable;

/**
 * A rollback task, by its id: a row of the task list and the request for its items.
 */
public class RollbackTaskDetailRequest implements Serializable {
    private String rollbackTaskId;

    public String getRollbackTaskId() {
        return rollbackTaskId;
    }
}
