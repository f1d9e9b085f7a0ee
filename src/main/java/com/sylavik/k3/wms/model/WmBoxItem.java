/*
 * Entity with only a nullable Long id, the table key managed by WmBoxItemDao.
 */
package com.sylavik.k3.wms.model;

public class WmBoxItem {
    private Long id;

    public WmBoxItem(Long id) {
        this.id = id;
    }

    public WmBoxItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
