/*
 * Binds each WmToItemAndRollbackItem to a row. tv_property is registered as a child click target,
 * so a tap on it reaches the adapter's item-child click listener with the row position, not the
 * item click listener.
 */
package com.sylavik.k3.wms.ui.warehousing.backwards.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.model.WmToItemAndRollbackItem

/**
 * Items of a rollback task, one page each: source container, material, quantity, and a tap on the
 * batch property.
 */
class PickAdapter : BaseQuickAdapter<WmToItemAndRollbackItem, BaseViewHolder>(R.layout.item_rollback_pick, null) {

    override fun convert(helper: BaseViewHolder, item: WmToItemAndRollbackItem) {
        helper.setText(R.id.tv_container, item.getsContainerId())
                .setText(R.id.tv_materiel, item.getsMaterialId())
                .setText(R.id.tv_qty, item.qty.toString())
                .addOnClickListener(R.id.tv_property)
    }
}
