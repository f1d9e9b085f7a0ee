/*
 * Holds a TagDto list that is write-only: a setter stores it, and no getter reads it back.
 */
package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagDto;

import java.util.List;

/**
 * Tags of a dump line to check before they are recorded.
 */
public class CheckTagItoInParamDto {
    private List<TagDto> tagDtos;

    public void setTagDtos(List<TagDto> tagDtos) {
        this.tagDtos = tagDtos;
    }
}
