/*
 * Binds each BatchPropertyDto of the list to one row, showing its description beside its value as
 * a read-only name and value pair.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.model.BatchPropertyDto

/**
 * 批属性列表适配器: each row is a property's description and value.
 */
class BatchPropertyAdapter(layoutResId: Int, list: List<BatchPropertyDto>?) :
        BaseQuickAdapter<BatchPropertyDto, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, item: BatchPropertyDto) {
        // setText returns the holder, so both labels of the row are filled in one chained call.
        helper.setText(R.id.tv_property_name, item.fieldDescription)
                .setText(R.id.tv_property_value, item.fieldValue)
    }
}
