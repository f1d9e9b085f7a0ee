package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ViewIds.ViewId
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.ViewUtils

internal class PlaceTypeInputAction(
    private val activity: StockTakingActivity
) : () -> Boolean {
    /**
     * Focuses the place field first, then ViewUtils.handleInput prompts for it and hands the text
     * to PlaceTypeConfirmAction.
     */
    override fun invoke(): Boolean {
        activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.place_type_et).requestFocus()
        return ViewUtils.handleInput(
            activity,
            activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.place_type_et),
            R.string.please_input,
            PlaceTypeConfirmAction(activity)
        )
    }
}
