/*
 * Checks the entered place against the stocktaking screen before the container task is loaded.
 * When the warehouse number and container number labels show the same text, the place field must
 * equal the warehouse number; otherwise it must equal the container number. A match calls
 * getContainerTask and a mismatch shows an error toast.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.text.TextUtils
import android.widget.TextView
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.R.id as ViewId
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.util.ToastUtils

internal class PlaceTypeConfirmAction(
    private val activity: StockTakingActivity
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // All compared values are toString results, so this is a plain text comparison.
        if (TextUtils.equals(activity.findViewById<TextView>(ViewId.ware_num_tv).text.toString(),
                activity.findViewById<TextView>(ViewId.container_num_tv).text.toString())) {
            if (TextUtils.equals(activity.findViewById<TextView>(ViewId.ware_num_tv).text.toString(),
                    activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.place_type_et).text.toString())) {
                activity.getContainerTask()
            } else {
                ToastUtils.showError(R.string.place_not_equal)
            }
        }

        // This negates the first test, and the labels are read again here instead of reusing the
        // first result.
        if (!TextUtils.equals(activity.findViewById<TextView>(ViewId.ware_num_tv).text.toString(),
                activity.findViewById<TextView>(ViewId.container_num_tv).text.toString())) {
            // Example: warehouse label "W01" and container label "C07" differ, so the place field
            // must read "C07".
            if (TextUtils.equals(activity.findViewById<TextView>(ViewId.container_num_tv).text.toString(),
                    activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.place_type_et).text.toString())) {
                activity.getContainerTask()
            } else {
                ToastUtils.showError(R.string.container_id_not_equal)
            }
        }
    }
}
