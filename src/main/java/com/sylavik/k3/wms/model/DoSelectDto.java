/*
 * Read-only row of pickOrderId, doId and custnamestr strings, with getters and no setters or
 * constructor arguments.
 */
package com.sylavik.k3.wms.model;

public class DoSelectDto {
    private String pickOrderId;
    private String doId;
    private String custnamestr;

    public String getPickOrderId() {
        return pickOrderId;
    }

    public String getDoId() {
        return doId;
    }

    public String getCustnamestr() {
        return custnamestr;
    }
}
