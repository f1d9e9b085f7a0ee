/*
 * Handles the save response: success closes the dialog, shows a confirmation and finishes the
 * activity, while an error leaves the activity open.
 */
package com.sylavik.k3.wms.ui.warehouseentry.mateinfo

import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.base.Void
import com.zhou.framework.interfaces.ProgressView
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.util.ToastUtils

class SaveMaterialCallback(progressView: ProgressView, private val activity: AddMaterialInfoActivity) : ResponseCallback<Void>(progressView) {

    override fun onSuccess(data: Void?) {
        activity.dismissProgressDialog()
        ToastUtils.showMessage(R.string.add_info_success)
        activity.finish()
    }

    override fun onError(error: ApiException) {
        // The base error handling runs first, then the dialog is closed so the user can try again.
        super.onError(error)
        activity.dismissProgressDialog()
    }
}
