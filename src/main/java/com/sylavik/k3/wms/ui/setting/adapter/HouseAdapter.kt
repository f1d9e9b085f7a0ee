/*
 * Binds each HouseModel to an item_setting_house row, showing the house name and showing the
 * selection icon only when the house is selected.
 */
package com.sylavik.k3.wms.ui.setting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.model.HouseModel

class HouseAdapter(list: MutableList<HouseModel>?) :
        BaseQuickAdapter<HouseModel, BaseViewHolder>(R.layout.item_setting_house, list) {

    override fun convert(helper: BaseViewHolder, item: HouseModel) {
        convertHouse(helper, item)
    }

    /**
     * Both changes chain on one helper, and convert delegates here, so a subclass can reuse the
     * same row binding.
     */
    protected fun convertHouse(helper: BaseViewHolder, item: HouseModel) {
        helper.setText(R.id.tv_house_name, item.houseName)
                .setVisible(R.id.iv_select, item.isSelect)
    }
}
