/*
 * Binds each place ID string of a draggable list to the tv_container_id text view of its item
 * layout. convert delegates to showPlaceId, which is protected so subclasses can call or reuse it.
 */
package com.sylavik.k3.wms.ui.warehousing.placemerge.adapter

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R

class SourcePlaceAdapter(layoutId: Int, data: MutableList<String>) : BaseItemDraggableAdapter<String, BaseViewHolder>(layoutId, data) {

    override fun convert(holder: BaseViewHolder, placeId: String) {
        showPlaceId(holder, placeId)
    }

    /**
     * 显示容器ID
     */
    protected fun showPlaceId(helper: BaseViewHolder, placeId: String) {
        helper.setText(R.id.tv_container_id, placeId)
    }
}
