package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import com.sylavik.k3.wms.ui.warehousing.move.dto.TagConfigDto;
import java.math.BigDecimal;
import java.util.List;

/**
 * A material found by a scanned code: its box quantity (transRatio) and tag-label columns.
 */
public class MaterialDto {
    private String materialId;
    private String extMaterialId;
    private String materialName;
    private BigDecimal transRatio;
    private List<TagConfigDto> tagConfigDtos;

    public String getMaterialId() {
        return materialId;
    }

    public String getExtMaterialId() {
        return extMaterialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public BigDecimal getTransRatio() {
        return transRatio;
    }

    public List<TagConfigDto> getTagConfigDtos() {
        return tagConfigDtos;
    }
}
