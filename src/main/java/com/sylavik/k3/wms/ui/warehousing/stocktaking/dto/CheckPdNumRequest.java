/*
 * Carries the count number typed on the check screen. CheckPdNumActivity sets pdNum and wraps it
 * in a BaseRequest.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

/**
 * 步骤1: the count number (盘点单号) to check.
 */
public class CheckPdNumRequest {
    private String pdNum;

    public String getPdNum() {
        return pdNum;
    }

    public void setPdNum(String pdNum) {
        this.pdNum = pdNum;
    }
}
