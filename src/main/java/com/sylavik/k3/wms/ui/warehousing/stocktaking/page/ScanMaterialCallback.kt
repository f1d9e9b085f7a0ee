/*
 * Handles the material-scan reply for StockTakingActivity. Both outcomes close the activity's
 * progress dialog. On success the reply is cast to PdScanPnResponse and stored together with the
 * current text of scan_num_et, and then it is passed to dealScanMaterialResponse.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.R.id as ViewId
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.PdScanPnResponse
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.interfaces.ProgressView

class ScanMaterialCallback(
    progressView: ProgressView,
    private val activity:StockTakingActivity
) : ResponseCallback<Any>(progressView) {

    override fun onError(exception: ApiException) {
        super.onError(exception)
        activity.dismissProgressDialog()
    }

    override fun onSuccess(response: Any) {
        response as PdScanPnResponse
        activity.dismissProgressDialog()
        // The field is read when the reply arrives, not when the scan was sent.
        activity.scanMaterialNum = activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.scan_num_et).text.toString()
        activity.pdScanPnResponse = response
        activity.dealScanMaterialResponse(activity.pdScanPnResponse)
    }

}
