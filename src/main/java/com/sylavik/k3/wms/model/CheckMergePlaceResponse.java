/*
 * Holds a list of container id strings, exposed through a getter only.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

public class CheckMergePlaceResponse {
    private List<String> containerList;

    public List<String> getContainerList() {
        return containerList;
    }
}
