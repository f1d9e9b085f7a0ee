package com.sylavik.k3.wms.ui.warehousing.move.dto;

public class MoveWareSubmitRequest {
}
