/*
 * Finishes a stocktaking submit for either screen. The result is cast to the nullable Void type,
 * and the progress dialog closes. Then a submit_success toast shows, the activity's
 * afterSubmitSuccess runs and focus returns to the place field for the next container. onError
 * closes the dialog after the base handling.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.R.id as ViewId
import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.util.ToastUtils
import com.zhou.framework.interfaces.ProgressView

/**
 * 盘点提交请求回调 (for StockTaking2Activity and StockTakingActivity)
 */
class SubmitCallback(progressView: ProgressView, private val owner: BaseToolbarActivity) : ResponseCallback<Any>(progressView) {

    /**
     * Unlike the other callbacks, neither branch uses !!, so a null result passes for both owner
     * types through the nullable Void cast.
     */
    override fun onSuccess(o: Any?) = if (owner is StockTakingActivity) onSuccess(o, owner) else onSuccess(o, owner as StockTaking2Activity)

    private fun onSuccess(o: Any?, activity: StockTaking2Activity) {
        o as Void?
        activity.dismissProgressDialog()
        ToastUtils.showMessage(activity.getResources().getString(R.string.submit_success))
        activity.afterSubmitSuccess()
        // Focus goes back to the place field because the next cycle starts with a container scan,
        // which sets placeTypeId again.
        activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.place_type_et).requestFocus()
    }

    override fun onError(error: ApiException) {
        super.onError(error)
        owner.dismissProgressDialog()
    }

    private fun onSuccess(response: Any?, activity: StockTakingActivity) {
        response as Void?
        activity.dismissProgressDialog()
        ToastUtils.showMessage(activity.resources.getString(R.string.submit_success))
        activity.afterSubmitSuccess()
        activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.place_type_et).requestFocus()
    }
}
