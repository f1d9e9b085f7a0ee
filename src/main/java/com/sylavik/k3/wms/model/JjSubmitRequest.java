/*
 * A plain holder with getters and setters for a request. Its fields are an allocation id, carrier
 * id and car number, a list of BoxDto entries, the handover operator, seal number, a create flag,
 * a remark and a handover number. Gson's SerializedName sends orId under the JSON key allocateId.
 */
package com.sylavik.k3.wms.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JjSubmitRequest implements Serializable {

    @SerializedName("allocateId")
    private String orId;
    private String carrierId;
    private String carNo;
    private List<BoxDto> boxDtos;
    private String handoverOperator;
    private String sealNo;
    /**
     * Gson serializes fields, so by default this goes out under the key createFlag even though its
     * accessors are named isCreate and setCreate.
     */
    private boolean createFlag;
    private String remark;
    /**
     * Boxed Long, so it stays null until set, whereas the primitive createFlag defaults to false.
     */
    private Long handoverNo;

    public String getOrId() {
        return orId;
    }

    public void setOrId(String orId) {
        this.orId = orId;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public List<BoxDto> getBoxDtos() {
        return boxDtos;
    }

    public void setBoxDtos(List<BoxDto> boxDtos) {
        this.boxDtos = boxDtos;
    }

    public String getHandoverOperator() {
        return handoverOperator;
    }

    public void setHandoverOperator(String handoverOperator) {
        this.handoverOperator = handoverOperator;
    }

    public String getSealNo() {
        return sealNo;
    }

    public void setSealNo(String sealNo) {
        this.sealNo = sealNo;
    }

    public boolean isCreate() {
        return createFlag;
    }

    public void setCreate(boolean create) {
        createFlag = create;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getHandoverNo() {
        return handoverNo;
    }

    public void setHandoverNo(Long handoverNo) {
        this.handoverNo = handoverNo;
    }
}
