/*
 * Runs a batch review screen: the intent supplies a BatchReviewInfo and a pick order id, the
 * operator scans a do id that selects one order in doList, then scans material barcodes that are
 * looked up on the server and counted against that order's items. doIndex and custId, set by
 * validateDoId, are read by scanMaterial, handleMaterials, addScanQty and getDoItems, and
 * scanMaterial checks the do id again before each lookup. Each accepted scan raises an item's
 * scanQty and the progress bar. When progress equals max, submitBatch sends the pick order id, and
 * success closes the screen. Two nested callbacks receive the server replies and dismiss the
 * progress dialog.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview

import android.os.Bundle
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.daimajia.numberprogressbar.NumberProgressBar
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.api.ServiceManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.model.BatchReviewInfo
import com.sylavik.k3.wms.model.BatchReviewOutItemDto
import com.sylavik.k3.wms.model.BatchReviewRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielResponse
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.net.SubscriberWrapper
import com.zhou.framework.util.ToastUtils
import com.zhou.framework.interfaces.ProgressView
import java.math.BigDecimal

/**
 * 批量复核确认：扫描出库单号与物料，扫描完成后提交
 */
class ConfirmItemActivity : BaseToolbarActivity() {

    override fun getLayoutId() = R.layout.activity_batch_ss_or_mu

    private lateinit var batchInfo: BatchReviewInfo
    /**
     * Read from the extras in initData; it is the only value submitBatch sends.
     */
    private var pickOrderId = ""
    /**
     * Filled from the matched order by validateDoId, which scanMaterial runs first, so each lookup
     * carries the customer of the order in the do id field.
     */
    private var custId = ""
    /** The order of the do id scanned last (the first before any scan): its items are counted, matched and shown. */
    private var doIndex = 0

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Button>(R.id.bt_confirm).setOnClickListener {
            // Safe to tap at any time, because submitBatch refuses to send until progress equals
            // max.
            submitBatch()
        }
        findViewById<Button>(R.id.bt_detail).setOnClickListener {
            jumpActivity(this, SsOrMuDetailActivity::class.java, Bundle().apply {
                // The detail screen gets the scanned order's item list rather than the whole
                // BatchReviewInfo, under the same key.
                putSerializable("batchReviewData", this@ConfirmItemActivity.getDoItems())
            })
        }
        findViewById<NoAutoPopInputMethodEditText>(R.id.et_do_id).let {
            // Input in the do id field goes through ViewUtils.checkInput with the do_id_hint
            // message and then to validateDoId, which switches the current order.
            ViewUtils.bindInputBehavior(it, true) { ViewUtils.checkInput(this, it, R.string.do_id_hint) { doId -> validateDoId(doId) } }
        }
        findViewById<NoAutoPopInputMethodEditText>(R.id.scan_number_et).let {
            ViewUtils.bindInputBehavior(it, true) { ViewUtils.checkInput(this, it, R.string.please_scan_materiel, this::scanMaterial) }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The !! throws if the activity was started without extras, and the cast throws if
        // batchReviewData holds another type.
        intent.extras!!.let {
            batchInfo = it.getSerializable("batchReviewData") as BatchReviewInfo
            pickOrderId = it.getString("batchReviewDataId")
        }
        // Shows how many orders the batch holds, not how many have been scanned.
        findViewById<TextView>(R.id.tv_sum).text = getString(R.string.do_id_sum) + " : " + batchInfo.doList.size.toString()
        // Max is the first order's item quantities, each cut to Int and then summed. For example,
        // qty 2.5 and 3 gives 5. Scanning a do id sets it to that order's.
        findViewById<NumberProgressBar>(R.id.progressBar).max = batchInfo.doList[0].doItems.sumBy { it.qty.toInt() }
        findViewById<Spinner>(R.id.scan_type_sp).let { ViewUtils.initScanTypeSpinner(this, it) }
    }

    /**
     * Writes "label : count", for example "should check : 10".
     */
    private fun setCountLabel(view: TextView, label: Int, count: Int) {
        view.text = getString(label) + " : " + count
    }

