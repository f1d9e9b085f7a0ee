/*
 * Handles a material scan response for StockTaking2Activity. It closes the progress dialog, keeps
 * the code from the scan field as scanMaterialNum, stores the response and hands it to
 * dealScanMaterialResponse.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.R.id as ViewId
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.PdScanPnResponse
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.interfaces.ProgressView

/**
 * 扫描物料
 */
class PdScanPnCallback(progressView: ProgressView, private val activity: StockTaking2Activity) : ResponseCallback<Any>(progressView) {

    override fun onSuccess(o: Any?) {
        val pdScanPnResponse = o as PdScanPnResponse
        activity.dismissProgressDialog()
        // The code is read from the field when the response arrives, not when the request was
        // sent.
        activity.scanMaterialNum = activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.scan_num_et).text.toString()
        activity.pdScanPnResponse = pdScanPnResponse
        activity.dealScanMaterialResponse(activity.pdScanPnResponse)
    }

    override fun onError(error: ApiException) {
        super.onError(error)
        activity.dismissProgressDialog()
    }
}
