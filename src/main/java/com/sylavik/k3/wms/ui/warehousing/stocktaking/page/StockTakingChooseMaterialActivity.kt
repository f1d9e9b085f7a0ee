/*
 * Shows the material list held by StockTakingSingleton in a vertical RecyclerView and lets the
 * user pick one entry. initView sets up the layout manager, and initData binds the list through
 * StockTakingChooseMaterialAdapter. A tap stores the chosen item back in the singleton, returns
 * RESULT_OK and closes the screen. No result Intent is attached, so the choice reaches the caller
 * only through the singleton.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.R.id as ViewId
import com.sylavik.k3.wms.ui.warehousing.stocktaking.adapter.StockTakingChooseMaterialAdapter
import com.sylavik.k3.wms.ui.warehousing.stocktaking.singleton.StockTakingSingleton
import com.zhou.framework.baseui.BaseToolbarActivity

class StockTakingChooseMaterialActivity : BaseToolbarActivity(), BaseQuickAdapter.OnItemClickListener {
    override fun initView(savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        val rv = findViewById<RecyclerView>(ViewId.rv_chooseMaterial)
        rv.layoutManager = layoutManager
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_stock_taking_choose_material
    }

    override fun initData(savedInstanceState: Bundle?) {
        //1.创建适配器，进行适配
        val list = StockTakingSingleton.getInstance().getMaterialDtos()
        val adapter = StockTakingChooseMaterialAdapter(R.layout.item_stock_taking_choose_material_rv, list)
        val rv = findViewById<RecyclerView>(ViewId.rv_chooseMaterial)
        rv.adapter = adapter
        adapter.onItemClickListener = this
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val stockTakingSingleton = StockTakingSingleton.getInstance()
        val pdScanPnDtoList = stockTakingSingleton.getMaterialDtos()
        // The item at the tapped position becomes the singleton's chosen material before the
        // result is set.
        stockTakingSingleton.setChooseMaterial(pdScanPnDtoList[position])
        setResult(Activity.RESULT_OK)
        finish()
    }


}
