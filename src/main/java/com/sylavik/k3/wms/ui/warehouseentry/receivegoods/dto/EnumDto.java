/*
 * Holds one id and name pair of an enum list, plus a default value that has no setter. toString
 * returns the name, so list widgets that display items through toString show the name directly.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.io.Serializable;

/**
 * One value of a server enum (scan type, quality, stock place, owner, ...): shown by its name.
 */
public class EnumDto implements Serializable {
    private String id;
    private String name;
    private String defaultValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return name;
    }
}
