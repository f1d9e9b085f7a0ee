package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ViewIds
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.utils.ToastUtils

class ScanNumConfirmAction(val activity: StockTaking2Activity): (String) -> Unit {
    override fun invoke(it: String) {
        // Clears the quantity and resets the per-material flags before every scan, so each
        // material starts from a fresh state.
        activity.findViewById<NoAutoPopInputMethodEditText>(ViewIds.id.num_et).setText(null)
        activity.ifFactorySpFirstSelected=true
        activity.ifStockSpFirstSelected=true
        activity.ifQualityPropertySpFirstSelected=true
        activity.ifAskBatchPropertyData = false
        // ContainerTaskCallback sets placeTypeId. Until then the user is asked to scan the
        // container first.
        if (activity.placeTypeId == null) {
            ToastUtils.showToast(R.string.scan_container1)
        } else {
            activity.scanMaterialNum()
        }
    }
}
