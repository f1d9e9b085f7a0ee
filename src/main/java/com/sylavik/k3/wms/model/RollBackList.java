/*
 * Wraps a list of RollbackTaskDetailRequest rows, each of which names one rollback task by its id.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * The rollback tasks that still have items to pick.
 */
public class RollBackList {
    private List<RollbackTaskDetailRequest> list;

    public List<RollbackTaskDetailRequest> getList() {
        return list;
    }
}
