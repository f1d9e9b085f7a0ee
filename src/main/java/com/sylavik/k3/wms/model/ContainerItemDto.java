/*
 * Entity holding one nullable Long id, which ContainerItemDtoDao keeps in the _id column as its
 * key.
 */
package com.sylavik.k3.wms.model;

public class ContainerItemDto {
    private Long id;

    public ContainerItemDto(Long id) {
        this.id = id;
    }

    public ContainerItemDto() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
