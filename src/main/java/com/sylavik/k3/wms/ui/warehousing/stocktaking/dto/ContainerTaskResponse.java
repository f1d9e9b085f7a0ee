/*
 * Its lines use WmIoSubtaskItemForInputDto, the type AlreadyStockTakingAdapter shows and
 * PdSubmitRequest sends.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

import java.util.List;

/**
 * The lines standing in the container of a place.
 */
public class ContainerTaskResponse {
    private List<WmIoSubtaskItemForInputDto> wmIoSubtaskItems;

    public List<WmIoSubtaskItemForInputDto> getWmIoSubtaskItems() {
        return wmIoSubtaskItems;
    }
}
