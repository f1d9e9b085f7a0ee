/*
 * Holds a single pick order id, fixed when the object is built.
 */
package com.sylavik.k3.wms.model;

public class TwicePick {
    private String pickOrderId;

    public TwicePick(String pickOrderId) {
        this.pickOrderId = pickOrderId;
    }
}
