/*
 * A class with no members; its instances hold no data.
 */
package com.sylavik.k3.wms.ui.stockout.singlepicking.dto;

public class GetPickTaskNumResponse {
}
