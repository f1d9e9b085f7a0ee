/*
 * Runs a whole-pallet move: the operator scans a source container, then a target place and a
 * target container, and confirms. Enter on any of the three scan fields reaches onKey, which sends
 * the source scan to checkContainer and the target scans to checkWare. A successful checkContainer
 * shows the source place, SKU count and quantity, and records the container in checkedContainer.
 * It also copies the container into the target container field and moves focus to the target
 * place. The confirm button runs validateInputs, which needs all three fields filled and a source
 * container matching the last successful lookup before submitMove sends the move and resets the
 * screen.
 */
package com.sylavik.k3.wms.ui.warehousing.move

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.R.id as ViewId
import com.sylavik.k3.wms.api.ServiceManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareResponse
import com.sylavik.k3.wms.ui.warehousing.move.dto.CheckContainerRequest
import com.sylavik.k3.wms.ui.warehousing.move.dto.CheckContainerResponse
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveWareSubmitRequest
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveWareSubmitResponse
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.net.SubscriberWrapper
import com.zhou.framework.util.ToastUtils

/**
 * @describe 整托移库
 * */
class MovePalletActivity : BaseToolbarActivity(), View.OnKeyListener {

    /** The source container the shown source place belongs to, set by a successful lookup. */
    private var checkedContainer: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_all_plate_move
    }

    override fun initView(bundle: Bundle?) {
        val tvConfirm = findViewById(ViewId.bt_confirm) as Button
        // Tapping confirm only starts validation; submitMove is reached only when validateInputs
        // passes every check.
        tvConfirm.setOnClickListener { validateInputs() }
    }

    /**
     * Makes this activity the key listener of the three scan fields, so the Enter a scan ends with
     * reaches onKey; initData calls it once.
     */
    private fun bindKeyListeners() {
        val etScontainer = findViewById(ViewId.et_s_container) as NoAutoPopInputMethodEditText
        etScontainer.setOnKeyListener(this)
        val etTPlace = findViewById(ViewId.et_t_place) as NoAutoPopInputMethodEditText
        etTPlace.setOnKeyListener(this)
        val etTContainer = findViewById(ViewId.et_t_container) as NoAutoPopInputMethodEditText
        etTContainer.setOnKeyListener(this)
    }

    /**
     * Reacts only to Enter's ACTION_UP, so one key press starts one lookup instead of one on key
     * down and another on key up. Any other key or view returns false, leaving the event to the
     * field's own handling.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            // The source scan looks up the container; the target place and target container scans
            // share checkWare and differ only in isPlace.
            when (v.id) {
                R.id.et_s_container -> {
                    // The value ViewUtils.checkInput returns becomes onKey's result, so it decides
                    // whether this Enter counts as consumed.
                    return ViewUtils.checkInput(this,
                            findViewById(ViewId.et_s_container) as NoAutoPopInputMethodEditText,
                            R.string.source_container_hint) { s -> checkContainer(s) }
                }
                R.id.et_t_place -> {
                    return ViewUtils.checkInput(this,
                            findViewById(ViewId.et_t_place) as NoAutoPopInputMethodEditText,
                            R.string.goal_ware_hint) { s -> checkWare(s, true) }
                }
                R.id.et_t_container -> {
                    return ViewUtils.checkInput(this,
                            findViewById(ViewId.et_t_container) as NoAutoPopInputMethodEditText,
                            R.string.goal_container_hint) { s -> checkWare(s, false) }
                }
                else -> return false
            }
        }
        return false
    }

    /**
     * Looks up the scanned source container with the AppZkMoveGetContainerInfo request. The
     * progress dialog shown first is dismissed by whichever callback runs.
     */
    private fun checkContainer(containerId: String) {
        showProgressDialog(R.string.in_progress)
        val checkContainerRequest = CheckContainerRequest()
        checkContainerRequest.setContainerId(containerId)

        val request = BaseRequest<CheckContainerRequest>("AppZkMoveGetContainerInfo")
        request.setData(checkContainerRequest)
        ServiceManager.getApiService().checkContainer(request)
                .subscribe(SubscriberWrapper(object : ResponseCallback<CheckContainerResponse>(this) {
                    override fun onSuccess(obj: CheckContainerResponse?) {
                        val response = obj as CheckContainerResponse
                        dismissProgressDialog()
                        // Storing the looked-up id lets validateInputs refuse a source field that
                        // was edited after this lookup, even though the old place is still shown.
                        checkedContainer = containerId
                        val tvSPlace = findViewById(ViewId.tv_s_place) as TextView
                        tvSPlace.text = response.getPlaceId()
                        val tvSku = findViewById(ViewId.tv_sku) as TextView
                        // SKU count and quantity pass through toInt before display, so a value
                        // such as 12.0 shows as 12.
                        tvSku.text = response.getSkuCount().toInt().toString()
                        val tvNum = findViewById(ViewId.tv_num) as TextView
                        tvNum.text = response.getQty().toInt().toString()
                        val etTPlace = findViewById(ViewId.et_t_place) as NoAutoPopInputMethodEditText
                        etTPlace.requestFocus()
                        val etTContainer = findViewById(ViewId.et_t_container) as NoAutoPopInputMethodEditText
                        // Prefilling the target container with the source container means a move
                        // that keeps the pallet in its own container needs only a target place
                        // scan.
                        etTContainer.setText(containerId)
                    }

                    // Clearing the fields empties the shown source place, so validateInputs
                    // refuses to submit until another lookup succeeds, whatever checkedContainer
                    // still holds.
                    override fun onError(e: ApiException) {
                        super.onError(e)
                        dismissProgressDialog()
                        clearFields()
                        val etSContainer = findViewById(ViewId.et_s_container) as NoAutoPopInputMethodEditText
                        etSContainer.requestFocus()
                    }
                }))
    }

    /**
     * Empties the lookup results and both target fields but keeps the source container field;
     * submitMove's success path clears that field itself.
     */
    private fun clearFields() {
        val tvSPlace = findViewById(ViewId.tv_s_place) as TextView
        tvSPlace.text = null
        val tvSku = findViewById(ViewId.tv_sku) as TextView
        tvSku.text = null
        val tvNum = findViewById(ViewId.tv_num) as TextView
        tvNum.text = null
        val etTContainer = findViewById(ViewId.et_t_container) as NoAutoPopInputMethodEditText
        etTContainer.setText(null)
        val etTPlace = findViewById(ViewId.et_t_place) as NoAutoPopInputMethodEditText
        etTPlace.setText(null)
    }

    /**
     * Checks a target place when isPlace is true and a target container otherwise, using the
     * AppCheckPlaceContainer request. The type is "place" or "container", and only the matching id
     * is set.
     */
    private fun checkWare(id: String, isPlace: Boolean) {
        showProgressDialog(R.string.in_progress)
        val checkWareRequest = CheckWareRequest()
        checkWareRequest.setType(if (isPlace) "place" else "container")
        if (isPlace) {
            checkWareRequest.setPlaceId(id)
        } else {
            checkWareRequest.setContainerId(id)
        }

        val request = BaseRequest<CheckWareRequest>("AppCheckPlaceContainer")
        request.setData(checkWareRequest)
        ServiceManager.getApiService().checkWare(request)
                .subscribe(SubscriberWrapper(object : ResponseCallback<CheckWareResponse>(this) {
                    override fun onSuccess(response: CheckWareResponse?) {
                        dismissProgressDialog()
                        ToastUtils.showMessage(R.string.can_use)
                        if (response != null) {
                            val etTContainer = findViewById(ViewId.et_t_container) as NoAutoPopInputMethodEditText
                            // The target container field is enabled or disabled according to the
                            // response's container-manage flag.
                            etTContainer.setEnabled(response.getContainerManage())
                            // When that flag is false, the disabled field is also filled with the
                            // container id from the response, so the target container comes from
                            // the server rather than from a scan.
                            if (response.getContainerManage() != null && !response.getContainerManage()) {
                                (findViewById(ViewId.et_t_container) as NoAutoPopInputMethodEditText)
                                        .setText(response.getContainerId())
                            }
                        }
                    }

                    override fun onError(e: ApiException) {
                        super.onError(e)
                        dismissProgressDialog()
                        // Focus goes back to the field whose scan failed. In both cases the target
                        // container is then emptied, so a failed target place check also drops the
                        // container copied in by checkContainer.
                        if (isPlace) {
                            (findViewById(ViewId.et_t_place) as NoAutoPopInputMethodEditText).requestFocus()
                        } else {
                            val etTContainer = findViewById(ViewId.et_t_container) as NoAutoPopInputMethodEditText
                            etTContainer.requestFocus()
                        }
                        val etTContainer = findViewById(ViewId.et_t_container) as NoAutoPopInputMethodEditText
                        etTContainer.setText(null)
                    }
                }))
    }

    /**
     * Key listeners are bound here, after initView has already wired the confirm button.
     */
    override fun initData(bundle: Bundle?) {
        bindKeyListeners()
    }

    /**
     * Checks the source container, target place and target container in that order and stops at
     * the first one checkEmpty flags, putting an error on that field alone. For example, with
     * source and target place filled but no target container, only the target container field gets
     * marked.
     */
    private fun validateInputs() {
        if (ViewUtils.checkEmpty(findViewById(ViewId.et_s_container) as NoAutoPopInputMethodEditText, R.string.source_container_hint)) {
            val etSContainer = findViewById(ViewId.et_s_container) as NoAutoPopInputMethodEditText
            etSContainer.error = resources.getString(R.string.source_container_hint)
            return
        }
        if (ViewUtils.checkEmpty(findViewById(ViewId.et_t_place) as NoAutoPopInputMethodEditText, R.string.goal_ware_hint)) {
            val etTPlace = findViewById(ViewId.et_t_place) as NoAutoPopInputMethodEditText
            etTPlace.error = resources.getString(R.string.goal_ware_hint)
            return
        }
        if (ViewUtils.checkEmpty(findViewById(ViewId.et_t_container) as NoAutoPopInputMethodEditText, R.string.goal_container_hint)) {
            val etTContainer = findViewById(ViewId.et_t_container) as NoAutoPopInputMethodEditText
            etTContainer.error = resources.getString(R.string.goal_container_hint)
            return
        }
        // Only a successful checkContainer fills the source place, so a source container that was
        // typed but never looked up, or changed since its lookup, is refused here.
        val tvSPlace = findViewById(ViewId.tv_s_place) as TextView
        val etSContainer = findViewById(ViewId.et_s_container) as NoAutoPopInputMethodEditText
        if (tvSPlace.text.isNullOrBlank() || checkedContainer != etSContainer.text.toString()){
            ToastUtils.showError(R.string.please_s_container)
            return
        }
        submitMove()
    }

    /**
     * Builds the move from the three edit fields plus the source place shown by the last lookup,
     * then sends it as AppZkMoveAllSubmit.
     */
    private fun submitMove() {
        showProgressDialog(R.string.in_progress)
        val moveWareSubmitRequest = MoveWareSubmitRequest()

        val etSContainer = findViewById(ViewId.et_s_container) as NoAutoPopInputMethodEditText
        moveWareSubmitRequest.setsContainerId(etSContainer.text.toString())
        val tvSPlace = findViewById(ViewId.tv_s_place) as TextView
        moveWareSubmitRequest.setsPlaceId(tvSPlace.text.toString())
        val etTPlace = findViewById(ViewId.et_t_place) as NoAutoPopInputMethodEditText
        moveWareSubmitRequest.settPlaceId(etTPlace.text.toString())
        val etTContainer = findViewById(ViewId.et_t_container) as NoAutoPopInputMethodEditText
        moveWareSubmitRequest.settContainerId(etTContainer.text.toString())

        val request = BaseRequest<MoveWareSubmitRequest>("AppZkMoveAllSubmit")
        request.setData(moveWareSubmitRequest)
        ServiceManager.getApiService().submitMoveWare(request)
                .subscribe(SubscriberWrapper(object : ResponseCallback<MoveWareSubmitResponse>(this) {
                    override fun onSuccess(obj: MoveWareSubmitResponse?) {
                        val response = obj as MoveWareSubmitResponse
                        dismissProgressDialog()
                        // The success message is the submit_success text with the task id returned
                        // by the server appended.
                        ToastUtils.showMessage(resources.getString(R.string.submit_success) + response.getTaskId())
                        // clearFields leaves the source container alone, so it is emptied here and
                        // focused again, ready for the next pallet scan.
                        clearFields()
                        val etSContainer = findViewById(ViewId.et_s_container) as NoAutoPopInputMethodEditText
                        etSContainer.setText(null)
                        etSContainer.requestFocus()
                    }

                    // On failure every field keeps its value, so the operator can confirm again
                    // without rescanning.
                    override fun onError(e: ApiException) {
                        super.onError(e)
                        dismissProgressDialog()
                    }
                }))
    }
}
