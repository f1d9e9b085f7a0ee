package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.widget.Spinner
import com.sylavik.k3.wms.ViewIds
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.interfaces.ProgressView

/**
 * 扫码方式
 */
class ScanTypeCallback(progressView: ProgressView, private val activity: StockTaking2Activity) : ResponseCallback(progressView) {

    /**
     * On success this only fills the scan type spinner from the enum list. This class closes the
     * progress dialog only in the failure path.
     */
    override fun onSuccess(o: Any?) {
        val enumResponse = o as EnumResponse
        val enumDtoList = enumResponse.enumDtoList
        val scanTypeSp = activity.findViewById<Spinner>(ViewIds.id.scan_type_sp)
        ViewUtils.fillSpinner(scanTypeSp,enumDtoList)
    }

    override fun onFailure(error: ApiException) {
        super.onFailure(error)
        activity.dismissProgressDialog()
    }
}
