/*
 * Passes a successful customer lookup, cast to GetCustResponse, to
 * StockTaking2Activity.setCustData; errors get only the base ResponseCallback handling.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.GetCustResponse
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.interfaces.ProgressView

class GetCustCallback(progressView: ProgressView, private val activity: StockTaking2Activity) : ResponseCallback<Any>(progressView) {
    override fun onSuccess(o: Any?) {
        // A null or differently typed result throws on this cast.
        val getCustResponse = o as GetCustResponse
        activity.setCustData(getCustResponse)
    }

    override fun onError(error: ApiException) {
        super.onError(error)
    }
}
