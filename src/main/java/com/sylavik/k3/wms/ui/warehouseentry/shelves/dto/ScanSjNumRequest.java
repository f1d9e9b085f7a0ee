package com.sylavik.k3.wms.ui.warehouseentry.shelves.dto;

public class ScanSjNumRequest {
}
