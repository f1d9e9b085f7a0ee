/*
 * Holds proDate and lotNo as private Strings, with no getters or setters.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

/**
 * A new batch property: one String field per batch-property field name (set by name).
 */
public class CreateBatchPropertyRequest {
    private String proDate;
    private String lotNo;
}
