package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

public class GetCustResponse {
}
