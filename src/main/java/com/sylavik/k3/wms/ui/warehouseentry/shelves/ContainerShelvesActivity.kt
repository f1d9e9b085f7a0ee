/*
 * Lets the user type or scan a container number and press Enter to look up its put-away task. The
 * entry goes to the server through the API service, and ScanCallback receives the reply and closes
 * the progress dialog. When the reply has a put-away id and at least one item, it opens
 * ShelveConfirmActivity with the reply and the container number. Any other reply produces an error
 * toast.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.api.ServiceManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ScanSjContainerRequest
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ScanSjContainerResponse
import com.sylavik.k3.wms.ui.warehouseentry.shelves.page.ShelveConfirmActivity
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.net.SubscriberWrapper
import com.zhou.framework.util.ToastUtils
import com.zhou.framework.interfaces.ProgressView
import kotlinx.android.synthetic.main.activity_container_shelves.*

/**
 * 输入介质上架作业
 */
class ContainerShelvesActivity : BaseToolbarActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_container_shelves
    }

    override fun initView(savedInstanceState: Bundle?) {
        inware_container_num_et.setOnKeyListener(ContainerKeyListener(this))
    }
    override fun initData(savedInstanceState: Bundle?) {
    }

    private class ContainerKeyListener (val activity: ContainerShelvesActivity) : View.OnKeyListener {
        override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Only the key-up half of Enter triggers, so one press sends one query.
                if (keyEvent.action == KeyEvent.ACTION_UP) {
                    // The entered text reaches queryContainer through this lambda, and the value
                    // that checkInput returns becomes the key handler's result.
                    return ViewUtils.checkInput(activity, activity.inware_container_num_et, R.string.container_no_hint) {
                        activity.queryContainer(it)
                    }
                }
            }
            // Returning false leaves every other key, and Enter's key-down, to the field's normal
            // handling.
            return false
        }
    }



    private fun queryContainer(containerId: String) {
        showProgressDialog(R.string.in_progress)
        val request = ScanSjContainerRequest()
        request.containerId = containerId
        val baseRequest = BaseRequest<ScanSjContainerRequest>("AppRkPutGetContainerByNoorder")
        baseRequest.data =  request
        // The activity serves both as the progress view and as the owner the callback reports to;
        // containerId travels with the callback so it can be passed to the confirm page.
        ServiceManager.getApiService().scanSjContainer(baseRequest).subscribe(SubscriberWrapper(ScanCallback(this, this, containerId)))
    }

    private fun openConfirmPage(response: ScanSjContainerResponse, containerId: String) {
        val bundle = Bundle()
        bundle.putSerializable("shelves_data",response)
        bundle.putString("shelves_c_id",containerId)
        jumpActivity(this, ShelveConfirmActivity::class.java, bundle)
    }

    class ScanCallback(progress: ProgressView?,
                       val activity: ContainerShelvesActivity,
                       private val containerId: String) : ResponseCallback<ScanSjContainerResponse>(progress) {
        override fun onError(error: ApiException) {
            super.onError(error)
            activity.dismissProgressDialog()
        }

        override fun onSuccess(response: ScanSjContainerResponse?) {
            activity.dismissProgressDialog()
            // A null reply, an empty putawayId, or a null or empty item list all fall through to
            // the sys_error toast.
            if (response != null && response.putawayId.isNotEmpty() && response.putawayItemDtos != null  && response.putawayItemDtos.size != 0 ) {
                activity.openConfirmPage(response, containerId)
                return
            }
            ToastUtils.showMessage(R.string.sys_error)
        }

    }
}
