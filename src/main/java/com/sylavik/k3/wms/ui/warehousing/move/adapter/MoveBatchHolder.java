/*
 * Holds one move's hand-off values in a single shared instance. The move screen sets them before
 * it opens BatchMoveActivity, that activity overwrites moveNum and batchCount, and the move screen
 * reads them back. Each value stays until it is set again.
 */
package com.sylavik.k3.wms.ui.warehousing.move.adapter;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;

/**
 * Hands the material being moved to BatchMoveActivity and its edited quantity back to the move
 * screen: batchCount "0" means moveNum replaces the quantity, any other count adds moveNum to it.
 */
public class MoveBatchHolder {
    /**
     * Created eagerly at class load and never replaced, so every caller of getInstance shares
     * these fields for the whole process.
     */
    private static final MoveBatchHolder INSTANCE = new MoveBatchHolder();

    private String factoryId;
    private MaterialDto materialDto;
    /**
     * Kept as text; BatchMoveActivity shows it exactly as stored.
     */
    private String canUseStock;
    private String moveNum;
    private String batchCount;

    private MoveBatchHolder() {
    }

    public static MoveBatchHolder getInstance() {
        return INSTANCE;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public MaterialDto getMaterialDto() {
        return materialDto;
    }

    public void setMaterialDto(MaterialDto materialDto) {
        this.materialDto = materialDto;
    }

    public String getCanUseStock() {
        return canUseStock;
    }

    public void setCanUseStock(String canUseStock) {
        this.canUseStock = canUseStock;
    }

    public String getMoveNum() {
        return moveNum;
    }

    public void setMoveNum(String moveNum) {
        this.moveNum = moveNum;
    }

    public String getBatchCount() {
        return batchCount;
    }

    public void setBatchCount(String batchCount) {
        this.batchCount = batchCount;
    }
}
