/*
 * Wraps a list of TagDto entries in one request object that can be read and replaced through its
 * accessors.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

public class CheckTagRKInParamDto {
    private List<TagDto> tagDtos;

    public List<TagDto> getTagDtos() {
        return tagDtos;
    }

    public void setTagDtos(List<TagDto> tagDtos) {
        this.tagDtos = tagDtos;
    }
}
