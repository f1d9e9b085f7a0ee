/*
 * Holds the WmToItemAndRollbackItem rows of one rollback task; the list is null if it was never
 * filled.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

public class RollbackTaskDetailResponse {
    private List<WmToItemAndRollbackItem> itemList;

    public List<WmToItemAndRollbackItem> getItemList() {
        return itemList;
    }
}
