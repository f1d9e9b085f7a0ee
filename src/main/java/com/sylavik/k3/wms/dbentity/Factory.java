/*
 * An entity that holds only a nullable Long id, which FactoryDao persists in the FACTORY table.
 */
package com.sylavik.k3.wms.dbentity;

public class Factory {
    private Long id;

    public Factory(Long id) {
        this.id = id;
    }

    public Factory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
