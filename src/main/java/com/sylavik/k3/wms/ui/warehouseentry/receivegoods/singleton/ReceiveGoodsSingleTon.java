/*
 * Process-wide holder: one screen fills it with the current PO line, the material, the property
 * adapter and the stock, quality and state option lists, and a later screen reads them back.
 * Nothing here clears the values, so they outlive the screens and stay until they are overwritten.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.singleton;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter.MatePropertyAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.PoItemDto;

import java.util.List;

/**
 * The PO line being received and its choices, handed from ScanMaterielActivity to SanTagActivity.
 */
public class ReceiveGoodsSingleTon {
    /**
     * Created when the class loads; getInstance always returns this one object.
     */
    private static final ReceiveGoodsSingleTon INSTANCE = new ReceiveGoodsSingleTon();

    private PoItemDto itemDto;
    private MaterialDto materialDto;
    /**
     * Holds the adapter object itself, and through it the batch property rows of the screen that
     * set it.
     */
    private MatePropertyAdapter propertyAdapter;
    private List<EnumDto> stockData;
    private List<EnumDto> qualityData;
    private List<EnumDto> materialStateData;
    /** Selected positions of the stock, quality and state spinners. */
    private int[] selections = new int[3];

    public static ReceiveGoodsSingleTon getInstance() {
        return INSTANCE;
    }

    public PoItemDto getItemDto() {
        return itemDto;
    }

    public void setItemDto(PoItemDto itemDto) {
        this.itemDto = itemDto;
    }

    public MaterialDto getMaterialDto() {
        return materialDto;
    }

    public void setMaterialDto(MaterialDto materialDto) {
        this.materialDto = materialDto;
    }

    public MatePropertyAdapter getPropertyAdapter() {
        return propertyAdapter;
    }

    public void setPropertyAdapter(MatePropertyAdapter propertyAdapter) {
        this.propertyAdapter = propertyAdapter;
    }

    public List<EnumDto> getStockData() {
        return stockData;
    }

    public void setStockData(List<EnumDto> stockData) {
        this.stockData = stockData;
    }

    public List<EnumDto> getQualityData() {
        return qualityData;
    }

    public void setQualityData(List<EnumDto> qualityData) {
        this.qualityData = qualityData;
    }

    public List<EnumDto> getMaterialStateData() {
        return materialStateData;
    }

    public void setMaterialStateData(List<EnumDto> materialStateData) {
        this.materialStateData = materialStateData;
    }

    public int[] getSelections() {
        return selections;
    }
}
