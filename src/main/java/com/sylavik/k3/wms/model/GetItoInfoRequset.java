/*
 * Holds one itoId, set only by the constructor; no getter or setter exists.
 */
package com.sylavik.k3.wms.model;

/**
 * Asks for a dump (inner transfer) sheet by its number.
 */
public class GetItoInfoRequset {
    private String itoId;

    public GetItoInfoRequset(String itoId) {
        this.itoId = itoId;
    }
}
