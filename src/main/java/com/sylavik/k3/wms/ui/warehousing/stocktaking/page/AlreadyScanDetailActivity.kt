/*
 * Shows the already-scanned subtask items that arrive in the intent extras under
 * submitWmIoSubtaskItems. All setup happens in initData. It reads the extras, gives the
 * RecyclerView a vertical LinearLayoutManager and wraps the list in an AlreadyStockTakingAdapter.
 * It then attaches an ItemTouchHelper built from the adapter's drag-and-swipe callback.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.helper.ItemTouchHelper
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ui.warehousing.stocktaking.adapter.AlreadyStockTakingAdapter
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.WmIoSubtaskItemForInputDto
import com.zhou.framework.baseui.BaseToolbarActivity
import kotlinx.android.synthetic.main.activity_detail_scan_already.*

/**
 *已扫描的详细信息
 */
class AlreadyScanDetailActivity : BaseToolbarActivity() {

    override fun getLayoutId(): Int = R.layout.activity_detail_scan_already

    override fun initView(savedInstanceState: Bundle?) {
    }



    override fun initData(savedInstanceState: Bundle?) {
        val bundle = intent.extras
        // Without extras nothing is set up, and the list stays empty.
        if (bundle != null) {
            val wmIoSubtaskItems = bundle.getSerializable("submitWmIoSubtaskItems")
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            rv.layoutManager = layoutManager
            // The unchecked cast assumes the serialized extra is a List of
            // WmIoSubtaskItemForInputDto; a missing extra fails this cast to a non-null List.
            val stockQueryAdapter = AlreadyStockTakingAdapter(R.layout.already_stock_taking_item, wmIoSubtaskItems as List<WmIoSubtaskItemForInputDto>)
            val callback = ItemDragAndSwipeCallback(stockQueryAdapter)
            val touchHelper = ItemTouchHelper(callback)
            touchHelper.attachToRecyclerView(rv)
            rv.adapter = stockQueryAdapter
        }
    }
}
