package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ViewIds.ViewId
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.ViewUtils

internal class ScanNumInputAction(
    private val activity: StockTakingActivity
) : () -> Boolean {
    /**
     * Reads the material number field and passes confirmed input to ScanNumConfirmAction; focus is
     * not moved here.
     */
    override fun invoke(): Boolean {
        return ViewUtils.handleInput(
            activity, activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.scan_num_et),
            R.string.please_input,
            ScanNumConfirmAction(activity)
        )
    }
}
