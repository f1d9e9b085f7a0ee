package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

public class ConfirmMergeOrderRequest {
}
