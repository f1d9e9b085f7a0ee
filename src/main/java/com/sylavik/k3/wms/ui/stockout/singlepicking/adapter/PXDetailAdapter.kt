/*
 * Binds each material of a box to a grid row showing its name and transRatio.
 */
package com.sylavik.k3.wms.ui.stockout.singlepicking.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.model.PickMaterial

/**
 * 箱明细: the materials of a scanned box and how many of each it holds.
 */
class PXDetailAdapter(list: List<PickMaterial>?) : BaseQuickAdapter<PickMaterial, BaseViewHolder>(R.layout.item_grid_qty, list) {

    override fun convert(helper: BaseViewHolder, item: PickMaterial) {
        // transRatio goes through toPlainString, so a value like 1E+1 shows as 10.
        helper.setText(R.id.tv_name, item.materialName)
                .setText(R.id.tv_qty, item.transRatio.toPlainString())
    }
}
