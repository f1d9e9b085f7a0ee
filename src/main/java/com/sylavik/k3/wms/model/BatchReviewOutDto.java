/*
 * Groups BatchReviewOutItemDto lines under one doId and custId. getDoItems returns the stored
 * ArrayList itself, so setScanQty on its items changes the lines this object holds.
 */
package com.sylavik.k3.wms.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BatchReviewOutDto implements Serializable {
    private String doId;
    private String custId;
    private ArrayList<BatchReviewOutItemDto> doItems;

    public String getDoId() {
        return doId;
    }

    public String getCustId() {
        return custId;
    }

    public ArrayList<BatchReviewOutItemDto> getDoItems() {
        return doItems;
    }
}
