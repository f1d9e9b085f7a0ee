/*
 * Wraps a single BaPlace; getBaPlace returns null when none has been set.
 */
package com.sylavik.k3.wms.model;

public class BaPlaceResponse {
    private BaPlace baPlace;

    public BaPlace getBaPlace() {
        return baPlace;
    }
}
