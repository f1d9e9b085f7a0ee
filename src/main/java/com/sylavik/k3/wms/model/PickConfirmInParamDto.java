/*
 * Wraps a list of ScannedPallents given at construction, with no accessor to read it back.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

public class PickConfirmInParamDto {
    private List<ScannedPallents> pallents;

    public PickConfirmInParamDto(List<ScannedPallents> pallents) {
        this.pallents = pallents;
    }
}
