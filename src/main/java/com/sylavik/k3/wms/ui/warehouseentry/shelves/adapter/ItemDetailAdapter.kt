/*
 * Renders each PutawayItemDto of a putaway task as an item_shelves_detail row of label-and-value
 * texts. convert passes every item to bindItemDetail. Taps on tv_property go to the adapter's
 * child click listener, which the owning screen sets.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.PutawayItemDto

class ItemDetailAdapter(data: MutableList<PutawayItemDto>) :
    BaseQuickAdapter<PutawayItemDto, BaseViewHolder>(R.layout.item_shelves_detail, data) {


    override fun convert(helper: BaseViewHolder, item: PutawayItemDto) {
        bindItemDetail(helper, item)
    }

    /**
     * Every field is shown as the localized label, a colon, then the value. addOnClickListener
     * registers tv_property as a clickable child, so its taps reach the item child click listener
     * instead of the row click.
     */
    protected fun bindItemDetail(helper: BaseViewHolder, item: PutawayItemDto) {
        helper.setText(R.id.tv_item, mContext.getString(R.string.sort_num) + ":" + item.item)
                .setText(R.id.tv_materialId, mContext.getString(R.string.materiel_id) + ":" + item.materialId)
                .setText(R.id.tv_material_name, mContext.getString(R.string.materiel_name) + ":" + item.materialName)
                .setText(R.id.tv_qty, mContext.getString(R.string.already_group_num) + ":" + item.qty)
                .setText(R.id.tv_stock, mContext.getString(R.string.stock) + ":" + item.stockName)
                .addOnClickListener(R.id.tv_property)
    }
}
