/*
 * Screen where a place id is typed or scanned into place_et and sent to the server as a place
 * check when Enter is pressed. Only a successful check opens ScanContainerActivity, with the id
 * passed in the bundle under "placeId". A failed check stays on this screen and is handled by
 * ResponseCallback.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves

import android.os.Bundle
import android.view.KeyEvent
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.api.ServiceManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareResponse
import com.sylavik.k3.wms.ui.warehouseentry.shelves.page.ScanContainerActivity
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.net.SubscriberWrapper
import kotlinx.android.synthetic.main.activity_place_shelves.*

/**
 * 按库位上架: the place is scanned and checked, then its containers are scanned on ScanContainerActivity.
 */
class PlaceShelvesActivity : BaseToolbarActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_place_shelves
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The key is consumed only on Enter key-up when ViewUtils.checkInput returns true;
        // key-down and every other key go on to the EditText as usual.
        place_et.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP &&
                    ViewUtils.checkInput(this, place_et, R.string.sj_ware_hint) { checkPlace(it) }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    private fun checkPlace(placeId: String) {
        showProgressDialog(R.string.in_progress)
        val dto = CheckWareRequest()
        // The type field selects a place check; only placeId is filled for it.
        dto.type = "place"
        dto.placeId = placeId
        ServiceManager.getApiService().checkWare(BaseRequest("AppCheckPlaceContainer", dto))
                .subscribe(SubscriberWrapper(object : ResponseCallback<CheckWareResponse>(this) {
                    override fun onSuccess(data: CheckWareResponse?) {
                        val bundle = Bundle()
                        // ScanContainerActivity must read the place id under this same key.
                        bundle.putString("placeId", placeId)
                        jumpActivity(this@PlaceShelvesActivity, ScanContainerActivity::class.java, bundle)
                    }
                }))
    }
}
