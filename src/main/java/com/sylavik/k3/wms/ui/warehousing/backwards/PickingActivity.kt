/*
 * Runs the picking step of a rollback task, one task item at a time, from a list that snaps to one
 * item per page. initView reads the task request from the intent and loads its items, keeping only
 * those with taskStatus "create". A container scan selects an item by scrolling to it, and each
 * material scan adds to that item's count. Confirm sends the item to the server once the count
 * reaches its qty. The current item is never stored: it is always the fully visible page of the
 * RecyclerView, and tv_num, the progress bar and modify_btn hold the running count for it.
 */
package com.sylavik.k3.wms.ui.warehousing.backwards

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.text.InputType
import android.text.TextUtils
import android.widget.Spinner
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daimajia.numberprogressbar.NumberProgressBar
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.api.ServiceManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.model.ConfirmbackTaskItem
import com.sylavik.k3.wms.model.RollbackTaskDetailRequest
import com.sylavik.k3.wms.model.RollbackTaskDetailResponse
import com.sylavik.k3.wms.model.WmToItemAndRollbackItem
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielResponse
import com.sylavik.k3.wms.ui.warehousing.backwards.adapter.PickAdapter
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.net.SubscriberWrapper
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_picking.*
import java.math.BigDecimal

class PickingActivity : BaseToolbarActivity() {
    /**
     * Holds only the "create" items from the last detail load; every index used by currentItem,
     * the container match and the row clicks points into its data.
     */
    private val adapter: PickAdapter by lazy {
        PickAdapter()
    }

    private lateinit var rollbackInfo: RollbackTaskDetailRequest

    override fun initView(savedInstanceState: Bundle?) {
        // The non-null assertion and the cast throw if the activity is started without a
        // RollbackTaskDetailRequest extra under this key.
        rollbackInfo = intent.extras!!.getSerializable("RollbackTaskDetailRequest") as RollbackTaskDetailRequest
        // Loading is asynchronous, so the adapter stays empty until the response arrives; the
        // container handler checks for that case.
        loadRollbackDetail(rollbackInfo)

        val scanTypeSpinner: Spinner = findViewById(R.id.sp_scan_type)
        ViewUtils.initScanTypeSpinner(this, scanTypeSpinner)

        val et_s_container: NoAutoPopInputMethodEditText = findViewById(R.id.et_s_container)
        // Each rejection path returns true, and only a matched container returns false.
        ViewUtils.bindInputBehavior(et_s_container) {
            // Scans made before any items have loaded are ignored, and focus stays on the
            // container field.
            if (ViewUtils.isDataEmpty(adapter)) {
                findViewById<NoAutoPopInputMethodEditText>(R.id.et_s_container).requestFocus()
                return@bindInputBehavior true
            }
            if (ViewUtils.checkEmpty(et_s_container, R.string.storage_container_hint)) {
                return@bindInputBehavior true
            }
            // the scanned container must belong to one of the task items
            val isTaskContainer = adapter.data.any { it.getsContainerId() == ViewUtils.getInputText(et_s_container) }

            if (!isTaskContainer) {
                et_s_container.setText(null)
                ToastUtils.showError(R.string.storage_container_right)
                return@bindInputBehavior true
            }

            // matchData cannot be empty because the any() check passed; if several items share a
            // container, the first one in list order is chosen.
            val matchData = adapter.data.filter { it.getsContainerId() == ViewUtils.getInputText(et_s_container) }
            val index = adapter.data.indexOf(matchData[0])
            // Sets the target for this item; confirmRollback refuses to send until progress
            // reaches this max.
            findViewById<NumberProgressBar>(R.id.progressBar).max = adapter.data[index].qty

            // Scrolling makes the matched item current, because currentItem reads the first
            // completely visible position.
            findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(index)
            return@bindInputBehavior false
        }

        val et_scan_mate: NoAutoPopInputMethodEditText = findViewById(R.id.et_scan_mate)
        ViewUtils.bindInputBehavior(et_scan_mate, true, {
            ViewUtils.checkInput(this, et_scan_mate, R.string.mate_empty, {
                // A material scan needs the container field filled and equal to the current item's
                // container, so paging away after a container scan blocks further material scans
                // until the container is scanned again.
                if (ViewUtils.checkEmpty(findViewById<NoAutoPopInputMethodEditText>(R.id.et_s_container),
                                R.string.storage_container_hint)) {
                    findViewById<NoAutoPopInputMethodEditText>(R.id.et_s_container).requestFocus()
                    return@checkInput
                }

                if (!TextUtils.equals(ViewUtils.getInputText(findViewById<NoAutoPopInputMethodEditText>(R.id.et_s_container)),
                                currentItem().getsContainerId())) {
                    ToastUtils.showError(R.string.storage_container_right)
                    findViewById<NoAutoPopInputMethodEditText>(R.id.et_s_container).requestFocus()
                    return@checkInput
                }
                scanMaterial(it)
            })
        })
    }

