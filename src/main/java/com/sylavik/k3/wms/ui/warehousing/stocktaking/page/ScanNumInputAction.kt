package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ViewIds
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.ViewUtils

class ScanNumInputAction(val activity: StockTaking2Activity): () -> Boolean {
    /**
     * Checks the material field, then hands its value to ScanNumConfirmAction.
     */
    override fun invoke(): Boolean =  activity.findViewById<NoAutoPopInputMethodEditText>(ViewIds.id.scan_num_et).let {
        ViewUtils.checkInput(activity, it, R.string.please_input, ScanNumConfirmAction(activity))
    }
}
