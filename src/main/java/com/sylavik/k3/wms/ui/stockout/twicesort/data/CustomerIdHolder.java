/*
 * Holds one process-wide list of customer ids in an eagerly created singleton; TwiceSortActivity
 * sets the list after it loads a pick order.
 */
package com.sylavik.k3.wms.ui.stockout.twicesort.data;

import java.util.List;

/**
 * The owners of the pick order being sorted; material scans are looked up among them.
 */
public class CustomerIdHolder {
    private static final CustomerIdHolder INSTANCE = new CustomerIdHolder();

    /**
     * Null until setCustIds is first called; the list is kept as the caller gave it.
     */
    private List<String> custIds;

    public static CustomerIdHolder getInstance() {
        return INSTANCE;
    }

    public List<String> getCustIds() {
        return custIds;
    }

    public void setCustIds(List<String> custIds) {
        this.custIds = custIds;
    }
}
