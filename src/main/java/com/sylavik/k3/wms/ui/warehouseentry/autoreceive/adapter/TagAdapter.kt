/*
 * Shows scanned tag groups in a draggable list that starts with no data. Each row lists its tags
 * as "description: code" lines.
 */
package com.sylavik.k3.wms.ui.warehouseentry.autoreceive.adapter

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.model.ScannedListTagItem

/**
 * 已扫标签组: one row per received unit, its tags one per line.
 */
class TagAdapter : BaseItemDraggableAdapter<ScannedListTagItem, BaseViewHolder>(R.layout.item_scanned_tag, null) {

    override fun convert(helper: BaseViewHolder, item: ScannedListTagItem) {
        // For two tags the row text is "desc1: code1", then a line break, then "desc2: code2";
        // joinToString adds no trailing newline.
        helper.setText(R.id.tv_tags, item.items.joinToString("\n") { "${it.tagDesc}: ${it.tagCode}" })
    }
}
