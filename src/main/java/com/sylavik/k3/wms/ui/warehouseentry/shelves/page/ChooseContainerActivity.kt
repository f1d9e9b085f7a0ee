/*
 * Lets the user pick a container for a putaway order, either by typing it into the text field and
 * pressing Enter or by tapping a row in the container list passed in by the launching intent. Both
 * paths call scanContainer, which queries the server with the order number and the container id. A
 * response with at least one item opens ShelveConfirmActivity for a result. When that screen
 * returns OK with a container id, the matching row is dropped from the list. putAwayId and the
 * adapter are set in initData, and scanContainer and onActivityResult both rely on them.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.api.ServiceManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.ui.warehouseentry.shelves.adapter.ContainerAdapter
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.CheckPutawayIdOutParam
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ScanSjContainerRequest
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ScanSjContainerResponse
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.net.SubscriberWrapper
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_shelve_choose_container.*

class ChooseContainerActivity : BaseToolbarActivity() {
    // Read from the "sjNum" extra; it is sent with every container query and copied onto the
    // response before the confirm screen opens.
    private lateinit var putAwayId: String
    private lateinit var mCheckPutawayIdOutParam: CheckPutawayIdOutParam
    private lateinit var containerAdapter: ContainerAdapter
    override fun initView(savedInstanceState: Bundle?) {
        sj_container_et.requestFocus()
        // Only an Enter key-up starts a query, and checkInput's return value tells Android whether
        // that event was consumed.
        sj_container_et.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) {
                    return@OnKeyListener ViewUtils.checkInput(this, sj_container_et, R.string.container_no_hint) {
                        scanContainer(it)
                    }
                }
            }
            // Other keys, and Enter key-down, return false so the field still handles them.
            false
        })
    }

    /**
     * 扫描容器id,进行查询
     */
    private fun scanContainer(containerId: String) {
        // Both onSuccess and onError dismiss this dialog.
        showProgressDialog(R.string.in_progress)
        val request = ScanSjContainerRequest()
        request.putawayId = putAwayId
        request.containerId = containerId
        val baseRequest = BaseRequest<ScanSjContainerRequest>("AppRkPutGetContainer")
        baseRequest.data = request
        ServiceManager.getApiService().scanSjContainer(baseRequest).subscribe(SubscriberWrapper(object : ResponseCallback<ScanSjContainerResponse?>(this) {
            override fun onSuccess(response: ScanSjContainerResponse?) {
                dismissProgressDialog()
                // A null response, a null item list or an empty item list all show the generic
                // error; only a non-empty list moves on.
                if (response != null && response.putawayItemDtos != null && response.putawayItemDtos.size != 0) {
                    jumpToShelveConfirm(response, containerId)
                } else {
                    ToastUtils.showError(R.string.sys_error)
                }
            }

            // The base handling runs first, then the dialog is closed.
            override fun onError(apiException: com.zhou.framework.net.ApiException) {
                super.onError(apiException)
                dismissProgressDialog()
            }
        }))
    }

    override fun initData(savedInstanceState: Bundle?) {
        val bundle = intent.extras
        putAwayId = bundle.getString("sjNum")
        mCheckPutawayIdOutParam = bundle.getParcelable("CheckPutawayIdOutParam")
        containerAdapter = ContainerAdapter(mCheckPutawayIdOutParam.noPickContainerDtos)
        // A tapped row sends its containerId down the same query path as typed input.
        containerAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val containerId = containerAdapter.data[position].containerId
            scanContainer(containerId)
        })
        rcv.adapter = containerAdapter
    }

    /**
     * 跳转到上架确认界面
     */
    private fun jumpToShelveConfirm(scanSjContainerResponse: ScanSjContainerResponse, containerId: String?) {
        //将单号set进去
        scanSjContainerResponse.putawayId = putAwayId
        // The "shelves_c_id" key is the one onActivityResult reads back from the result.
        val bundle = Bundle()
        bundle.putSerializable("shelves_data", scanSjContainerResponse)
        bundle.putString("shelves_c_id", containerId)
        // The same request code is matched in onActivityResult.
        jumpActivityForResult(this, ShelveConfirmActivity::class.java, 0x47B, bundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0x47B && data != null) {
                val containerId = data.getStringExtra("shelves_c_id")
                // A missing or empty id leaves the list unchanged.
                if (TextUtils.isEmpty(containerId)) {
                    return
                }
                if (mCheckPutawayIdOutParam.noPickContainerDtos.size > 0) {
                    // Only the first matching row is removed before returning, so with [A, B, C]
                    // and B returned, position 1 goes and "[B]" plus the success text is shown.
                    mCheckPutawayIdOutParam.noPickContainerDtos.forEachIndexed { position, item ->
                        if (TextUtils.equals(containerId, item.containerId)) {
                            ToastUtils.showMessage("[" + containerId + "]" + getString(R.string.sj_success))
                            containerAdapter.remove(position)
                            return
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shelve_choose_container
    }
}
