/*
 * Entity with a single nullable Long id, which ContainerDtoDao stores in the _id column as its
 * key.
 */
package com.sylavik.k3.wms.model;

public class ContainerDto {
    private Long id;

    public ContainerDto(Long id) {
        this.id = id;
    }

    public ContainerDto() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
