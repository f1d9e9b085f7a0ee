/*
 * Handles the enter key in the place field. It focuses that field and passes it to
 * ViewUtils.checkInput with a please_input prompt, returning checkInput's result. The owner's
 * runtime type decides the follow-up action. StockTaking2Activity gets PlaceTypeCheckAction, and
 * StockTakingActivity gets PlaceTypeConfirmAction.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.R.id as ViewId
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity

/**
 * Enter in the place field of StockTaking2Activity or StockTakingActivity.
 */
class PlaceTypeInputAction(private val owner: BaseToolbarActivity): () -> Boolean {

    /**
     * Owners other than StockTakingActivity are cast to StockTaking2Activity, so any other
     * activity type throws ClassCastException.
     */
    override fun invoke(): Boolean = if (owner is StockTakingActivity) invoke(owner) else invoke(owner as StockTaking2Activity)

    private fun invoke(activity: StockTaking2Activity): Boolean = activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.place_type_et).let {
        // Here it and the looked-up view are the same place field, found by the same id.
        activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.place_type_et).requestFocus()
        ViewUtils.checkInput(activity, it, R.string.please_input, PlaceTypeCheckAction(activity))
    }

    /**
     * Focuses the place field first, then ViewUtils.checkInput prompts for it and hands the text
     * to PlaceTypeConfirmAction.
     */
    private fun invoke(activity: StockTakingActivity): Boolean {
        activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.place_type_et).requestFocus()
        return ViewUtils.checkInput(
            activity,
            activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.place_type_et),
            R.string.please_input,
            PlaceTypeConfirmAction(activity)
        )
    }
}
