package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

public class AllotWareRequest {
    private String containerId;
    private String custId;
    private String materialId;
    private String proDate;
    private String expDate;
    private String supplierId;
    private String orderId;
    private String projectCode;
    private String batchCode;
    private String materialQuality;
    private String stockId;
    private String batch1;
    private String batch2;
    private String batch3;
    private String batch4;
    private String batch5;
    private String batch6;
    private String batch7;
    private String batch8;
    private String batch9;
    private String batch10;
    private String batch11;
    private String batch12;
    private String batch13;
    private String batch14;
    private String batch15;
    private String batch16;
    private String batch17;
    private String batch18;
    private String batch19;
    private String batch20;
    private List<PlaceContainerCheckDto> placeContainerCheckDtos;

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setProDate(String proDate) {
        this.proDate = proDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setMaterialQuality(String materialQuality) {
        this.materialQuality = materialQuality;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setBatch1(String batch1) {
        this.batch1 = batch1;
    }

    public void setBatch2(String batch2) {
        this.batch2 = batch2;
    }

    public void setBatch3(String batch3) {
        this.batch3 = batch3;
    }

    public void setBatch4(String batch4) {
        this.batch4 = batch4;
    }

    public void setBatch5(String batch5) {
        this.batch5 = batch5;
    }

    public void setBatch6(String batch6) {
        this.batch6 = batch6;
    }

    public void setBatch7(String batch7) {
        this.batch7 = batch7;
    }

    public void setBatch8(String batch8) {
        this.batch8 = batch8;
    }

    public void setBatch9(String batch9) {
        this.batch9 = batch9;
    }

    public void setBatch10(String batch10) {
        this.batch10 = batch10;
    }

    public void setBatch11(String batch11) {
        this.batch11 = batch11;
    }

    public void setBatch12(String batch12) {
        this.batch12 = batch12;
    }

    public void setBatch13(String batch13) {
        this.batch13 = batch13;
    }

    public void setBatch14(String batch14) {
        this.batch14 = batch14;
    }

    public void setBatch15(String batch15) {
        this.batch15 = batch15;
    }

    public void setBatch16(String batch16) {
        this.batch16 = batch16;
    }

    public void setBatch17(String batch17) {
        this.batch17 = batch17;
    }

    public void setBatch18(String batch18) {
        this.batch18 = batch18;
    }

    public void setBatch19(String batch19) {
        this.batch19 = batch19;
    }

    public void setBatch20(String batch20) {
        this.batch20 = batch20;
    }

    public void setPlaceContainerCheckDtos(List<PlaceContainerCheckDto> placeContainerCheckDtos) {
        this.placeContainerCheckDtos = placeContainerCheckDtos;
    }
}
