package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.widget.Spinner
import com.sylavik.k3.wms.ViewIds
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.GetStockResponse
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.interfaces.ProgressView

class StockPlaceCallback(progressView: ProgressView, private val activity: StockTaking2Activity) : ResponseCallback(progressView) {

    /**
     * Fills the stock place spinner from the enum list in GetStockResponse. Neither path here
     * touches the progress dialog.
     */
    override fun onSuccess(o: Any?) {
        val getFactoryRepository = o as GetStockResponse

        val stockPlaceSp = activity.findViewById<Spinner>(ViewIds.id.stock_place_sp)
        val enumDtoList = getFactoryRepository.enumDtoList
        ViewUtils.fillSpinner(stockPlaceSp,enumDtoList)
    }

    override fun onFailure(error: ApiException) {
        super.onFailure(error)
    }
}
