package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.ViewIds.ViewId
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.ContainerTaskResponse
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.interfaces.ProgressView

class ContainerTaskCallback(progressView: ProgressView, val activity: StockTakingActivity) : ResponseCallback(progressView) {

    override fun onError(e: ApiException) {
        super.onError(e)
        activity.dismissProgressDialog()
    }

    override fun onSuccess(response: Any) {
        response as ContainerTaskResponse
        activity.dismissProgressDialog()
        // The field is read when the response arrives, so any edit made while the request ran is
        // what gets stored.
        val placeType = activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.place_type_et).text.toString()

        activity.placeTypeId = placeType
        activity.containerTaskResponse = response
        // Moves focus so the next scan fills the material field.
        activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.scan_num_et).requestFocus()
    }

}
