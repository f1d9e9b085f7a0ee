/*
 * materialDtos is the full list of matches. StockTakingSingleton can hold it for the chooser.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

import java.util.List;

/**
 * The materials a scanned code matches.
 */
public class PdScanPnResponse {
    private List<PdScanPnDto> materialDtos;

    public List<PdScanPnDto> getMaterialDtos() {
        return materialDtos;
    }
}
