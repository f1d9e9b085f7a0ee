/*
 * Wraps a list of QueryMergetagDto; the list is stored and returned by reference and stays null
 * until set.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

import java.util.List;

public class AskMergeOrderDataResponse {
    private List<QueryMergetagDto> queryMergetagDtos;

    public List<QueryMergetagDto> getQueryMergetagDtos() {
        return queryMergetagDtos;
    }

    public void setQueryMergetagDtos(List<QueryMergetagDto> queryMergetagDtos) {
        this.queryMergetagDtos = queryMergetagDtos;
    }
}
