/*
 * Binds each pick distribute detail to an item_grid_qty row that shows its grid id and its current
 * quantity.
 */
package com.sylavik.k3.wms.ui.stockout.twicesort.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.model.PickDistributeDetail

/**
 * 分拣明细: each grid and the amount to put into it now.
 */
class DistributionAdapter(list: List<PickDistributeDetail>?) : BaseQuickAdapter<PickDistributeDetail, BaseViewHolder>(R.layout.item_grid_qty, list) {

    override fun convert(helper: BaseViewHolder, item: PickDistributeDetail) {
        // toPlainString keeps the quantity free of exponent notation, so a value of 1E+2 is shown
        // as 100.
        helper.setText(R.id.tv_name, item.gridId)
                .setText(R.id.tv_qty, item.nowQty.toPlainString())
    }
}