    /**
     * Builds a lookup from the scanned code, the scan type chosen in the spinner and the current
     * item's customer, then sends it as "AppPnGetInfo".
     */
    private fun scanMaterial(pn: String) {
        val request = ScanMaterielRequest()
        request.pn = pn

        try {
            // If there is no selection or the selection is not an EnumDto, the cast throws and the
            // scan stops with an error before any request is made.
            request.scanType = (findViewById<Spinner>(R.id.sp_scan_type).selectedItem as EnumDto).id
        } catch (e: Exception) {
            ToastUtils.showError(R.string.fs_scan_type_error)
            return
        }

        request.custId = currentItem().getsCustId()

        // Both callbacks below dismiss this dialog, so it closes whether the call succeeds or
        // fails.
        showProgressDialog(R.string.in_progress)
        ServiceManager.getApiService().scanMateriel(BaseRequest("AppPnGetInfo", request))
                .subscribe(SubscriberWrapper(object : ResponseCallback<ScanMaterielResponse>(this) {
                    override fun onSuccess(response: ScanMaterielResponse) {
                        dismissProgressDialog()
                        if (response.materialDtos.isEmpty()) {
                            ToastUtils.showError(R.string.not_find_mate)
                            return
                        }
                        handleMaterials(response.materialDtos)
                    }

                    override fun onError(e: ApiException) {
                        super.onError(e)
                        dismissProgressDialog()
                    }
                }))

    }

    private fun handleMaterials(materialDtos: List<MaterialDto>) {
        // Only a single match updates the count; a result with two or more materials leaves the
        // count unchanged.
        if (materialDtos.size == 1) {
            pickMaterial(materialDtos[0])
        }
    }

    private fun pickMaterial(material: MaterialDto) {
        val item = currentItem()
        if (material.materialId != item.getsMaterialId()) {
            ToastUtils.showMessage(getString(R.string.pick_match_hint, item.getsMaterialId()))
            return
        }
        // The new count adds one scan's transRatio to the count already shown. For example,
        // transRatio 6 and a shown 12 give 18, which is refused if the item's qty is 15.
        // toInt() drops any fraction before the comparison.
        val pickNum = material.transRatio.add(BigDecimal(findViewById<TextView>(R.id.tv_num).text.toString()))
        if (pickNum.toInt() > item.qty) {
            ToastUtils.showError(R.string.pick_biggest)
            return
        }
        // Items with a nonzero tagType go to checkTagConfig and hide the manual edit button, and
        // their count is not changed here. For tagType 0 items, the scan updates tv_num and the
        // progress bar and shows modify_btn.
        if (item.tagType != 0) {
            checkTagConfig(material, item)
            ViewUtils.setVisible(findViewById(R.id.modify_btn), false)
        } else {
            ViewUtils.setVisible(findViewById(R.id.modify_btn), true)
            findViewById<NumberProgressBar>(R.id.progressBar).let {
                it.progress = pickNum.toInt()
            }
            findViewById<TextView>(R.id.tv_num).text = "${pickNum.toInt()}"
        }

    }

    private fun checkTagConfig(materialDto: MaterialDto, currentItem: WmToItemAndRollbackItem) {
        val list = materialDto.tagConfigDtos
        if (list.isEmpty()) {
            return
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        // Snapping keeps one item fully visible, and itemPosition relies on that to find the
        // current item.
        PagerSnapHelper().attachToRecyclerView(recycler_view)

        recycler_view.adapter = adapter

        bt_confirm.setOnClickListener { confirmRollback() }
        bt_next.setOnClickListener {
            // Matches updateNextButton, which shows the button only when there is more than one
            // item.
            if (adapter.data.size <= 1) {
                return@setOnClickListener
            }
            nextItem()
        }
        adapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_property) {
                adapter.data[position].let {
                    ViewUtils.showBatchProperty(this, it.getsCustId(), it.getsMaterialId(), it.wmBatchPropertyId)
                }
            }
        }

