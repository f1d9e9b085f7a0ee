/*
 * Checks the entered place text against the warehouse and container labels and requests the
 * container task only on a match.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.text.TextUtils
import android.widget.TextView
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.R.id as ViewId
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.util.ToastUtils

/**
 * 判断库位和容器信息是否一致
 */
class PlaceTypeCheckAction(val activity: StockTaking2Activity): (String) -> Unit {
    /**
     * The passed text is ignored; the value is read back from place_type_et.
     */
    override fun invoke(it: String) {
        // If the two labels match, the input must equal the warehouse label. If they differ, it
        // must equal the container label. Example: warehouse A, container B and input B requests
        // the task, while input A shows container_id_not_equal. The two ifs are mutually
        // exclusive, so exactly one branch runs.
        if(TextUtils.equals(activity.findViewById<TextView>(ViewId.ware_num_tv).text.toString(),
                activity.findViewById<TextView>(ViewId.container_num_tv).text.toString())){
            if(TextUtils.equals(activity.findViewById<TextView>(ViewId.ware_num_tv).text.toString(),
                            activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.place_type_et).text.toString())){
                activity.getContainerTask()
            }else{
                ToastUtils.showMessage(R.string.place_not_equal)
            }
        }
        if(!TextUtils.equals(activity.findViewById<TextView>(ViewId.ware_num_tv).text.toString(),
                        activity.findViewById<TextView>(ViewId.container_num_tv).text.toString())){
            if(TextUtils.equals(activity.findViewById<TextView>(ViewId.container_num_tv).text.toString(),
                            activity.findViewById<NoAutoPopInputMethodEditText>(ViewId.place_type_et).text.toString())){
                activity.getContainerTask()
            }else{
                ToastUtils.showMessage(R.string.container_id_not_equal)
            }
        }

    }
}
