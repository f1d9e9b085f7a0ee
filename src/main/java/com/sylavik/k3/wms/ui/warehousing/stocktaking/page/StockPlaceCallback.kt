/*
 * Fills the stock place spinner with the stockList of a GetStockResponse for either stocktaking
 * screen. onSuccess dispatches by owner type and casts owners other than StockTakingActivity to
 * StockTaking2Activity. onError keeps only the base ResponseCallback handling. The stock list goes
 * straight to ViewUtils.setSpinnerData, here under the local name enumDtoList.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.widget.Spinner
import com.sylavik.k3.wms.R.id as ViewId
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.GetStockResponse
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.interfaces.ProgressView

/**
 * 货主下库存地点 (for StockTaking2Activity and StockTakingActivity)
 */
class StockPlaceCallback(progressView: ProgressView, private val owner: BaseToolbarActivity) : ResponseCallback<Any>(progressView) {

    /**
     * For a StockTakingActivity owner a null result throws at the !! before the private handler's
     * cast runs.
     */
    override fun onSuccess(o: Any?) = if (owner is StockTakingActivity) onSuccess(o!!, owner) else onSuccess(o, owner as StockTaking2Activity)

    private fun onSuccess(o: Any?, activity: StockTaking2Activity) {
        val getStockResponse = o as GetStockResponse

        val stockPlaceSp = activity.findViewById<Spinner>(ViewId.stock_place_sp)
        val enumDtoList = getStockResponse.stockList
        ViewUtils.setSpinnerData(stockPlaceSp,enumDtoList)
    }

    override fun onError(error: ApiException) {
        super.onError(error)
    }

    /**
     * Fills the stock place spinner from stockList; any response other than GetStockResponse
     * throws on the cast.
     */
    private fun onSuccess(response: Any, activity: StockTakingActivity) {
        response as GetStockResponse
        ViewUtils.setSpinnerData(activity.findViewById<Spinner>(ViewId.stock_place_sp), response.stockList)
    }
}
