package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ViewIds.ViewId
import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.util.ToastUtils
import com.zhou.framework.interfaces.ProgressView

class SubmitCallback(progressView: ProgressView, private val activity: StockTakingActivity) :
    ResponseCallback(progressView) {

    override fun onError(e: ApiException) {
        super.onError(e)
        activity.dismissProgressDialog()
    }

    /**
     * The response carries no data, only success. Focus then returns to the place field for the
     * next location or container scan.
     */
    override fun onSuccess(response: Any) {
        response as Void
        activity.dismissProgressDialog()
        ToastUtils.showSuccess(activity.resources.getString(R.string.submit_success))
        activity.afterSubmitSuccess()
        activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.place_type_et).requestFocus()
    }

}
