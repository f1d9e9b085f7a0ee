/*
 * Adapter over the scanned container id strings, backed by the caller's mutable list, so a swipe
 * removes the entry from that list.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.adapter

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R

/**
 * Scanned container ids, numbered; a row can be swiped out.
 */
class ContainerIdRvAdapter(layoutResId: Int, data: MutableList<String>) :
    BaseItemDraggableAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        // The number comes from the row's position when it is bound, so rows still on screen keep
        // their old numbers after a swipe until they are rebound.
        helper.setText(R.id.tv_index, (helper.adapterPosition + 1).toString())
                .setText(R.id.container_id_tv, item)
    }
}
