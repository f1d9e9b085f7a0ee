/*
 * Handles the enter key in the material scan field. It passes scan_num_et to ViewUtils.checkInput
 * with a please_input prompt and ScanNumConfirmAction as the follow-up, returning checkInput's
 * result. Unlike PlaceTypeInputAction it does not request focus first.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.R.id as ViewId
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity

/**
 * Enter in the material field of StockTaking2Activity or StockTakingActivity.
 */
class ScanNumInputAction(private val owner: BaseToolbarActivity): () -> Boolean {

    /**
     * Owners other than StockTakingActivity are cast to StockTaking2Activity and throw if they are
     * another type.
     */
    override fun invoke(): Boolean = if (owner is StockTakingActivity) invoke(owner) else invoke(owner as StockTaking2Activity)

    private fun invoke(activity: StockTaking2Activity): Boolean =  activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.scan_num_et).let {
        ViewUtils.checkInput(activity, it, R.string.please_input, ScanNumConfirmAction(activity))
    }

    private fun invoke(activity: StockTakingActivity): Boolean {
        return ViewUtils.checkInput(
            activity, activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.scan_num_et),
            R.string.please_input,
            ScanNumConfirmAction(activity)
        )
    }
}
