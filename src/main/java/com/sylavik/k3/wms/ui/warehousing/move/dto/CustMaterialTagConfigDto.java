/*
 * Pairs one materialId with its TagConfigDto columns. It is read-only and Serializable, and either
 * value may be null when not filled.
 */
package com.sylavik.k3.wms.ui.warehousing.move.dto;

import java.io.Serializable;
import java.util.List;

/**
 * The tag-label columns configured for one material of an owner.
 */
public class CustMaterialTagConfigDto implements Serializable {
    private String materialId;
    private List<TagConfigDto> tagConfigDtos;

    public String getMaterialId() {
        return materialId;
    }

    public List<TagConfigDto> getTagConfigDtos() {
        return tagConfigDtos;
    }
}
