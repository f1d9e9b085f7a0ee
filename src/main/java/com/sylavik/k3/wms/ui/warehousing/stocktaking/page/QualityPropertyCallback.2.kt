package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.widget.Spinner
import com.sylavik.k3.wms.ViewIds.ViewId
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.interfaces.ProgressView

class QualityPropertyCallback(progressView: ProgressView, private val activity: StockTakingActivity) :
    ResponseCallback(progressView) {

    override fun onError(e: ApiException) {
        super.onError(e)
        activity.dismissProgressDialog()
    }

    /**
     * The cast throws if the response is not an EnumResponse; its enum list becomes the quality
     * property spinner's choices.
     */
    override fun onSuccess(response: Any) {
        response as EnumResponse
        activity.dismissProgressDialog()
        val selectedList = response.enumDtoList

        val speQualityPropertyEnum = activity.findViewById<Spinner>(ViewId.quality_property_sp)
        ViewUtils.bindSpinner(speQualityPropertyEnum, selectedList)
    }

}
