/*
 * Bundles container, custId, place and material ids with a list of TagDto values as one check
 * input. Every field is set through a setter and starts as null.
 */
package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagDto;
import java.util.List;

public class CheckTagZKInParamDto {
    private String containerId;
    private String custId;
    private String placeId;
    private String materialId;
    private List<TagDto> tagDtos;

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    /**
     * placeId and tagDtos have setters but no getters, so this class can write them but cannot
     * read them back.
     */
    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setTagDtos(List<TagDto> tagDtos) {
        this.tagDtos = tagDtos;
    }
}
