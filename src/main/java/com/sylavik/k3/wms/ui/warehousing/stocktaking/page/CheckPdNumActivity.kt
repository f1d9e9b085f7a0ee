/*
 * First stocktaking screen. Pressing Enter in the count-number field checks that the field is not
 * blank, then sends the trimmed number in an AppZkIoCheckPdNum request. On success, the number and
 * the whole response are bundled and StockTakingActivity is opened with them. initData loads
 * nothing, so no request runs before the user presses Enter.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.os.Bundle
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.api.ServiceManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CheckPdNumRequest
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CheckPdNumResponse
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.net.SubscriberWrapper

/**
 * 盘点 步骤1: the count number is checked, then the count starts at its next open place.
 */
class CheckPdNumActivity : BaseToolbarActivity() {

    override fun getLayoutId(): Int = R.layout.activity_check_pd_num

    override fun initView(savedInstanceState: Bundle?) {
        val pdNumEt = findViewById<NoAutoPopInputMethodEditText>(R.id.pd_num_et)
        // consume is true, so Enter never reaches the field itself. checkInput calls checkPdNum
        // only for non-blank text.
        ViewUtils.bindInputBehavior(pdNumEt, true) {
            ViewUtils.checkInput(this, pdNumEt, R.string.pd_num_hint) { checkPdNum(it) }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    private fun checkPdNum(pdNum: String) {
        showProgressDialog(R.string.in_progress)
        val request = CheckPdNumRequest()
        request.pdNum = pdNum
        ServiceManager.getApiService().checkPdNum(BaseRequest("AppZkIoCheckPdNum", request))
                .subscribe(SubscriberWrapper(object : ResponseCallback<CheckPdNumResponse>(this) {
                    override fun onSuccess(response: CheckPdNumResponse) {
                        val bundle = Bundle()
                        // This is the pdNum passed in, so typing in the field while the request
                        // runs does not change what StockTakingActivity receives.
                        bundle.putString("pdNum", pdNum)
                        bundle.putSerializable("checkPdNumResponse", response)
                        jumpActivity(mContext, StockTakingActivity::class.java, bundle)
                    }
                }))
    }
}
