/*
 * Read-only holder: both lists have getters but no setters, so they are filled from outside and
 * stay null if never assigned.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * A pick order's second-sort data: its owners and, per material, the amounts for each grid.
 */
public class TwicePickResponse {
    private List<String> custIds;
    private List<PickDistributeInfo> pickDistributeInfos;

    public List<String> getCustIds() {
        return custIds;
    }

    public List<PickDistributeInfo> getPickDistributeInfos() {
        return pickDistributeInfos;
    }
}
