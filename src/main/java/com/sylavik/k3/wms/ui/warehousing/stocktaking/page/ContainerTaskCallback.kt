package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.ViewIds
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.ContainerTaskResponse
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.interfaces.ProgressView

/**
 * 获取容器上的任务信息
 */
class ContainerTaskCallback(progressView: ProgressView, private val activity: StockTaking2Activity) : ResponseCallback(progressView) {

    override fun onSuccess(o: Any?) {
        val containerTaskResponse = o as ContainerTaskResponse
        activity.dismissProgressDialog()
        // Sets placeTypeId from whatever the place field holds when the reply arrives.
        // ScanNumConfirmAction checks this value before scanning material.
        activity.placeTypeId = activity.findViewById<NoAutoPopInputMethodEditText>(ViewIds.id.place_type_et).text.toString()
        activity.containerTaskResponse = containerTaskResponse
        // Moves focus to the material field so the next scan lands there.
        activity.findViewById<NoAutoPopInputMethodEditText>(ViewIds.id.scan_num_et).requestFocus()
    }

    override fun onFailure(error: ApiException) {
        super.onFailure(error)
        activity.dismissProgressDialog()
    }
}
