/*
 * Binds each NoPutawayContainer to a container_rv_item row as two label-and-value texts. convert
 * hands every item to bindContainer, which fills both views in one chained call.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.NoPutawayContainer

class ContainerAdapter(data: MutableList<NoPutawayContainer>) :
    BaseQuickAdapter<NoPutawayContainer, BaseViewHolder>(R.layout.container_rv_item, data) {


    override fun convert(helper: BaseViewHolder, item: NoPutawayContainer) {
        bindContainer(helper, item)
    }

    /**
     * The tv_index view gets the container id and container_id_tv gets the quantity, each prefixed
     * with a localized label and a colon.
     */
    protected fun bindContainer(helper: BaseViewHolder, item: NoPutawayContainer) {
        helper.setText(R.id.tv_index, mContext.getString(R.string.goods_detail_contain) + ":" + item.containerId)
                .setText(R.id.container_id_tv, mContext.getString(R.string.materiel_num) + ":" + item.qty)
    }
}
