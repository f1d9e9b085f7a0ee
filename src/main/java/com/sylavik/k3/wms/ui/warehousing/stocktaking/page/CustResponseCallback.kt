/*
 * Passes a successful customer lookup, cast to GetCustResponse, to
 * StockTakingActivity.setCustData; errors get only the base ResponseCallback handling.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.GetCustResponse
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.interfaces.ProgressView

class CustResponseCallback(
    progressView: ProgressView,
    private val activity:StockTakingActivity
) : ResponseCallback<Any>(progressView) {

    override fun onSuccess(response: Any) {
        // A response of any other type throws ClassCastException here.
        response as GetCustResponse
        activity.setCustData(response)
    }

    override fun onError(e: ApiException) {
        super.onError(e)
    }

}