    private fun scanMaterial(pn: String) {
        val doIdEt = findViewById<NoAutoPopInputMethodEditText>(R.id.et_do_id)
        if (ViewUtils.checkEmpty(doIdEt, R.string.do_id_hint)) {
            return
        }
        if (!validateDoId(doIdEt.text.toString())) {
            return
        }
        val request = ScanMaterielRequest()
        request.pn = pn
        // A null selection or an item that is not an EnumDto throws on this cast, so the error
        // toast is shown and no request is sent.
        try {
            request.scanType = (findViewById<Spinner>(R.id.scan_type_sp).selectedItem as EnumDto).id
        } catch (e: Exception) {
            ToastUtils.showError(R.string.fs_scan_type_error)
            return
        }
        request.custId = custId
        showProgressDialog(R.string.in_progress)
        // The reply goes to ScanMaterielCallback, which closes the dialog shown above on both
        // success and error.
        ServiceManager.getApiService().scanMateriel(BaseRequest("AppPnGetInfo", request))
                .subscribe(SubscriberWrapper(ScanMaterielCallback(this, this, this)))
    }

    /**
     * Resets max and progress from the matched order's items, with a null scanQty counted as 0.
     * For example, items with qty 4 and 6 and scanQty 3 and null give max 10 and progress 3.
     */
    private fun validateDoId(id: String): Boolean {
        // Any order in doList is accepted here, and its items become the ones counted and matched.
        val order = batchInfo.doList.firstOrNull { it.doId == id }
        if (order != null) {
            doIndex = batchInfo.doList.indexOf(order)
            findViewById<NumberProgressBar>(R.id.progressBar).max = getDoItems().sumBy { it.qty.toInt() }
            findViewById<NumberProgressBar>(R.id.progressBar).progress = getDoItems().sumBy { it.scanQty?.toInt() ?: 0 }
            findViewById<NoAutoPopInputMethodEditText>(R.id.scan_number_et).requestFocus()
            custId = order.custId
            return true
        }
        ToastUtils.showError(R.string.do_id_error)
        // On a miss, doIndex and custId keep their earlier values. Only the material field and
        // name are cleared, and focus goes back to the do id field.
        clearScanInput()
        findViewById<NoAutoPopInputMethodEditText>(R.id.et_do_id).requestFocus()
        return false
    }

    private fun clearScanInput() {
        findViewById<NoAutoPopInputMethodEditText>(R.id.scan_number_et).text = null
        findViewById<TextView>(R.id.materialName).text = null
    }

    class ScanMaterielCallback(
            private val progressView: ProgressView,
            view: ProgressView,
            private val activity: ConfirmItemActivity)
        : ResponseCallback<ScanMaterielResponse>(view) {
        /**
         * The dialog is dismissed first, so it closes even when no material is found.
         */
        override fun onSuccess(data: ScanMaterielResponse) {
            activity.dismissProgressDialog()
            if (data.materialDtos.isEmpty()) {
                ToastUtils.showError(R.string.not_find_mate)
            } else {
                activity.handleMaterials(data.materialDtos)
            }
        }

        override fun onError(error: ApiException) {
            // The base class handles the error first, then the dialog shown by scanMaterial is
            // closed.
            super.onError(error)
            activity.dismissProgressDialog()
        }
    }

    /**
     * 处理物料条码
     */
    private fun handleMaterials(materials: List<MaterialDto>) {
        // A single result is counted without filtering, and addScanQty rejects it if the scanned
        // order lacks that material.
        if (materials.size == 1) {
            addScanQty(materials[0])
            val scanNumberEt = findViewById<NoAutoPopInputMethodEditText>(R.id.scan_number_et)
            findViewById<Spinner>(R.id.scan_type_sp).let {
                ViewUtils.bindScanMaterial(this, it, materials[0], scanNumberEt)
            }
        } else {
            // For example, three results of which two have ids in the order lead to a dialog with
            // those two choices.
            val filterMaterial = materials.filter {
                val material = it
                // Keeps only materials whose id appears in the scanned order's items.
                getDoItems().firstOrNull { it.materialId == material.materialId } != null
            }
            when {
                filterMaterial.isEmpty() -> {
                    ToastUtils.showMessage(getString(R.string.batch_mate_error))
                }
                filterMaterial.size == 1 -> addScanQty(filterMaterial[0])
                else -> showMaterialDialog(filterMaterial)
            }
        }
    }