        modify_btn.setOnClickListener { showNumDialog() }
    }

    private fun confirmRollback() {
        // The checks run in order: container, then material field, then quantity. Each failure
        // stops the confirm and sends no request.
        if (ViewUtils.checkEmpty(findViewById<NoAutoPopInputMethodEditText>(R.id.et_s_container), R.string.storage_container_hint)) {
            findViewById<NoAutoPopInputMethodEditText>(R.id.et_s_container).requestFocus()
            return
        }
        if (ViewUtils.checkEmpty(findViewById<NoAutoPopInputMethodEditText>(R.id.et_scan_mate), R.string.mate_empty)) {
            findViewById<NoAutoPopInputMethodEditText>(R.id.et_scan_mate).requestFocus()
            return
        }
        // pickMaterial and the number dialog both keep progress at or below max, so this passes
        // only when the count equals the item's qty. For example, max 15 with progress 12 is
        // refused.
        if (findViewById<NumberProgressBar>(R.id.progressBar).progress < findViewById<NumberProgressBar>(R.id.progressBar).max
        ) {
            ToastUtils.showError(R.string.num_min_pick)
            return
        }
        showProgressDialog(R.string.in_progress)
        val item = currentItem()
        val request = ConfirmbackTaskItem()
        // The item's own id is sent as taskItemId and its toItemId as toItemId, for the
        // "AppZkConfirmCurrentPoRollbackTaskItem" call.
        request.taskItemId = item.id
        request.toItemId = item.toItemId

        ServiceManager.getApiService().confirmBackTask(BaseRequest("AppZkConfirmCurrentPoRollbackTaskItem", request))
                .subscribe(SubscriberWrapper(object : ResponseCallback<com.sylavik.k3.wms.base.Void>(this) {
                    override fun onSuccess(response: com.sylavik.k3.wms.base.Void) {
                        dismissProgressDialog()
                        ToastUtils.showMessage(R.string.success)
                        // After one item is confirmed, the activity closes.
                        finish()
                    }

                    override fun onError(e: ApiException) {
                        super.onError(e)
                        dismissProgressDialog()
                    }
                }))
    }

    /**
     * Lets the user type a quantity that replaces the count instead of adding to it. With max 15,
     * an input of 20 is refused, and an input of 10 sets the progress to 10 and tv_num to "10".
     * The dialog accepts only numbers and does not allow empty input.
     */
    private fun showNumDialog() {
        MaterialDialog.Builder(this)
                .title(R.string.num_hint)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(getString(R.string.num_hint), "", false, { dialog, input ->
                    val num = input.toString().toInt()
                    if (num > findViewById<NumberProgressBar>(R.id.progressBar).max) {
                        ToastUtils.showError(R.string.num_max_hint)
                        return@input
                    }
                    findViewById<NumberProgressBar>(R.id.progressBar).progress = num
                    findViewById<TextView>(R.id.tv_num).text = input.toString()
                })
                .show()
    }

    private fun loadRollbackDetail(request: RollbackTaskDetailRequest) {

        showProgressDialog(R.string.in_progress)

        ServiceManager.getApiService().getRollbackTaskDetail(BaseRequest("AppZkGetRollbackTaskDetail", request))
                .subscribe(SubscriberWrapper(object : ResponseCallback<RollbackTaskDetailResponse>(this) {
                    override fun onSuccess(response: RollbackTaskDetailResponse) {
                        dismissProgressDialog()

                        // If no items remain after filtering, the activity shows a message and
                        // closes, so the rest of the screen always has at least one item.
                        adapter.setNewData(response.itemList.filter { it.taskStatus == "create" })

                        if (ViewUtils.isDataEmpty(adapter)) {
                            ToastUtils.showMessage(getString(R.string.area_empty))
                            finish()
                            return
                        }

                        updateNextButton()
                        // After loading, focus goes to the container field because a container
                        // must be scanned before any material.
                        findViewById<NoAutoPopInputMethodEditText>(R.id.et_s_container).requestFocus()
                    }

                    override fun onError(e: ApiException) {
                        super.onError(e)
                        dismissProgressDialog()
                    }
                }))
    }

    private fun updateNextButton() {
        ViewUtils.setVisible(bt_next, adapter.data.size > 1)
    }

    /**
     * Scan, pick and confirm all read the current item here, so whatever page is fully visible at
     * that moment is the item they act on.
     */
    private fun currentItem(): WmToItemAndRollbackItem = adapter.data[itemPosition()]

    private fun nextItem() {
        val maxIndex = adapter.data.size - 1
        var index = itemPosition()
        val recycler_view: RecyclerView = findViewById(R.id.recycler_view)
        // wraps around to the first item after the last one
        val nextIndex =
                if (index < maxIndex) index.inc()
                else 0

        recycler_view.scrollToPosition(nextIndex)
        // Clears the previous item's container, material and count so none of them carries over to
        // the next page.
        resetInputs()
    }

    /**
     * Returns the adapter position of the first completely visible row, which is the page the snap
     * helper settled on.
     */
    private fun itemPosition(): Int =
            (findViewById<RecyclerView>(R.id.recycler_view).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

    private fun resetInputs() {
        // Resets the count to 0 and hides modify_btn. The progress bar max is left as it is until
        // the next container scan sets it.
        findViewById<NoAutoPopInputMethodEditText>(R.id.et_s_container).setText(null)
        findViewById<NoAutoPopInputMethodEditText>(R.id.et_scan_mate).setText(null)
        findViewById<TextView>(R.id.tv_num).text = "0"
        findViewById<NumberProgressBar>(R.id.progressBar).progress = 0
        ViewUtils.setVisible(modify_btn, false)
    }

    override fun getLayoutId(): Int = R.layout.activity_picking
}
