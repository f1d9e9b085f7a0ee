/*
 * Binds each AssignPlaceDto to one row of a list: place, container and quantity each appear after
 * a localized label, and the pick-type field chooses one of two area labels.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.AssignPlaceDto

/**
 * 合并组盘库位列表适配器
 */
class ConsultWareAdapter(list: List<AssignPlaceDto>?) : BaseQuickAdapter<AssignPlaceDto,
        BaseViewHolder>(R.layout.item_consult_ware, list) {

    override fun convert(helper: BaseViewHolder, item: AssignPlaceDto) {
        helper.setText(R.id.tv_place_id, mContext.getString(R.string.merge_place) + item.placeId)
            .setText(R.id.tv_contain_id, mContext.getString(R.string.storage_container2) + item.containerId)
            .setText(R.id.tv_zero, if (item.pickType == "1") R.string.pick_area_1 else R.string.pick_area_0)
            .setText(R.id.tv_use_stock, mContext.getString(R.string.a_qty) + item.qty)
    }


}
