/*
 * No members are declared; instances hold no values of their own.
 */
package com.sylavik.k3.wms.ui.stockout.stagingpickarea.dto;

public class ZanCunSubmitRequest {
}
