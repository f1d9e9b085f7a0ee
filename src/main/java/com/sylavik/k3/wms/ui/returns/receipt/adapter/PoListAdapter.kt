/*
 * Each row's text is the item string itself, unchanged; the list passed to the constructor may be
 * null.
 */
package com.sylavik.k3.wms.ui.returns.receipt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R

/**
 * 采购单列表: the PO ids of a truck number, one per row.
 */
class PoListAdapter(list: List<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_po_list, list) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_po_id, item)
    }
}
