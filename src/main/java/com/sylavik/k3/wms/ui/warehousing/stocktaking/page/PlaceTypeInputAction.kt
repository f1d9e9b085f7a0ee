package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ViewIds
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.ViewUtils

class PlaceTypeInputAction(val activity: StockTaking2Activity): () -> Boolean {
    /**
     * Focuses the place field, then passes it to ViewUtils.checkInput with PlaceTypeCheckAction as
     * the follow-up.
     */
    override fun invoke(): Boolean = activity.findViewById<NoAutoPopInputMethodEditText>(ViewIds.id.place_type_et).let {
        activity.findViewById<NoAutoPopInputMethodEditText>(ViewIds.id.place_type_et).requestFocus()
        ViewUtils.checkInput(activity, it, R.string.please_input, PlaceTypeCheckAction(activity))
    }
}
