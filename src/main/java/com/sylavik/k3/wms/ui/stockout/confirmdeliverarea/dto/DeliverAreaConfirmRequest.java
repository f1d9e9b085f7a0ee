/*
 * An empty class with no fields or methods, so instances carry nothing.
 */
package com.sylavik.k3.wms.ui.stockout.confirmdeliverarea.dto;

public class DeliverAreaConfirmRequest {
}
