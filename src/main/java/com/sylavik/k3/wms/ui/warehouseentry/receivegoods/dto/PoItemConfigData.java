/*
 * Ties a tag configuration to one PO line through poId, poItemId and poItem, all of them
 * read-only.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import com.sylavik.k3.wms.ui.warehousing.move.dto.TagConfigDto;
import java.util.List;

/**
 * Receiving configuration of a PO line: the tag columns each received unit needs (none: no tags).
 */
public class PoItemConfigData {
    private String poId;
    private Long poItemId;
    private String poItem;
    /**
     * The list can be null as well as empty, so check for both before iterating.
     */
    private List<TagConfigDto> tagRkDatas;

    public String getPoId() {
        return poId;
    }

    public Long getPoItemId() {
        return poItemId;
    }

    public String getPoItem() {
        return poItem;
    }

    public List<TagConfigDto> getTagRkDatas() {
        return tagRkDatas;
    }
}
