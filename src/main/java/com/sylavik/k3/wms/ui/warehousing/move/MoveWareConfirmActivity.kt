/*
 * Shows the activity_move_ware_confirm layout and, once initData runs, sets up the scan type
 * spinner through ViewUtils.initScanTypeSpinner.
 */
package com.sylavik.k3.wms.ui.warehousing.move

import android.os.Bundle
import android.widget.Spinner
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.R.id as ViewId
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity

class MoveWareConfirmActivity : BaseToolbarActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_move_ware_confirm
    }

    override fun initView(bundle: Bundle?) {
        val extras = intent.extras
        if (extras != null) {
            extras.getString("factoryId")
        }
    }

    override fun initData(bundle: Bundle?) {
        val scanTypeSp = findViewById(ViewId.scan_type_sp) as Spinner
        ViewUtils.initScanTypeSpinner(this, scanTypeSp)
    }
}
