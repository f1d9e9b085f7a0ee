/*
 * Lets the operator enter a putaway task number and resolves it to a container before opening the
 * shelving confirmation screen. Pressing Enter in the task number field sends an AppRkPutCheck
 * request, and the list of containers not yet picked that comes back decides the next step. With
 * one container, the screen at once sends AppRkPutGetContainer and passes the returned items to
 * ShelveConfirmActivity. With several, it hands the whole check result to ChooseContainerActivity.
 * Each request shows a progress dialog that both its success and error callbacks dismiss.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.R.id as ViewId
import com.sylavik.k3.wms.api.ServiceManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.CheckPutawayIdOutParam
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ScanSjContainerRequest
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ScanSjContainerResponse
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ScanSjNumRequest
import com.sylavik.k3.wms.ui.warehouseentry.shelves.page.ChooseContainerActivity
import com.sylavik.k3.wms.ui.warehouseentry.shelves.page.ShelveConfirmActivity
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.net.SubscriberWrapper
import com.zhou.framework.util.ToastUtils

class PutAwayIdShelveActivity : BaseToolbarActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_put_away_id_shelve
    }

    override fun initView(bundle: Bundle?) {
        // The key listener is called for both key down and key up; only Enter on key up starts the
        // check, so one press sends one request.
        findViewById<NoAutoPopInputMethodEditText>(ViewId.sj_num_et).setOnKeyListener(object : View.OnKeyListener{
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event!!.action == KeyEvent.ACTION_UP) {
                        val sjNumEt = findViewById<NoAutoPopInputMethodEditText>(ViewId.sj_num_et)
                        // Whatever checkInput returns becomes onKey's result, which tells the view
                        // whether Enter was consumed; checkPutawayId is passed in as the lambda to
                        // run with the entered text.
                        return ViewUtils.checkInput(this@PutAwayIdShelveActivity, sjNumEt, R.string.sj_task_num_hint){
                            checkPutawayId(it)
                        }
                    }
                }
                // Other keys, and Enter on key down, are left unconsumed so the edit text handles
                // them as usual.
                return false
            }
        })
    }

    private fun checkPutawayId(sjNum: String) {
        showProgressDialog(R.string.in_progress)
        val scanSjNumRequest = ScanSjNumRequest()
        scanSjNumRequest.setPutawayId(sjNum)
        val baseRequest = BaseRequest<ScanSjNumRequest>("AppRkPutCheck")
        baseRequest.data = scanSjNumRequest

        val observable = ServiceManager.getApiService().checkPutawayId(baseRequest)
        observable.subscribe(SubscriberWrapper(object : ResponseCallback<CheckPutawayIdOutParam>(this) {
            override fun onSuccess(data: CheckPutawayIdOutParam?) {
                dismissProgressDialog()
                // A null result, or one with no containers, ends here with no message, so the
                // operator stays on this screen.
                if (data == null || data.noPickContainerDtos.size == 0) {
                    return
                }
                ToastUtils.showMessage(R.string.sj_task_num_can_use)
                // For example, a task with exactly one container skips the chooser and queries the
                // container at index 0; a task with three containers opens ChooseContainerActivity
                // with all three.
                if (data.noPickContainerDtos.size == 1) {
                    queryPutawayContainer(sjNum, data.noPickContainerDtos[0].containerId)
                } else {//加一个页面，点击容器，进入下一个界面
                    jumpToChooseContainer(sjNum, data)
                }
            }

            // super.onError runs first so the base callback's error handling still happens, then
            // the dialog opened in checkPutawayId is closed.
            override fun onError(e: ApiException) {
                super.onError(e)
                dismissProgressDialog()
            }
        }))
    }

    private fun jumpToChooseContainer(sjNum: String, data: CheckPutawayIdOutParam) {
        val bundle = Bundle()
        bundle.putString("sjNum", sjNum)
        // The check result travels as a Parcelable under this key, next to the task number, so the
        // chooser can list the containers.
        bundle.putParcelable("CheckPutawayIdOutParam", data)
        jumpActivity(this,ChooseContainerActivity::class.java,bundle)
    }
    private fun queryPutawayContainer(putawayId: String, containerId: String) {
        showProgressDialog(R.string.in_progress)
        val scanSjContainerRequest = ScanSjContainerRequest()
        scanSjContainerRequest.containerId = containerId
        scanSjContainerRequest.putawayId = putawayId
        val baseRequest = BaseRequest<ScanSjContainerRequest>("AppRkPutGetContainer")
        baseRequest.data = scanSjContainerRequest

        val observable = ServiceManager.getApiService().scanSjContainer(baseRequest)
        observable.subscribe(SubscriberWrapper(object : ResponseCallback<ScanSjContainerResponse>(this) {
            override fun onSuccess(data: ScanSjContainerResponse?) {
                dismissProgressDialog()
                // A response with no items is shown as a system error rather than opening an empty
                // confirmation page.
                if (data == null || data.putawayItemDtos == null || data.putawayItemDtos.size == 0) {
                    ToastUtils.showError(R.string.sys_error)
                    return
                }
                // The task number is copied into the response so the confirm page receives it
                // inside the serialized object.
                data.putawayId = putawayId
                jumpToShelveConfirm(data, containerId)
            }

            // As in checkPutawayId, the base error handling runs before this request's progress
            // dialog is dismissed.
            override fun onError(e: ApiException) {
                super.onError(e)
                dismissProgressDialog()
            }
        }))
    }

    private fun jumpToShelveConfirm(data: ScanSjContainerResponse, containerId: String) {
        val bundle = Bundle()
        // The response is sent as a Serializable, and the container id goes separately under
        // shelves_c_id.
        bundle.putSerializable("shelves_data", data)
        bundle.putString("shelves_c_id", containerId)
        jumpActivity(this,ShelveConfirmActivity::class.java,bundle)
    }

    override fun initData(bundle: Bundle?) {

    }
}
