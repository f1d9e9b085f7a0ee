/*
 * A single process-wide instance shares the matched materials and the chosen one between the scan
 * screen and the chooser. The caller sets the list and the chooser sets the choice. Both fields
 * start null and nothing here clears them, so a reader always gets the last value set.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.singleton;

import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.PdScanPnDto;

import java.util.List;

/**
 * Hands the materials a scan matched to the chooser and the chosen one back.
 */
public class StockTakingSingleton {
    private static final StockTakingSingleton INSTANCE = new StockTakingSingleton();
    private List<PdScanPnDto> materialDtos;
    private PdScanPnDto chooseMaterial;

    public static StockTakingSingleton getInstance() {
        return INSTANCE;
    }

    public List<PdScanPnDto> getMaterialDtos() {
        return materialDtos;
    }

    public void setMaterialDtos(List<PdScanPnDto> materialDtos) {
        this.materialDtos = materialDtos;
    }

    public PdScanPnDto getChooseMaterial() {
        return chooseMaterial;
    }

    public void setChooseMaterial(PdScanPnDto chooseMaterial) {
        this.chooseMaterial = chooseMaterial;
    }
}
