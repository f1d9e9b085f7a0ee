/*
 * Carries an itoId, which is fixed, and the list of SubmitPickPlace entries, which is set at
 * construction and can be replaced. tags starts null, and getTags returns null until setTags is
 * called.
 */
package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.dbentity.SubmitPickPlace;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto;

import java.util.List;

/**
 * The one-step dump of a sheet: where each line was put (place, container, quantity) and the tags
 * recorded for its units.
 */
public class SubmitItoOnestep {
    private String itoId;
    private List<SubmitPickPlace> pickPlaceDtos;
    private List<TagActionDto> tags;

    public SubmitItoOnestep(String itoId, List<SubmitPickPlace> pickPlaceDtos) {
        this.itoId = itoId;
        this.pickPlaceDtos = pickPlaceDtos;
    }

    public void setPickPlaceDtos(List<SubmitPickPlace> pickPlaceDtos) {
        this.pickPlaceDtos = pickPlaceDtos;
    }

    public List<TagActionDto> getTags() {
        return tags;
    }

    public void setTags(List<TagActionDto> tags) {
        this.tags = tags;
    }
}
