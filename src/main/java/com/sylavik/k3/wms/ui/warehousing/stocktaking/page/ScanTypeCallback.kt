/*
 * Fills the scan type spinner from an EnumResponse's enumDtoList for either stocktaking screen,
 * choosing the branch by the owner's runtime type. The success branches only fill the spinner.
 * onError also closes the progress dialog after the base handling.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.widget.Spinner
import com.sylavik.k3.wms.R.id as ViewId
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.interfaces.ProgressView

/**
 * 扫码方式 (for StockTaking2Activity and StockTakingActivity)
 */
class ScanTypeCallback(progressView: ProgressView, private val owner: BaseToolbarActivity) : ResponseCallback<Any>(progressView) {

    /**
     * A null result throws at the !! when the owner is StockTakingActivity; any other owner is
     * cast to StockTaking2Activity.
     */
    override fun onSuccess(o: Any?) = if (owner is StockTakingActivity) onSuccess(o!!, owner) else onSuccess(o, owner as StockTaking2Activity)

    private fun onSuccess(o: Any?, activity: StockTaking2Activity) {
        // A result that is not an EnumResponse throws on this cast.
        val enumResponse = o as EnumResponse
        val enumDtoList = enumResponse.enumDtoList
        val scanTypeSp = activity.findViewById<Spinner>(ViewId.scan_type_sp)
        ViewUtils.setSpinnerData(scanTypeSp,enumDtoList)
    }

    override fun onError(error: ApiException) {
        super.onError(error)
        owner.dismissProgressDialog()
    }

    private fun onSuccess(response: Any, activity: StockTakingActivity) {
        response as EnumResponse
        ViewUtils.setSpinnerData(activity.findViewById<Spinner>(ViewId.scan_type_sp), response.enumDtoList)
    }
}
