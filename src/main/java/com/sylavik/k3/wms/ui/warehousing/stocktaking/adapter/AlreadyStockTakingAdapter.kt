/*
 * Shows each counted line's material name, owner name and counted quantity. It extends the
 * draggable adapter so that ViewUtils.setOnSwipeDeleteListener can make its rows swipeable.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.adapter

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.WmIoSubtaskItemForInputDto

/**
 * 已盘点明细: material, owner and counted quantity of each line.
 */
class AlreadyStockTakingAdapter(layoutResId: Int, list: List<WmIoSubtaskItemForInputDto>) :
        BaseItemDraggableAdapter<WmIoSubtaskItemForInputDto, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, item: WmIoSubtaskItemForInputDto) {
        // A null ioqty gives null text, which the TextView shows as empty. Otherwise the value is
        // written exactly as held, so 1.50 stays 1.50.
        helper.setText(R.id.tv_material_name, item.materialName)
                .setText(R.id.tv_cust_name, item.custName)
                .setText(R.id.tv_ioqty, item.ioqty?.toPlainString())
    }
}
