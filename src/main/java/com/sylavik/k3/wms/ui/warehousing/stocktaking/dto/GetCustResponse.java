/*
 * custList holds CustDto entries, each an owner id with its name.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

import java.util.List;

/**
 * The owners of a material.
 */
public class GetCustResponse {
    private List<CustDto> custList;

    public List<CustDto> getCustList() {
        return custList;
    }
}
