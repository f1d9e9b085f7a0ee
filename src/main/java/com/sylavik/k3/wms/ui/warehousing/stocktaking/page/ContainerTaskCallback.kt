/*
 * Handles the container task response for either stocktaking screen. onSuccess picks a private
 * handler by the owner's runtime type. Both handlers cast the result to ContainerTaskResponse and
 * close the progress dialog. They then record the place field text as placeTypeId, store the
 * response on the activity and move focus to the material scan field for the next scan. onError
 * closes the dialog after the base handling.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.R.id as ViewId
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.ContainerTaskResponse
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.interfaces.ProgressView

/**
 * 获取容器上的任务信息 (for StockTaking2Activity and StockTakingActivity)
 */
class ContainerTaskCallback(progressView: ProgressView, private val owner: BaseToolbarActivity) : ResponseCallback<Any>(progressView) {

    /**
     * Any owner that is not a StockTakingActivity is cast to StockTaking2Activity, so another
     * activity type throws ClassCastException; for StockTakingActivity a null result throws at the
     * !!.
     */
    override fun onSuccess(o: Any?) = if (owner is StockTakingActivity) onSuccess(o!!, owner) else onSuccess(o, owner as StockTaking2Activity)

    private fun onSuccess(o: Any?, activity: StockTaking2Activity) {
        val containerTaskResponse = o as ContainerTaskResponse
        activity.dismissProgressDialog()
        // placeTypeId is set only after a successful container lookup, and ScanNumConfirmAction
        // refuses a material scan while it is still null.
        activity.placeTypeId = activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.place_type_et).text.toString()
        activity.containerTaskResponse = containerTaskResponse
        activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.scan_num_et).requestFocus()
    }

    override fun onError(error: ApiException) {
        super.onError(error)
        owner.dismissProgressDialog()
    }

    private fun onSuccess(response: Any, activity: StockTakingActivity) {
        response as ContainerTaskResponse
        activity.dismissProgressDialog()
        activity.placeTypeId = activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.place_type_et).text.toString()
        activity.containerTaskResponse = response
        activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.scan_num_et).requestFocus()
    }
}
