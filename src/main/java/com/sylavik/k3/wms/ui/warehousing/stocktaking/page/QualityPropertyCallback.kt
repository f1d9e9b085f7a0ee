package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.widget.Spinner
import com.sylavik.k3.wms.ViewIds
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.interfaces.ProgressView

/**
 * 质量属性
 */
class QualityPropertyCallback(progressView: ProgressView,private val activity: StockTaking2Activity) : ResponseCallback(progressView) {

    /**
     * Fills the quality property spinner from the server enum list. Every successful reply refills
     * it.
     */
    override fun onSuccess(o: Any?) {
        val enumResponse = o as EnumResponse
        // The dialog is closed on both success and failure, so the screen is never left blocked.
        activity.dismissProgressDialog()
        val enumDtoList = enumResponse.enumDtoList
        val qualityPropertySp = activity.findViewById<Spinner>(ViewIds.id.quality_property_sp)
        ViewUtils.fillSpinner(qualityPropertySp,enumDtoList)
    }

    override fun onFailure(error: ApiException) {
        super.onFailure(error)
        activity.dismissProgressDialog()
    }
}
