/*
 * Describes a material found for a scan: its ids and name, a conversion ratio, its tag
 * configuration, its dimensions and weights, and a standard pallet quantity, all read-only here.
 * Because it is Serializable, a whole instance can go through Java serialization. Writing it fails
 * unless the runtime tagConfigDtos list and its TagConfigDto entries are serializable too.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import com.sylavik.k3.wms.ui.warehousing.move.dto.TagConfigDto;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A material found by a scanned code: ids, name, the quantity one scan counts (transRatio) and its
 * tag configuration.
 */
public class MaterialDto implements Serializable {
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

    private BigDecimal length;

    private BigDecimal width;

    private BigDecimal height;

    /**
     * nweight and gweight are two separate weights, and no unit is recorded in this class.
     */
    private BigDecimal nweight;

    private BigDecimal gweight;

    /**
     * Like every BigDecimal field here, it is null when no value was supplied, so check it before
     * doing arithmetic.
     */
    private BigDecimal stanPallQty;

    public BigDecimal getLength() {
        return length;
    }

    public BigDecimal getWidth() {
        return width;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public BigDecimal getNweight() {
        return nweight;
    }

    public BigDecimal getGweight() {
        return gweight;
    }

    public BigDecimal getStanPallQty() {
        return stanPallQty;
    }
}
