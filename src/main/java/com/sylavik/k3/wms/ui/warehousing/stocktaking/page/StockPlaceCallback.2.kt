package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.widget.Spinner
import com.sylavik.k3.wms.ViewIds.ViewId
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.GetStockResponse
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.interfaces.ProgressView

class StockPlaceCallback(
    progressView: ProgressView,
    private val activity:StockTakingActivity
) : ResponseCallback(progressView) {

    /**
     * Fills the stock place spinner from enumDtoList; any response other than GetStockResponse
     * throws on the cast.
     */
    override fun onSuccess(response: Any) {
        response as GetStockResponse
        val speStockPlace = activity.findViewById<Spinner>(ViewId.stock_place_sp)
        ViewUtils.bindSpinner(speStockPlace, response.enumDtoList)
    }

    override fun onError(e: ApiException) {
        super.onError(e)
    }

}
