/*
 * Runs after a material code is entered. It clears the quantity field, sets the factory, stock and
 * quality property first-selected flags to true and ifAskBatchPropertyData to false. It then
 * requests the material scan only once a place has been confirmed.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.R.id as ViewId
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.util.ToastUtils

/**
 * A material code entered in StockTaking2Activity or StockTakingActivity.
 */
class ScanNumConfirmAction(private val owner: BaseToolbarActivity): (String) -> Unit {

    /**
     * The entered code itself is unused; scanMaterialNum on the activity does the lookup.
     */
    override fun invoke(it: String) = if (owner is StockTakingActivity) invoke(it, owner) else invoke(it, owner as StockTaking2Activity)

    private fun invoke(it: String, activity: StockTaking2Activity) {
        activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.num_et).setText(null)
        activity.ifFactorySpFirstSelected=true
        activity.ifStockSpFirstSelected=true
        activity.ifQualityPropertySpFirstSelected=true
        activity.ifAskBatchPropertyData = false
        // placeTypeId stays null until ContainerTaskCallback succeeds, so a material cannot be
        // scanned before a container. This branch shows scan_container1 as a message, while the
        // StockTakingActivity branch shows it as an error.
        if (activity.placeTypeId == null) {
            ToastUtils.showMessage(R.string.scan_container1)
        } else {
            activity.scanMaterialNum()
        }
    }

    private fun invoke(p1: String, activity: StockTakingActivity) {
        activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.num_et).setText(null)
        activity.ifFactorySpFirstSelected = true
        activity.ifStockSpFirstSelected = true
        activity.ifQualityPropertySpFirstSelected = true
        activity.ifAskBatchPropertyData = false
        if (activity.placeTypeId == null) {
            ToastUtils.showError(R.string.scan_container1)
        } else {

            activity.scanMaterialNum()
        }
    }
}
