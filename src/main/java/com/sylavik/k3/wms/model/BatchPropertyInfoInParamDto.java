/*
 * A request parameter object that names a batch property by three String ids: custId, materialId
 * and wmBatchPropertyId. It can be built empty and filled through setters, or filled at once
 * through the three-argument constructor.
 */
package com.sylavik.k3.wms.model;

public class BatchPropertyInfoInParamDto {
    private String custId;
    private String materialId;
    private String wmBatchPropertyId;

    public BatchPropertyInfoInParamDto() {
    }

    /**
     * All three arguments are Strings in the order custId, materialId, wmBatchPropertyId, so
     * passing them in the wrong order still compiles.
     */
    public BatchPropertyInfoInParamDto(String custId, String materialId, String wmBatchPropertyId) {
        this.custId = custId;
        this.materialId = materialId;
        this.wmBatchPropertyId = wmBatchPropertyId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getWmBatchPropertyId() {
        return wmBatchPropertyId;
    }

    public void setWmBatchPropertyId(String wmBatchPropertyId) {
        this.wmBatchPropertyId = wmBatchPropertyId;
    }
}
