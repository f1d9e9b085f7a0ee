/*
 * Lookup input made of materialId, custId and tagCode. Each is a plain string with a getter and a
 * setter and no validation, and a new instance has all three null.
 */
package com.sylavik.k3.wms.model;

public class GetStoreTagInParamDto {
    private String materialId;
    private String custId;
    private String tagCode;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getTagCode() {
        return tagCode;
    }
}
