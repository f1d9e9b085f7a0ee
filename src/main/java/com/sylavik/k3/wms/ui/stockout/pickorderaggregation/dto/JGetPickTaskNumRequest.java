/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.sylavik.k3.wms.ui.stockout.pickorderaggregation.dto;

public class JGetPickTaskNumRequest {
}
