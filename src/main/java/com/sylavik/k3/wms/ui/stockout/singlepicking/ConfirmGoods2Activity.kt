/*
 * Runs single-piece picking for the task held in SinglePickingSingleton: every item of
 * pickTask.taskItemInfo is listed, and the user either scans materials or acts on a row to raise
 * that item's picked quantity or to report it as short. pickItem and selectedPosition name the row
 * being worked on. A row tap, a row button or a scan that finds a matching row sets them, and the
 * quantity handlers change that item in place. Each item's allPickType holds its state: "0" fully
 * picked, "1" reported as an exception, "2" partly picked. After each change, allItemsPicked
 * decides whether the whole task is sent with submitPickTask. A successful submit either ends the
 * task or stores the next part of it in the singleton and finishes with RESULT_OK.
 */
package com.sylavik.k3.wms.ui.stockout.singlepicking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.api.ServiceManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.model.BatchPropertyInfoInParamDto
import com.sylavik.k3.wms.model.BatchPropertyInfoOutParamDto
import com.sylavik.k3.wms.model.GetPickTaskResponse
import com.sylavik.k3.wms.model.MaterialException
import com.sylavik.k3.wms.model.MaterialInfoList
import com.sylavik.k3.wms.model.PickItemDto
import com.sylavik.k3.wms.model.PickMaterial
import com.sylavik.k3.wms.model.SubmitPickRequset
import com.sylavik.k3.wms.ui.stockout.singlepicking.data.SinglePickingSingleton
import com.sylavik.k3.wms.ui.stockout.singlepicking.adapter.MaterialAdapter
import com.sylavik.k3.wms.ui.stockout.singlepicking.adapter.PickMaterialChoiceAdapter
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter.BatchPropertyAdapter
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.PackageLevelRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.PackageLevelResponse
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielRequest
import com.sylavik.k3.wms.util.SpUtils
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.net.SubscriberWrapper
import com.zhou.framework.util.ToastUtils
import java.math.BigDecimal

/**
 * Description: 单件拣货
 */
