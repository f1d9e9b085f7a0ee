/*
 * Wraps one pickTaskNum given to the constructor; it cannot be read back.
 */
package com.sylavik.k3.wms.model;

public class GetPickTaskRequset {
    private String pickTaskNum;

    public GetPickTaskRequset(String pickTaskNum) {
        this.pickTaskNum = pickTaskNum;
    }
}
