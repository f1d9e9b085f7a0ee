package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ViewIds
import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.utils.ToastUtils
import com.zhou.framework.interfaces.ProgressView

/**
 * 盘点提交请求回调
 */
class SubmitCallback(progressView: ProgressView, private val activity: StockTaking2Activity) : ResponseCallback(progressView) {

    override fun onSuccess(o: Any?) {
        val void = o as Void
        activity.dismissProgressDialog()
        ToastUtils.showMessage(activity.getResources().getString(R.string.submit_success))
        // The post-submit reset runs before focus returns to the place field, so the next count
        // starts with a container scan.
        activity.afterSubmitSuccess()
        activity.findViewById<NoAutoPopInputMethodEditText>(ViewIds.id.place_type_et).requestFocus()
    }

    override fun onFailure(error: ApiException) {
        super.onFailure(error)
        activity.dismissProgressDialog()
    }
}
