/*
 * Fills the quality property spinner from an EnumResponse's enumDtoList for either stocktaking
 * screen. onSuccess dispatches on the owner's runtime type. Both success branches close the
 * progress dialog before ViewUtils.setSpinnerData, and onError closes it after the base error
 * handling, so the dialog is dismissed whether the request succeeds or fails.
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
 * 质量属性 (for StockTaking2Activity and StockTakingActivity)
 */
class QualityPropertyCallback(progressView: ProgressView,private val owner: BaseToolbarActivity) : ResponseCallback<Any>(progressView) {

    /**
     * A StockTakingActivity owner throws on a null result at the !!; any other owner is cast to
     * StockTaking2Activity and throws if it is a different type.
     */
    override fun onSuccess(o: Any?) = if (owner is StockTakingActivity) onSuccess(o!!, owner) else onSuccess(o, owner as StockTaking2Activity)

    private fun onSuccess(o: Any?, activity: StockTaking2Activity) {
        val enumResponse = o as EnumResponse
        activity.dismissProgressDialog()
        val enumDtoList = enumResponse.enumDtoList
        val qualityPropertySp = activity.findViewById<Spinner>(ViewId.quality_property_sp)
        ViewUtils.setSpinnerData(qualityPropertySp,enumDtoList)
    }

    override fun onError(error: ApiException) {
        super.onError(error)
        owner.dismissProgressDialog()
    }

    private fun onSuccess(response: Any, activity: StockTakingActivity) {
        response as EnumResponse
        activity.dismissProgressDialog()
        ViewUtils.setSpinnerData(activity.findViewById<Spinner>(ViewId.quality_property_sp), response.enumDtoList)
    }
}
