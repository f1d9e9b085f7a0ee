/*
 * Holds a list of poList strings; it is null when the list was not filled.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

public class PoByMailNoResponse {
    private List<String> poList;

    public List<String> getPoList() {
        return poList;
    }
}
