/*
 * An entity whose only field is a nullable Long id, which CantAssignPlaceDao stores as the one
 * column of its table.
 */
package com.sylavik.k3.wms.dbentity;

public class CantAssignPlace {
    private Long id;

    public CantAssignPlace(Long id) {
        this.id = id;
    }

    public CantAssignPlace() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