    /**
     * Each row shows the name and id through the select_mate format.
     * alwaysCallSingleChoiceCallback runs the callback as soon as a row is picked rather than on
     * OK, so each pick counts a scan at once.
     */
    private fun showMaterialDialog(materials: List<MaterialDto>) {
        MaterialDialog.Builder(this)
                .title(R.string.title_select_mate)
                .items(materials.map { getString(R.string.select_mate, it.materialName, it.materialId) })
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(-1, MaterialDialog.ListCallbackSingleChoice { _, _, index, _ ->
                    addScanQty(materials[index])
                    true
                })
                .positiveText(R.string.abs_ok)
                .show()
    }

    /**
     * Matches on materialId within the current order only. tv_qty shows the required qty cut to
     * Int.
     */
    private fun addScanQty(materialDto: MaterialDto) {
        val item = getDoItems().find { it.materialId == materialDto.materialId }
        if (item != null) {
            findViewById<TextView>(R.id.materialName).text = materialDto.materialName
            setCountLabel(findViewById<TextView>(R.id.tv_qty), R.string.fhdfh_should_check, item.qty.toInt())
            if (item.scanQty == null) {
                // A null scanQty becomes zero so that the comparison and the add below can run.
                item.scanQty = BigDecimal.ZERO
            }
            // The < operator uses BigDecimal.compareTo, so 5.0 and 5 count as equal and end the
            // scanning for that item.
            if (item.scanQty < item.qty) {
                ToastUtils.showMessage(R.string.merge_place_scan)
                // One scan adds a transRatio, but no more than qty still needs. For example, qty 10,
                // already scanned 8 and ratio 5 adds 2 and leaves 10.
                val added = materialDto.transRatio.min(item.qty.subtract(item.scanQty))
                item.scanQty = item.scanQty.add(added)
                // The bar moves by the added amount cut to Int, so an add of 2.5 moves it by 2
                // while scanQty grows by 2.5.
                findViewById<NumberProgressBar>(R.id.progressBar).progress += added.toInt()
                setCountLabel(findViewById<TextView>(R.id.tv_qty_2), R.string.fhdfh_already_check, item.scanQty.toInt())
            } else {
                ToastUtils.showMessage(getString(R.string.pick_add_hint))
            }
        } else {
            ToastUtils.showMessage(getString(R.string.batch_mate_error))
        }
        // This check runs after every path, including rejected scans, and it submits on its own
        // once the current order's bar is full.
        if (findViewById<NumberProgressBar>(R.id.progressBar).progress == findViewById<NumberProgressBar>(R.id.progressBar).max) {
            submitBatch()
        }
    }

    /**
     * Reads the order at doIndex, so the result follows the last do id that validateDoId accepted.
     */
    private fun getDoItems(): ArrayList<BatchReviewOutItemDto> {
        return batchInfo.doList[doIndex].doItems
    }

    private fun submitBatch() {
        // Only the current order's bar is checked, and the request carries pickOrderId without any
        // per-item counts.
        if (findViewById<NumberProgressBar>(R.id.progressBar).max != findViewById<NumberProgressBar>(R.id.progressBar).progress) {
            ToastUtils.showMessage(getString(R.string.batch_submit_hint))
            return
        }
        showProgressDialog(R.string.loading)
        ServiceManager.getApiService().submitBatchReview(BaseRequest("AppCkConfirmBatch", BatchReviewRequest(pickOrderId)))
                .subscribe(SubscriberWrapper(ConfirmBatchCallback(this, this, this)))
    }

    class ConfirmBatchCallback(
            private val progressView: ProgressView,
            view: ProgressView,
            private val activity: ConfirmItemActivity)
        : ResponseCallback<Void>(view) {
        override fun onSuccess(data: Void) {
            activity.dismissProgressDialog()
            // Finishing closes the screen only after the server confirms. On error the screen
            // stays open for another try.
            ToastUtils.showMessage(R.string.check_success)
            activity.finish()
        }

        override fun onError(error: ApiException) {
            super.onError(error)
            activity.dismissProgressDialog()
        }
    }
}
