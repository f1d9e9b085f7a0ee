/*
 * Mutable bean for one line of a stock transfer. It carries ids, place and container, material and
 * stock details, a BigDecimal quantity, batch and date strings, and two display flags. It has a
 * no-argument constructor and one that takes every field, plus a getter and setter per field with
 * no checks, so any value, null included, is stored as given. The class does no calculation
 * itself; the meaning and consistency of the values depend entirely on whoever fills them.
 */
package com.sylavik.k3.wms.model;

import java.math.BigDecimal;

/**
 * 移库明细
 */
public class InnertransItem {
    /**
     * keyId and id are separate nullable Long fields; neither setter touches the other, so they
     * may differ.
     */
    private Long keyId;
    private Long id;
    private Long toItemId;
    private String placeId;
    private String containerId;
    /**
     * item is a boxed Integer and can be null, unlike the two boolean flags below.
     */
    private Integer item;
    private String ioFlag;
    private String materialId;
    private String extMaterialId;
    private String materialName;
    private String stockId;
    private String stockName;
    private String state;
    private String materialQuality;
    /**
     * BigDecimal keeps the quantity exact, so 0.1 plus 0.2 totals 0.3 with no binary rounding; the
     * field may also be null.
     */
    private BigDecimal qty;
    private String batchCode;
    private String projectCode;
    /**
     * Both dates are kept as strings and never parsed, so their format is whatever was supplied.
     */
    private String proDate;
    private String expDate;
    private String supplierId;
    private String orderId;
    private String custId;
    /**
     * These primitive flags default to false and cannot be null.
     */
    private boolean ifShowProdate;
    private boolean ifShowOrderNum;

    /**
     * Parameters are assigned in declaration order. Many neighbouring parameters are Strings, so
     * swapping two of them, such as stockId and stockName, compiles without error and stores the
     * wrong values.
     */
    public InnertransItem(Long keyId, Long id, Long toItemId, String placeId, String containerId, Integer item, String ioFlag, String materialId, String extMaterialId, String materialName, String stockId, String stockName, String state, String materialQuality, BigDecimal qty, String batchCode, String projectCode, String proDate, String expDate, String supplierId, String orderId, String custId, boolean ifShowProdate, boolean ifShowOrderNum) {
        this.keyId = keyId;
        this.id = id;
        this.toItemId = toItemId;
        this.placeId = placeId;
        this.containerId = containerId;
        this.item = item;
        this.ioFlag = ioFlag;
        this.materialId = materialId;
        this.extMaterialId = extMaterialId;
        this.materialName = materialName;
        this.stockId = stockId;
        this.stockName = stockName;
        this.state = state;
        this.materialQuality = materialQuality;
        this.qty = qty;
        this.batchCode = batchCode;
        this.projectCode = projectCode;
        this.proDate = proDate;
        this.expDate = expDate;
        this.supplierId = supplierId;
        this.orderId = orderId;
        this.custId = custId;
        this.ifShowProdate = ifShowProdate;
        this.ifShowOrderNum = ifShowOrderNum;
    }

    /**
     * Leaves every object field null and both flags false.
     */
    public InnertransItem() {
    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getToItemId() {
        return toItemId;
    }

    public void setToItemId(Long toItemId) {
        this.toItemId = toItemId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public Integer getItem() {
        return item;
    }

    public void setItem(Integer item) {
        this.item = item;
    }

    public String getIoFlag() {
        return ioFlag;
    }

    public void setIoFlag(String ioFlag) {
        this.ioFlag = ioFlag;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getExtMaterialId() {
        return extMaterialId;
    }

    public void setExtMaterialId(String extMaterialId) {
        this.extMaterialId = extMaterialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMaterialQuality() {
        return materialQuality;
    }

    public void setMaterialQuality(String materialQuality) {
        this.materialQuality = materialQuality;
    }

    public BigDecimal getQty() {
        return qty;
    }

    /**
     * Stores the reference passed in. BigDecimal is immutable, so later arithmetic by a caller on
     * that value cannot alter this quantity.
     */
    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProDate() {
        return proDate;
    }

    public void setProDate(String proDate) {
        this.proDate = proDate;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    /**
     * The boolean accessors use the get prefix rather than is, matching the field names
     * ifShowProdate and ifShowOrderNum.
     */
    public boolean getIfShowProdate() {
        return ifShowProdate;
    }

    public void setIfShowProdate(boolean ifShowProdate) {
        this.ifShowProdate = ifShowProdate;
    }

    public boolean getIfShowOrderNum() {
        return ifShowOrderNum;
    }

    public void setIfShowOrderNum(boolean ifShowOrderNum) {
        this.ifShowOrderNum = ifShowOrderNum;
    }
}
