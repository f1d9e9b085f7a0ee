/*
 * The id is a boxed Long, the same type as WmIoSubtaskItemForInputDto.wmBatchPropertyId.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

/**
 * The id of the batch property made.
 */
public class CreateBatchPropertyResponse {
    private Long wmBatchPropertyId;

    public Long getWmBatchPropertyId() {
        return wmBatchPropertyId;
    }
}
