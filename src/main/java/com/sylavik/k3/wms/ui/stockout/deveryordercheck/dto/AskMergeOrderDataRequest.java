/*
 * Pairs a query type with its parameter string; both start null, and nothing here limits which
 * queryType values are allowed.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

public class AskMergeOrderDataRequest {
    private String queryType;
    private String queryParameter;

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getQueryParameter() {
        return queryParameter;
    }

    public void setQueryParameter(String queryParameter) {
        this.queryParameter = queryParameter;
    }
}
