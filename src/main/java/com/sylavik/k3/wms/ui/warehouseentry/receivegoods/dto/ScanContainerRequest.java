package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

public class ScanContainerRequest {
}
