package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ViewIds.ViewId
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.util.ToastUtils

internal class ScanNumConfirmAction(
    private val activity: StockTakingActivity
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Clears the quantity and resets the first-selection flags before every scan; without a
        // scanned container it only warns.
        activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.num_et).setText(null as String?)
        activity.ifFactorySpFirstSelected = true
        activity.ifStockSpFirstSelected = true
        activity.ifQualityPropertySpFirstSelected = true
        activity.ifAskBatchPropertyData = false
        if (activity.placeTypeId == null) {
            ToastUtils.showWarning(R.string.scan_container1)
        } else {

            activity.scanMaterialNum()
        }
    }
}
