/*
 * An entity with a single nullable Long id, which PallentBoxDao stores in the PALLENT_BOX table.
 */
package com.sylavik.k3.wms.dbentity;

public class PallentBox {
    private Long id;

    public PallentBox(Long id) {
        this.id = id;
    }

    public PallentBox() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
