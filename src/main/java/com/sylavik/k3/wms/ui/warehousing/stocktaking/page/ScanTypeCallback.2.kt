package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.widget.Spinner
import com.sylavik.k3.wms.ViewIds.ViewId
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.interfaces.ProgressView

class ScanTypeCallback(progressView: ProgressView, private val activity: StockTakingActivity) :
    ResponseCallback(progressView) {

    override fun onError(e: ApiException) {
        super.onError(e)
        activity.dismissProgressDialog()
    }

    /**
     * Binds the scan type spinner from the returned enum list, the same EnumResponse shape that
     * feeds the quality property spinner.
     */
    override fun onSuccess(response: Any) {
        response as EnumResponse
        val selectedList = response.enumDtoList
        val scanType = activity.findViewById<Spinner>(ViewId.scan_type_sp)
        ViewUtils.bindSpinner(scanType, selectedList)
    }

}
