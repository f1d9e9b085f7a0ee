package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.text.TextUtils
import android.widget.TextView
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ViewIds
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.utils.ToastUtils

/**
 * 判断库位和容器信息是否一致
 */
class PlaceTypeCheckAction(val activity: StockTaking2Activity): (String) -> Unit {
    /**
     * When the warehouse and container numbers are equal, the place field must match the warehouse
     * number. Otherwise it must match the container number. Only a match fetches the container
     * task.
     */
    override fun invoke(it: String) {
        if(TextUtils.equals(activity.findViewById<TextView>(ViewIds.id.ware_num_tv).text.toString(),
                activity.findViewById<TextView>(ViewIds.id.container_num_tv).text.toString())){
            if(TextUtils.equals(activity.findViewById<TextView>(ViewIds.id.ware_num_tv).text.toString(),
                            activity.findViewById<NoAutoPopInputMethodEditText>(ViewIds.id.place_type_et).text.toString())){
                activity.getContainerTask()
            }else{
                ToastUtils.showToast(R.string.place_not_equal)
            }
        }
        // This is the opposite of the first condition, so exactly one of the two checks runs per
        // call.
        if(!TextUtils.equals(activity.findViewById<TextView>(ViewIds.id.ware_num_tv).text.toString(),
                        activity.findViewById<TextView>(ViewIds.id.container_num_tv).text.toString())){
            if(TextUtils.equals(activity.findViewById<TextView>(ViewIds.id.container_num_tv).text.toString(),
                            activity.findViewById<NoAutoPopInputMethodEditText>(ViewIds.id.place_type_et).text.toString())){
                activity.getContainerTask()
            }else{
                ToastUtils.showToast(R.string.container_id_not_equal)
            }
        }

    }
}
