/*
 * Renders each CreatePutAwayItem of the current container as one detail row, putting each field
 * after its localized label, and passes taps on the property view to the item-child click listener
 * that the owning screen registers on the adapter.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CreatePutAwayItem

/**
 * 显示当前容器详情的信息
 */
class CurrentContainerAdapter(list: List<CreatePutAwayItem>?) : BaseQuickAdapter<CreatePutAwayItem, BaseViewHolder>(R.layout.item_current_container_detail,list) {
    override fun convert(helper: BaseViewHolder, item: CreatePutAwayItem) {
        helper.setText(R.id.tv_materiel_name,mContext.getString(R.string.mate_name)+item.materialName)
            .setText(R.id.tv_item,mContext.getString(R.string.item)+item.poItem!!.toString())
            .setText(R.id.tv_materiel_id,mContext.getString(R.string.material_id)+item.materialId)
            .setText(R.id.tv_ext_materiel_id,mContext.getString(R.string.ext_mate_id)+item.extMaterialId)
            .setText(R.id.tv_stock_name,mContext.getString(R.string.stock_name)+item.stockName)
            .setText(R.id.tv_quality,mContext.getString(R.string.material_quality)+":"+item.materialQualityDesc)
            .setText(R.id.tv_state,mContext.getString(R.string.state_material)+":"+item.stateDesc)
            .setText(R.id.tv_scan_qty,mContext.getString(R.string.qty1)+item.scanQty.toString())
            .addOnClickListener(R.id.tv_property)
    }
}