class ConfirmGoods2Activity : BaseToolbarActivity(), BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Request code for BatchSinglePickingActivity; onActivityResult applies the returned quantity
     * only when the result carries this code.
     */
    private val batchRequestCode = 1213

    /**
     * Enum type sent to AppEnumGetValues to fetch the stock-out reasons shown by
     * showStockOutReasonDialog.
     */
    private val exceptionEnumType = "pick_exception_type"
    /**
     * SpUtils key for the pick task number, read by both the exception report and the final
     * submit.
     */
    private val pickTaskNumKey = "PICK_TASK_NUM"
    /**
     * SpUtils key for the operator id, read with getLong when the task is submitted.
     */
    private val operatorIdKey = "OPERATORID"
    /**
     * Assigned only in loadTaskItems, which initData calls first, so every later handler can use
     * it.
     */
    private lateinit var materialAdapter: MaterialAdapter
    /**
     * The item being worked on, the same object as the entry in pickTask.taskItemInfo, so changes
     * to it are what the list shows and what submitPickTask sends; null means no row is selected,
     * and scans then search the list instead.
     */
    private var pickItem: PickItemDto? = null

    /**
     * Index of pickItem in taskItemInfo, used to refresh that row; collapsing a row clears
     * pickItem but leaves this value.
     */
    private var selectedPosition: Int? = null

    /**
     * Created from the first batch-property response and reused afterwards through setNewData.
     */
    var batchPropertyAdapter: BatchPropertyAdapter? = null


    override fun initView(savedInstanceState: Bundle?) {

        val linearLayoutManager = LinearLayoutManager(this)

        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        findViewById<RecyclerView>(R.id.rv_material).layoutManager = linearLayoutManager

        val scanTypeSp = findViewById<Spinner>(R.id.scan_type_sp)

        ViewUtils.initScanTypeSpinner(this, scanTypeSp)

        // The scan field starts with focus so the first scan lands in it.
        findViewById<NoAutoPopInputMethodEditText>(R.id.et_scan_material).requestFocus()
    }


    override fun initData(savedInstanceState: Bundle?) {
        // Loaded before the scan listener is bound, so materialAdapter exists before any scan
        // result arrives.
        loadTaskItems()
        val etScanMaterial = findViewById<NoAutoPopInputMethodEditText>(R.id.et_scan_material)
        // Each confirmed input reaches scanMaterial only through ViewUtils.checkInput, which is
        // given the please_input message for this field.
        ViewUtils.bindInputBehavior(etScanMaterial, true) {

            ViewUtils.checkInput(this, etScanMaterial, R.string.please_input) {
                scanMaterial()
            }
        }
    }

    /**
     * 加载拣货商品列表
     */
    private fun loadTaskItems() {
        // The list comes from the shared singleton; handlers below look items up by position in
        // this same taskItemInfo.
        val singleton = SinglePickingSingleton.getInstance()
        val pickTask = singleton.pickTask
        val taskItemInfo = pickTask.taskItemInfo
        for (pickItemDto in taskItemInfo) {
            // showType 0 is the collapsed row and 1 the expanded one, so every row starts
            // collapsed.
            pickItemDto.showType = 0
        }

        materialAdapter = MaterialAdapter(taskItemInfo)
        findViewById<RecyclerView>(R.id.rv_material).adapter = materialAdapter

        materialAdapter.setOnItemClickListener(this)
        materialAdapter.setOnItemChildClickListener(this)
    }

    /**
     * 摘要描述:列表项目点击
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        val singleton = SinglePickingSingleton.getInstance()

        val pickTask = singleton.pickTask

        val pickItemDto = pickTask.taskItemInfo[position]

        // Items already reported short ("1") can't be opened or changed again.
        if (TextUtils.equals(pickItemDto.allPickType, "1")) {//已异常盘
            ToastUtils.showMessage(R.string.material_submit_abnormal)
            return
        }

        // Toggles only this row; other rows keep their state, so several can be open while
        // pickItem follows the last one opened.
        pickItemDto.showType = if (pickItemDto.showType == 0) 1 else 0

        materialAdapter.notifyItemChanged(position)

        if (pickItemDto.showType == 1) {
            findViewById<NoAutoPopInputMethodEditText>(R.id.et_scan_material).setText(pickItemDto.materialId)

            // pickItem must be set before loadPackageLevels, which builds its request from
            // pickItem rather than from its parameter.
            pickItem = pickItemDto
            selectedPosition = position

            loadPackageLevels(pickItemDto, position)

            // Later scans are sent with the scan type at spinner position 1 while this row is
            // open.
            findViewById<Spinner>(R.id.scan_type_sp).setSelection(1)

            val custId = pickItem!!.custId
            val materialId = pickItem!!.materialId
            loadBatchProperties(custId, materialId, pickItem!!.sBatchPropertyId.toString())

        } else {
            // Clears the scan field, so openBatchPicking refuses to edit the quantity until a row
            // is opened again.
            findViewById<NoAutoPopInputMethodEditText>(R.id.et_scan_material).setText(null)
            // A collapsed row is no longer the selected one, so the next scan can pick its own row.
            if (pickItem === pickItemDto) pickItem = null
        }
    }

    /**
     * 摘要描述:列表item点击
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The row's buttons act on the row tapped, which becomes the selected one.
        pickItem = SinglePickingSingleton.getInstance().pickTask.taskItemInfo[position]
        // Any row button makes its row the current one, even if it is collapsed.
        selectedPosition = position

        when (view!!.id) {
            R.id.btn_all_pick -> {//全数拣货

                // compareTo ignores scale, so qty 10 and pickQty 10.00 count as equal and the
                // button is refused.
                if (pickItem!!.pickQty.compareTo(pickItem!!.qty) == 0) {//拣货数等于申请数不让全拣了
                    ToastUtils.showMessage(R.string.current_material_all_pick)
                    return
                }

                // Jumps straight to the requested amount, e.g. pickQty 4 of qty 10 becomes 10, and
                // the row is marked done and collapsed.
                pickItem!!.pickQty = pickItem!!.qty
                pickItem!!.allPickType = "0" //标记商品已拣完
                pickItem!!.showType = 0

                materialAdapter.notifyDataSetChanged()

                if (allItemsPicked()) {
                    submitPickTask()
                }
            }
            R.id.btn_stockout -> {//缺货
                // An item already fully picked can't be reported as short.
                if (pickItem!!.pickQty.compareTo(pickItem!!.qty) == 0) {
                    ToastUtils.showMessage(R.string.current_material_all_pick)
                    return
                }

                // Starts the chain fetch reasons, then reason dialog, then
                // submitMaterialException, which acts on pickItem.
                fetchStockOutReasons()
            }
            R.id.iv_modify_num -> {//修改数量
                // Needs the scan field to be non-empty; see openBatchPicking.
                openBatchPicking()
            }

        }


    }


    /**
     * Shows a progress dialog that is dismissed in both callbacks.
     */
    private fun loadPackageLevels(pickItemDto: PickItemDto, position: Int) {
        showProgressDialog(R.string.in_progress)

        val request = PackageLevelRequest()

        request.custId = pickItem!!.custId
        request.materialId = pickItem!!.materialId

        val baseRequest = BaseRequest<PackageLevelRequest>("GetPackagesByCustMaterialId")

        baseRequest.data = request

        ServiceManager.getApiService().getPackageLevel(baseRequest).subscribe(SubscriberWrapper(object : ResponseCallback<PackageLevelResponse>() {
            override fun onSuccess(packageLevelResponse: PackageLevelResponse) {
                dismissProgressDialog()
                // The result is stored on the item passed in and only that row is redrawn.
                pickItemDto.recommendPickUnit = buildPackageText(pickItemDto, packageLevelResponse)
                materialAdapter.notifyItemChanged(position)
            }

            override fun onError(apiException: ApiException) {
                super.onError(apiException)
                ToastUtils.showMessage(apiException.message)

                dismissProgressDialog()
            }
        }))
    }

    /**
     * Splits the item's qty across the package levels in the order the server lists them, each
     * level taking the whole multiples of its transRatio from what is left, e.g. qty 25 with
     * levels box 12 and piece 1 gives "2 box 1 piece".
     */
    private fun buildPackageText(pickItemDto: PickItemDto, packageLevelResponse: PackageLevelResponse): String {
        val packageLevels = packageLevelResponse.list
        val recommendPickUnit = StringBuilder()
        var remainder = pickItemDto.qty
        for (packageLevel in packageLevels) {
            val divideAndRemainder = remainder!!.divideAndRemainder(packageLevel.transRatio)
            val result = divideAndRemainder[0]
            remainder = divideAndRemainder[1]

            // Stops as soon as nothing is left, so later levels are skipped; a level that fits
            // zero times still adds e.g. "0 box ".
            if (remainder.compareTo(BigDecimal.ZERO) == 0) {//余数为0跳出循环
                recommendPickUnit.append(result).append(" ").append(packageLevel.packageName)
                break
            } else
                recommendPickUnit.append(result).append(" ").append(packageLevel.packageName).append(" ")

        }

        return recommendPickUnit.toString()
    }

    /**
     * 批属性
     */
    private fun loadBatchProperties(custId: String, materialId: String, batchPropertyId: String) {

        // Both callers set selectedPosition before calling this, and the success callback relies
        // on that.
        showProgressDialog(R.string.requqest_batch_property)

        val baseRequest = BaseRequest<BatchPropertyInfoInParamDto>("AppBatchPropertyInfo")
        baseRequest.data = BatchPropertyInfoInParamDto(custId, materialId, batchPropertyId)

        ServiceManager.getApiService().getBatchPropertyInfo(baseRequest)
                .subscribe(SubscriberWrapper(object : ResponseCallback<BatchPropertyInfoOutParamDto>() {
                    override fun onSuccess(batchPropertyInfoOutParamDto: BatchPropertyInfoOutParamDto?) {
                        dismissProgressDialog()

                        // The first response creates the adapter; later responses only replace its
                        // data.
                        if (batchPropertyAdapter == null)
                            batchPropertyAdapter = BatchPropertyAdapter(R.layout.item_single_pick_batch_rv, batchPropertyInfoOutParamDto!!.batchPropertyDtos)
                        else
                            batchPropertyAdapter!!.setNewData(batchPropertyInfoOutParamDto!!.batchPropertyDtos)


                        val recyclerView = materialAdapter.recyclerView
                        recyclerView.adapter = batchPropertyAdapter

                        // Refreshes the row at selectedPosition as it stands when the response
                        // arrives.
                        materialAdapter.notifyItemChanged(selectedPosition!!)
                    }

                    override fun onError(apiException: ApiException?) {

                        dismissProgressDialog()
                        ToastUtils.showMessage(apiException!!.message)

                        super.onError(apiException)
                    }
                }))
    }


    private fun scanMaterial() {
        showLoadIndicator()

        val requestData = ScanMaterielRequest()
        val etScanMaterial = findViewById<NoAutoPopInputMethodEditText>(R.id.et_scan_material)
        // The raw scanned text is sent as pn, with the singleton's custIds as the customer filter.
        requestData.pn = etScanMaterial.text.toString()

        val singleton = SinglePickingSingleton.getInstance()
        requestData.custIds = singleton.custIds

        val scanTypeSp = findViewById<Spinner>(R.id.scan_type_sp)

        val selectedItem = scanTypeSp.selectedItem

        // With no spinner entry, scanType is left at the request's default.
        if (selectedItem != null) {

            requestData.scanType = (selectedItem as EnumDto).id
        }

        val request = BaseRequest<ScanMaterielRequest>("AppMaterialGetInfo")

        request.data = requestData

        ServiceManager.getApiService().getMaterialInfoList(request).subscribe(SubscriberWrapper(object : ResponseCallback<MaterialInfoList>(this@ConfirmGoods2Activity) {
            override fun onSuccess(materiel: MaterialInfoList) {

                val materialList = materiel.materialDtos
                // No match leaves every quantity unchanged.
                if (materialList.isEmpty()) {
                    ToastUtils.showMessage(R.string.not_find_mate)
                    return
                }

                // Several materials for one code: the user chooses one, and nothing is added until
                // a choice is confirmed.
                if (materialList.size > 1) {
                    val popupView = layoutInflater.inflate(R.layout.materiel_pn_dialog_view, null) as LinearLayout
                    val listView = popupView.findViewById<ListView>(R.id.materiel_pn_dialog_lv)
                    val materialChoiceAdapter = PickMaterialChoiceAdapter(this@ConfirmGoods2Activity, materialList)
                    listView.adapter = materialChoiceAdapter

                    listView.setOnItemClickListener { _, _, position, _ ->
                        materialChoiceAdapter.selectedPosition = position
                        // Redraws the list so the tapped row shows as chosen; the OK button reads
                        // this position.
                        materialChoiceAdapter.notifyDataSetInvalidated()
                    }

                    AlertDialog.Builder(this@ConfirmGoods2Activity, R.style.DialogTheme)
                            .setTitle(resources.getString(R.string.box_rule))
                            .setView(popupView)
                            .setNegativeButton(resources.getString(R.string.cancel)) { dialogInterface, i -> dialogInterface.dismiss() }
                            .setPositiveButton(resources.getString(R.string.sure)) { _, _ ->
                                val position = materialChoiceAdapter.selectedPosition
                                addPickedMaterial(materialList[position])

                                // For scan type "0" the field is replaced with the chosen
                                // material's pn and fully selected, so the next scan overwrites
                                // it.
                                if (TextUtils.equals((selectedItem as EnumDto).id, "0")) {
                                    findViewById<NoAutoPopInputMethodEditText>(R.id.et_scan_material).setText(materialList[position].pn)
                                    findViewById<NoAutoPopInputMethodEditText>(R.id.et_scan_material).selectAll()
                                }
                            }
                            .show()
                } else {
                    // Exactly one material is added at once, with the same scan type "0" handling
                    // as the dialog.
                    addPickedMaterial(materialList[0])
                    if (TextUtils.equals((selectedItem as EnumDto).id, "0")) {
                        findViewById<NoAutoPopInputMethodEditText>(R.id.et_scan_material).setText(materialList[0].pn)
                        findViewById<NoAutoPopInputMethodEditText>(R.id.et_scan_material).selectAll()
                    }
                }

            }

            override fun onError(apiException: ApiException?) {
                super.onError(apiException)
                ToastUtils.showMessage(apiException!!.message)
            }
        }))

    }

    /**
     * 添加已拣货物
     */
    private fun addPickedMaterial(materialInfo: PickMaterial) {

        //未选中商品时，按扫描的物料定位列表项
        if (pickItem == null) {
            // With no row selected, the scanned material's row is found by materialId and opened
            // as if tapped.
            val singleton = SinglePickingSingleton.getInstance()
            val pickTask = singleton.pickTask
            val taskItemInfo = pickTask.taskItemInfo
            var i = 0
            // The loop doesn't stop at the first match: every row with this materialId is opened
            // and loaded, and the last match ends up as pickItem and selectedPosition.
            for (pickItemDto in taskItemInfo) {

                if (TextUtils.equals(materialInfo.materialId, pickItemDto.materialId)) {
                    pickItemDto.showType = 1 //展开
                    findViewById<NoAutoPopInputMethodEditText>(R.id.et_scan_material).setText(pickItemDto.materialId)
                    pickItem = pickItemDto

                    selectedPosition = i

                    loadPackageLevels(pickItemDto, i)

                    findViewById<Spinner>(R.id.scan_type_sp).setSelection(1)
                    materialAdapter.notifyItemChanged(selectedPosition!!)

                    loadBatchProperties(pickItem!!.custId, pickItem!!.materialId, pickItem!!.sBatchPropertyId.toString())

                }
                i++
            }

        }

        // Still null here means no row in the task has the scanned material.
        if (pickItem == null) {
            ToastUtils.showMessage(R.string.single_pick_prompt)
            return
        }

        // A scan for another material than the open row's is refused and nothing is counted.
        if (!TextUtils.equals(materialInfo.materialId, pickItem!!.materialId)) {

            ToastUtils.showMessage(R.string.material_compare)
            return
        }

        //拣货数量叠加
        val addResult = pickItem!!.pickQty.add(materialInfo.transRatio)
        // Each scan adds the scanned unit's transRatio, e.g. pickQty 10 plus a 12-piece unit gives
        // 22 against qty 30; a further 12 would give 34 and is refused with pickQty left at 22.
        if (pickItem!!.qty.compareTo(addResult) < 0) {//超出申请数量则提示
            ToastUtils.showMessage(R.string.pick_num_over)
            return
        }

        pickItem!!.pickQty = addResult
        // Reaching qty exactly marks the item done; a partial total leaves allPickType as it was.
        if (pickItem!!.pickQty.compareTo(pickItem!!.qty) == 0)
            pickItem!!.allPickType = "0"
        // The task may be submitted before the list is refreshed; both still run.
        if (allItemsPicked()) {
            submitPickTask()
        }

        materialAdapter.notifyDataSetChanged()

    }


    /**
     * 获取缺货异常原因
     */
    private fun fetchStockOutReasons() {
        // The progress dialog closes before the reason dialog opens, or on error.
        showProgressDialog(R.string.in_progress)

        val enumRequest = EnumRequest()
        enumRequest.enumType = exceptionEnumType

        val request = BaseRequest<EnumRequest>("AppEnumGetValues")

        request.data = enumRequest

        ServiceManager.getApiService().getEnum(request).subscribe(SubscriberWrapper(object : ResponseCallback<EnumResponse>(this@ConfirmGoods2Activity) {
            override fun onSuccess(enumResponse: EnumResponse) {
                dismissProgressDialog()

                showStockOutReasonDialog(enumResponse)
            }

            override fun onError(apiException: ApiException?) {
                super.onError(apiException)
                dismissProgressDialog()
                ToastUtils.showMessage(apiException!!.message)
            }
        }))
    }

    /**
     * 缺货原因
     */
    private fun showStockOutReasonDialog(enumResponse: EnumResponse) {
        val view = layoutInflater.inflate(R.layout.stock_out_dialog_view, null) as LinearLayout
        val stockOutSp = view.findViewById<Spinner>(R.id.sp_stock_out)
        val enumDtos = enumResponse.enumDtoList
        // The spinner holds the EnumDto values returned for pick_exception_type.
        ViewUtils.setSpinnerData(stockOutSp, enumDtos)
        AlertDialog.Builder(this, R.style.DialogTheme)
                .setTitle(resources.getString(R.string.stock_out_reason))
                .setView(view)
                .setNegativeButton(resources.getString(R.string.cancel)) { dialog, i -> dialog.dismiss() }
                .setPositiveButton(resources.getString(R.string.sure)) { dialogInterface, i ->

                    val selectedItem = stockOutSp.selectedItem
                    // With no reason selected, OK closes the dialog without reporting anything.
                    if (selectedItem != null) {
                        val enumDto = selectedItem as EnumDto
                        submitMaterialException(enumDto.id)
                    }
                }
                .show()
    }

    /**
     * 拣货商品上传异常
     */
    private fun submitMaterialException(reason: String) {
        // Reports pickItem as short; the item's state changes only after the server accepts it.
        showProgressDialog(R.string.in_progress)

        val spUtils = SpUtils.getInstance()
        val pickTaskNum = spUtils.getString(pickTaskNumKey)

        val pickitemId = pickItem!!.pickitemId

        val materialException = MaterialException(pickTaskNum, pickitemId, reason)
        // The short amount is what is still missing, e.g. qty 30 with pickQty 22 reports 8.
        materialException.noPickQty = pickItem!!.qty.subtract(pickItem!!.pickQty)
        val request = BaseRequest<MaterialException>("AppCkPickSetMaterialException")
        request.data = materialException

        ServiceManager.getApiService().submitMaterialException(request).subscribe(SubscriberWrapper(object : ResponseCallback<Void>() {
            override fun onSuccess(aVoid: Void?) {
                dismissProgressDialog()

                ToastUtils.showMessage(R.string.Material_exception_success)

                //标记商品为异常
                pickItem!!.allPickType = "1"
                // "1" locks the row (see onItemClick) and counts as finished for allItemsPicked.
                pickItem!!.showType = 0
                materialAdapter.notifyDataSetChanged()

                if (allItemsPicked()) {//商品全部拣货完则提交
                    submitPickTask()
                }
            }

            override fun onError(apiException: ApiException) {
                super.onError(apiException)
                dismissProgressDialog()

                ToastUtils.showMessage(apiException.message)
            }
        }))
    }

    /**
     * 修改数量
     */
    private fun openBatchPicking() {
        val etScanMaterial = findViewById<NoAutoPopInputMethodEditText>(R.id.et_scan_material)

        // The scan field is filled when a row is opened or matched by a scan; while it is empty
        // the quantity can't be edited.
        if (TextUtils.isEmpty(etScanMaterial.text!!.toString())) {
            ToastUtils.showMessage(R.string.cant_modify_num)
            return
        }

        val singleton = SinglePickingSingleton.getInstance()
        // Passes the item to BatchSinglePickingActivity through the singleton; the new quantity
        // comes back as singleton.tempNum in onActivityResult.
        singleton.custId = pickItem!!.custId
        singleton.materialId = pickItem!!.materialId
        singleton.pickItem = pickItem
        singleton.qty = pickItem!!.qty.toString()
        singleton.pickQty = pickItem!!.pickQty.toString()

        jumpActivityForResult(this, BatchSinglePickingActivity::class.java, batchRequestCode)

    }

    /**
     * Replaces pickQty instead of adding to it, so a value entered in BatchSinglePickingActivity
     * can be corrected again later.
     */
    fun applyPickedQty(tempNum: BigDecimal) {
        if (pickItem == null)
            return

        //数量限定，如果小于各商品的总数 能成功。如果乱输入了比预期多的数量，则进行提醒
        if (pickItem!!.qty.compareTo(tempNum) < 0) {
            // More than qty is refused and the item keeps its previous pickQty and state.
            ToastUtils.showMessage(R.string.pick_bigger2_hint)
            return
        }

        //数量输入正确，则赋值给商品（可以再次修改）
        pickItem!!.pickQty = tempNum

        // E.g. qty 30: entering 30 gives "0" (done), entering 12, or 0, gives "2" (partly picked).
        if (pickItem!!.pickQty.compareTo(pickItem!!.qty) == 0)
            pickItem!!.allPickType = "0"//标记商品已拣完
        else
            pickItem!!.allPickType = "2"//标记商品部分拣货

        materialAdapter.notifyDataSetChanged()

        //全部拣货完，直接自动提交
        if (allItemsPicked()) {
            submitPickTask()
        }
    }

    /**
     * 判断商品列表是否都已完成拣货
     */
    private fun allItemsPicked(): Boolean {
        // True only when every item is either done ("0") or reported short ("1"); a partly picked
        // item ("2") or one never touched blocks the submit, and an empty list counts as finished.
        val singleton = SinglePickingSingleton.getInstance()
        val pickTask = singleton.pickTask

        for (pickItemDto in pickTask.taskItemInfo) {
            if (!TextUtils.equals(pickItemDto.allPickType, "0") && !TextUtils.equals(pickItemDto.allPickType, "1"))
                return false
        }
        return true
    }


    /**
     * 提交拣货
     */
    private fun submitPickTask() {
        // Sends the whole item list with each item's pickQty and allPickType, plus the task number
        // and operator id from SpUtils.
        showProgressDialog(R.string.in_progress)

        val singleton = SinglePickingSingleton.getInstance()
        val pickTask = singleton.pickTask
        val taskItemInfo = pickTask.taskItemInfo

        val submitRequest = SubmitPickRequset(SpUtils.getInstance().getString(pickTaskNumKey),
                pickTask.taskItem,
                pickTask.taskplaceId,
                pickTask.sortFlag)

        submitRequest.taskItemInfo = taskItemInfo
        submitRequest.operatorId = SpUtils.getInstance().getLong(operatorIdKey)

        val request = BaseRequest<SubmitPickRequset>("AppCkPickSubmit")

        request.data = submitRequest

        ServiceManager.getApiService().submitPick(request).subscribe(SubscriberWrapper(object : ResponseCallback<GetPickTaskResponse>(this@ConfirmGoods2Activity) {
            override fun onSuccess(pickTaskResponse: GetPickTaskResponse) {
                dismissProgressDialog()

                // A response without items means the task is finished and the user is taken to
                // GetPickTaskActivity.
                if (pickTaskResponse.taskItemInfo == null) {//已没有物品可拣货，结束此任务，
                    ToastUtils.showMessage(R.string.pick_finish)

                    jumpActivity(mContext, GetPickTaskActivity::class.java)
                } else {
                    //继续投拣
                    SinglePickingSingleton.getInstance().custIds = pickTaskResponse.custIds
                    // Otherwise the response becomes the singleton's new task and customer list,
                    // and this screen closes with RESULT_OK.
                    SinglePickingSingleton.getInstance().pickTask = pickTaskResponse

                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            override fun onError(apiException: ApiException) {
                dismissProgressDialog()
                ToastUtils.showMessage(apiException.message)
                super.onError(apiException)
            }
        }))


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results change nothing.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == batchRequestCode) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard left open by the quantity screen before the new value is applied.
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            val singleton = SinglePickingSingleton.getInstance()
            val tempNum = singleton.tempNum
            applyPickedQty(BigDecimal(tempNum))
        }
    }

    /**
     * Layout supplied to BaseToolbarActivity for this screen.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_confirm_goods2
    }
}
