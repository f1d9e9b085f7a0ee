/*
 * Confirms the put-away of one scanned container. The scanned record and its container id come
 * from the launching intent and fill the header and the two input fields. Pressing Enter in the
 * location field or the container field checks that value with the server. The location result can
 * turn container entry on or off. The confirm button posts a single put-away line, and on success
 * hands the container id back to the caller with RESULT_OK and closes. initData and the confirm
 * call both need item and containerId to be set from the intent extras.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.api.ServiceManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.model.ConfirmPutawayRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareResponse
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ScanSjContainerResponse
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.SjConfirmRequest
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.SjConfirmResponse
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.net.SubscriberWrapper
import com.zhou.framework.util.ToastUtils
import com.zhou.framework.interfaces.ProgressView

class ShelveConfirmActivity : BaseToolbarActivity() {
    /**
     * Scanned record passed under "shelves_data". Its putawayId and placeId go into the confirm
     * request, and the whole record is forwarded to the detail screen.
     */
    lateinit var item: ScanSjContainerResponse
    /**
     * Container id passed under "shelves_c_id". It is shown in the header, sent as the second
     * field of the confirm line and returned to the caller under the same key.
     */
    lateinit var containerId: String;

    override fun initView(savedInstanceState: Bundle?) {
        // Focus starts on the location field, so the first scan lands there.
        findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).requestFocus()


        try {
            val bundle = intent.extras
            item = bundle.getSerializable("shelves_data") as ScanSjContainerResponse
            containerId = bundle.getString("shelves_c_id")
        } catch (e: Exception) {
        }

        // Enter in the location field checks a place; Enter in the container field checks a
        // container against the current location.
        findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).setOnKeyListener(WareEnterKeyListener(this))
        findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et).setOnKeyListener(ContainerEnterKeyListener(this))
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.receive_container_tv).setText(containerId)
        findViewById<TextView>(R.id.sum_num_tv).setText(item.sumQty.toString())


        // Both fields start with the values from the scanned record, and the operator may
        // overwrite them before confirming.
        findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).setText(item.placeId)
        findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et).setText(item.containerId)

        findViewById<Button>(R.id.materiel_detail_btn).setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("shelves_c_item", item)
            jumpActivity(this, ShelveItemDetailActivity::class.java, bundle)
        }


        findViewById<Button>(R.id.sure_btn).setOnClickListener(SureClickListener(this))
    }

    /**
     * Opens a progress dialog that CheckWareCallback closes on both success and error.
     */
    private fun checkWare(isPlace: Boolean, value: String) {
        showProgressDialog(R.string.in_progress)
        val dto = CheckWareRequest()
//        指定校验库位还是容器
        dto.type = if (isPlace) "place" else "container"
        // A place check sends only the value as placeId. A container check also sends the location
        // currently typed, so the container is checked against that location.
        if (isPlace) {
            dto.placeId = value
        } else {
            dto.placeId = findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).text.toString()
            dto.containerId = value
        }

        val request = BaseRequest("AppCheckPlaceContainer", dto)
        val observable = ServiceManager.getApiService().checkWare(request)
        observable.subscribe(SubscriberWrapper(CheckWareCallback(this, this, isPlace)))
    }

    /**
     * Always writes the container id returned by the server. When container management is on, the
     * field gets focus and its text is selected so the next scan replaces it. Otherwise the field
     * is disabled and keeps the server's value.
     */
    private fun updateContainerInput(containerManage: Boolean, containerId: String) {
        findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et).setText(containerId)
//        只有容器管理时才允许输入容器号
        if (containerManage) {
            findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et).requestFocus()
            selectAllText(findViewById(R.id.sj_container_et))
        }
        findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et).isEnabled = containerManage
    }


    private fun confirmPutaway(wareId: String, sjContainerId: String) {
        showProgressDialog(R.string.in_progress)
        val confirmRequest = ConfirmPutawayRequest()

        // The single line carries putawayId, the original container id, the suggested placeId,
        // then the location and container the operator entered.
        confirmRequest.containerList = listOf(SjConfirmRequest(item.putawayId, containerId, item.placeId, wareId, sjContainerId))

        val request = BaseRequest<ConfirmPutawayRequest>("AppRkConfirmPutawayByContainer")
        request.data = confirmRequest

        ServiceManager.getApiService().confirmPutaway(request).subscribe(SubscriberWrapper(ConfirmPutawayCallback(this, this)))

    }


    class CheckWareCallback(progressView: ProgressView, private val activity: ShelveConfirmActivity, private val isPlace: Boolean) :
            ResponseCallback<CheckWareResponse>(progressView) {
        override fun onSuccess(response: CheckWareResponse?) {
            activity.dismissProgressDialog()
            // A null response leaves both inputs unchanged.
            response?.let { activity.updateContainerInput(response.containerManage, response.containerId) }
        }

        override fun onError(e: ApiException) {
            super.onError(e)
            activity.dismissProgressDialog()
            // Only a failed place check moves focus back to the location field; a failed container
            // check leaves focus where it is.
            if (isPlace) {
                activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).requestFocus()

            }
        }
    }


    class SureClickListener(private val activity: ShelveConfirmActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // An empty location stops the confirm and shows the hint as the field's error.
            if (ViewUtils.checkEmpty(activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et), R.string.sj_ware_hint)) {
                activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).error = activity.resources.getString(R.string.sj_ware_hint)
                return
            }
            // The lambda given to checkInput sends the confirm with the current text of both
            // fields.
            if (ViewUtils.checkInput(activity, activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et), R.string.sj_container_hint) {
                        activity.confirmPutaway(activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).text.toString(),
                                activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et).text.toString())


                    }) {
                return
            }
        }
    }

    class WareEnterKeyListener(private val activity: ShelveConfirmActivity) : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
            // Only the ACTION_UP of Enter runs the check, so one key press makes one request.
            // Every other key or action returns false and is not consumed.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) {
                    return ViewUtils.checkInput(activity, activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et), R.string.sj_ware_hint) {
                        activity.checkWare(true, it)

                    }
                }
            }
            return false
        }

    }


    class ContainerEnterKeyListener(private val activity: ShelveConfirmActivity) : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) {
                    return !ViewUtils.checkInput(activity, activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et), R.string.sj_container_hint) {
                        // checkWare(false, ...) sends the location as placeId, so an empty
                        // location marks that field, focuses it and skips the request.
                        if (ViewUtils.checkEmpty(activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et), R.string.sj_ware_hint)) {
                            activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).error = activity.resources.getString(R.string.sj_ware_hint)
                            activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).requestFocus()
                            return@checkInput
                        }
                        activity.checkWare(false, it)
                    }
                }
            }
            return false
        }

    }

    class ConfirmPutawayCallback(progressView: ProgressView, private val activity: ShelveConfirmActivity) : ResponseCallback<SjConfirmResponse>(progressView) {

        /**
         * Shows the server message, returns containerId under "shelves_c_id" and closes this
         * screen.
         */
        override fun onSuccess(response: SjConfirmResponse) {
            activity.dismissProgressDialog()
            ToastUtils.showMessage(response.message)

            val intent = Intent()
            intent.putExtra("shelves_c_id", activity.containerId)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        override fun onError(e: ApiException) {
            // The dialog is closed after the base error handling, and the screen stays open so the
            // operator can retry.
            super.onError(e)
            activity.dismissProgressDialog()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_sj_confirm
    }

}
