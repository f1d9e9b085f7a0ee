/*
 * Renders each batch property as a label and an edit box, and the typed text is written straight
 * back into the item's defaultValue. The list items themselves therefore hold the entered values,
 * and the rest of the receipt flow can read those values from them later.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.BaStorageBatchPropertyDetailDto
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.ViewUtils

/**
 * 物料批属性录入: one row per property (required ones marked *), its value typed in.
 */
class MatePropertyAdapter : BaseQuickAdapter<BaStorageBatchPropertyDetailDto, BaseViewHolder>(R.layout.item_mate_property, null) {

    override fun convert(helper: BaseViewHolder, item: BaStorageBatchPropertyDetailDto) {
        // A required property (primary true) gets a leading asterisk, so a property named "Lot" is
        // shown as "*Lot".
        helper.setText(R.id.tv_mate_property, if (item.primary) "*" + item.property else item.property)
        val valueEt: NoAutoPopInputMethodEditText = helper.getView(R.id.et_mate_property)
        ViewUtils.afterTextChanged(valueEt) { item.defaultValue = it }
        valueEt.setText(item.defaultValue)
    }
}
