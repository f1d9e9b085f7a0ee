/*
 * Shows the put-away lines of the container record passed under "shelves_c_item", the key
 * ShelveConfirmActivity uses. Tapping a child view in a row opens that line's batch properties.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.page

import android.os.Bundle
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ui.warehouseentry.shelves.adapter.ItemDetailAdapter
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ScanSjContainerResponse
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import kotlinx.android.synthetic.main.activity_shelve_item_detail.*

class ShelveItemDetailActivity : BaseToolbarActivity() {
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {

        val item = intent.extras.getSerializable("shelves_c_item") as ScanSjContainerResponse

        var detailAdapter = ItemDetailAdapter(item.putawayItemDtos)
        // position indexes the adapter data built from putawayItemDtos. The batch property id is
        // passed on as a string, together with the line's customer and material ids.
        detailAdapter.setOnItemChildClickListener { _, view, position ->
            val putawayItem = detailAdapter.data.get(position)
            val custId = putawayItem.custId
            val materielId = putawayItem.materialId
            ViewUtils.showBatchProperty(this,custId,materielId,putawayItem.wmBatchPropertyId.toString())

        }
        recyclerView.adapter = detailAdapter
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_shelve_item_detail
    }
}
