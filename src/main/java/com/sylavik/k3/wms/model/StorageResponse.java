/*
 * Holds a container's rows as an ArrayList of StorageResponseMode items. Both are Serializable, so
 * the whole response can be serialized.
 */
package com.sylavik.k3.wms.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The stock rows of a container.
 */
public class StorageResponse implements Serializable {
    private ArrayList<StorageResponseMode> list;

    public ArrayList<StorageResponseMode> getList() {
        return list;
    }
}
