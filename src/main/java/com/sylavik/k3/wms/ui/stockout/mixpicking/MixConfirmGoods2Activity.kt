/*
 * Drives the result screen of a mixed pick task: rows come from the task held in
 * MixPickingSingleton, and changes to a row's pickQty, allPickType or showType are made on rows
 * read from that list before the view is refreshed. A row becomes the current pickItem when it is
 * tapped open, when one of its buttons is pressed, or when a scan matches its material. Opening a
 * row also fetches its package units and batch properties. Quantities rise through scans, the
 * all-pick button, or BatchMixPickingActivity, whose number comes back through the singleton in
 * onActivityResult. Each path that changes a quantity or status then checks isAllPicked, and once
 * every row is "0" or "1", submitPick sends the whole list.
 */
package com.sylavik.k3.wms.ui.stockout.mixpicking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ListView
import android.widget.LinearLayout
import android.widget.Spinner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.R.id as ViewId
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
import com.sylavik.k3.wms.ui.stockout.mixpicking.data.MixPickingSingleton
import com.sylavik.k3.wms.ui.stockout.singlepicking.GetPickTaskActivity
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
 * 拣货结果
 */
class MixConfirmGoods2Activity : BaseToolbarActivity(), BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Matched in onActivityResult, so only the reply from the BatchMixPickingActivity started by
     * modifyPickNum is applied.
     */
    private val requestCode = 1213

    /**
     * Index of pickItem in the task list, used when loadBatchProperties redraws a row; it is set
     * wherever pickItem is given a row.
     */
    private var pickPosition: Int? = null

    private lateinit var materialAdapter: MaterialAdapter

    /**
     * Enum type requested from AppEnumGetValues to get the stock-out reason list.
     */
    private val exceptionTypeKey = "pick_exception_type"

    /**
     * SpUtils key for the task number sent with a material exception; submitPick takes its task
     * number from the singleton instead.
     */
    private val pickTaskNumKey = "PICK_TASK_NUM"

    private val operatorIdKey = "OPERATORID"

    /**
     * 单据明细
     */
    private var pickItem: PickItemDto? = null

    override fun getLayoutId(): Int = R.layout.activity_mix_confirm_goods2

    /**
     * Gives the material list a vertical layout and fills the scan-type spinner, which onItemClick
     * and selectMaterial later switch to index 1.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val linerLayoutManager = LinearLayoutManager(this)
        linerLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(ViewId.rv_material).layoutManager = linerLayoutManager

        ViewUtils.initScanTypeSpinner(this, findViewById(ViewId.scan_type_sp))
    }

    /**
     * Rows are loaded first so materialAdapter exists before the scan field can reach
     * scanMaterial, whose result ends in selectMaterial refreshing that adapter.
     */
    override fun initData(savedInstanceState: Bundle?) {
        loadTaskItems()
        ViewUtils.bindInputBehavior(findViewById<NoAutoPopInputMethodEditText>(ViewId.et_scan_material), true) {
            ViewUtils.checkInput(this, findViewById(ViewId.et_scan_material), R.string.please_input) { scanMaterial() }
        }
    }

    /**
     * Every row starts collapsed (showType 0). The click handlers look rows up in the singleton's
     * taskItemInfo by adapter position, so adapter positions must stay aligned with list indices.
     */
    private fun loadTaskItems() {
        val getPickTaskResponse = MixPickingSingleton.getInstance().getPickTask()
        getPickTaskResponse.taskItemInfo.forEach {
            it.showType = 0
        }
        materialAdapter = MaterialAdapter(getPickTaskResponse.taskItemInfo)
        findViewById<RecyclerView>(ViewId.rv_material).adapter = materialAdapter
        materialAdapter.onItemClickListener = this
        materialAdapter.onItemChildClickListener = this
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val getPickTaskResponse = MixPickingSingleton.getInstance().getPickTask()
        val taskItem = getPickTaskResponse.taskItemInfo[position]
        // A row whose stock-out exception has been submitted ("1", set in submitException) can't
        // be opened again.
        if (TextUtils.equals(taskItem.allPickType, "1")) {
            ToastUtils.showError(R.string.material_submit_abnormal)
            return
        }
        // Tapping toggles between collapsed (0) and open (1); only opening makes the row current
        // and starts its requests.
        taskItem.showType = if (taskItem.showType == 0) 1 else 0
        materialAdapter.notifyItemChanged(position)
        if (taskItem.showType == 1) {
            // The field now holds the material id, which modifyPickNum takes as the sign that a
            // row is selected.
            findViewById<NoAutoPopInputMethodEditText>(ViewId.et_scan_material).setText(taskItem.materialId)
            pickItem = taskItem
            pickPosition = position
            // pickItem must be set before this call, because the request reads custId and
            // materialId from pickItem while the result is written to item.
            loadPackageUnits(taskItem, position)
            findViewById<Spinner>(ViewId.scan_type_sp).setSelection(1)
            //请求
            val custId = pickItem!!.custId
            val materialId = pickItem!!.materialId
            loadBatchProperties(custId, materialId, pickItem!!.sBatchPropertyId.toString())

        } else {
            // Clearing the field makes modifyPickNum treat the row as not selected. A collapsed
            // row is no longer the current one, so the next scan can pick its own row.
            findViewById<NoAutoPopInputMethodEditText>(ViewId.et_scan_material).setText(null)
            // Only the row that is still current is dropped; collapsing some other row leaves
            // pickItem as it was.
            if (pickItem === taskItem) pickItem = null
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The buttons act on the row tapped, which becomes pickItem.
        pickItem = MixPickingSingleton.getInstance().getPickTask().taskItemInfo[position]
        pickPosition = position
        when (view.id) {
            R.id.btn_all_pick -> {
                val taskItem = pickItem!!
                // BigDecimal compareTo ignores scale, so 10 and 10.00 count as equal; a row
                // already at its full qty can't be picked again.
                if (taskItem.pickQty.compareTo(taskItem.qty) == 0) {
                    ToastUtils.showError(R.string.current_material_all_pick)
                    return
                }
                // Sets pickQty to qty, marks the row fully picked ("0") and collapses it, while
                // pickItem stays pointed at this row.
                taskItem.pickQty = taskItem.qty
                taskItem.allPickType = "0"
                taskItem.showType = 0
                materialAdapter.notifyDataSetChanged()
                // This row may have been the last open one, in which case the whole task is
                // submitted at once.
                if (isAllPicked()) {
                    submitPick()
                }
            }
            R.id.btn_stockout -> {
                val taskItem = pickItem!!
                // A stock-out is only offered while some quantity is still unpicked, since
                // submitException reports qty minus pickQty.
                if (taskItem.pickQty.compareTo(taskItem.qty) == 0) {
                    ToastUtils.showError(R.string.current_material_all_pick)
                    return
                }
                // The steps run in this order: the reasons request, then the dialog, then
                // submitException with the chosen reason.
                loadStockOutReasons()
            }
            R.id.iv_modify_num -> {
                //修改拣货数量
                modifyPickNum()
            }
        }
    }

    /**
     * 请求拣货单位，一个物料多个包装单位
     */
    private fun loadPackageUnits(item: PickItemDto, position: Int) {
        // The progress dialog is closed in both callbacks; on success, the computed text is stored
        // on the row as recommendPickUnit and only that row is redrawn.
        showProgressDialog(R.string.in_progress)
        val request = PackageLevelRequest()
        request.custId = pickItem!!.custId
        request.materialId = pickItem!!.materialId
        val base = BaseRequest<PackageLevelRequest>("GetPackagesByCustMaterialId")
        base.data = request
        ServiceManager.getApiService().getPackageLevel(base).subscribe(SubscriberWrapper(object : ResponseCallback<PackageLevelResponse>() {
            override fun onSuccess(packageLevelResponse: PackageLevelResponse) {
                dismissProgressDialog()
                //解析数据信息，多单位包装级别
                val pickUnit = formatPackages(item, packageLevelResponse)
                // 推荐拣货单位
                item.recommendPickUnit = pickUnit
                // 刷新该项
                materialAdapter.notifyItemChanged(position)
            }

            override fun onError(error: ApiException) {
                super.onError(error)
                ToastUtils.showMessage(error.errorMessage)
                dismissProgressDialog()
            }
        }))
    }

    /**
     * 格式化packge，显示拣货信息
     */
    private fun formatPackages(item: PickItemDto, packageLevelResponse: PackageLevelResponse): String {
        // Splits the row's qty over the packages in the order the server returns them, each
        // division taking what the previous package left. Example: qty 25 with box (ratio 10) and
        // then piece (ratio 1) gives 2 box with remainder 5, so a trailing space, then 5 piece
        // with remainder 0, giving "2 box 5 piece".
        val packages = packageLevelResponse.list
        var remainder = item.qty
        var result = ""
        packages.forEach {
            val quotientAndRemainder = remainder.divideAndRemainder(it.transRatio)
            val qty = quotientAndRemainder[0]
            remainder = quotientAndRemainder[1]
            result = if (remainder.compareTo(BigDecimal.ZERO) == 0) {
                // 没有余数
                "$result$qty ${it.packageName}"
            } else {
                "$result$qty ${it.packageName} "
            }
        }
        return result
    }

    /**
     * 请求批次属性值
     */
    private fun loadBatchProperties(custId: String, materialId: String, sBatchPropertyId: String) {
        // Fetches batch property values for the row's customer, material and batch property id.
        // The adapter is created on the first reply and reused through setNewData after that.
        showProgressDialog(R.string.requqest_batch_property)
        val request = BaseRequest<BatchPropertyInfoInParamDto>("AppBatchPropertyInfo")
        request.data = BatchPropertyInfoInParamDto(custId, materialId, sBatchPropertyId)
        ServiceManager.getApiService().getBatchPropertyInfo(request)
                .subscribe(SubscriberWrapper(object : ResponseCallback<BatchPropertyInfoOutParamDto>() {
                    override fun onSuccess(batchPropertyInfoOutParamDto: BatchPropertyInfoOutParamDto?) {
                        dismissProgressDialog()
                        if (batchPropertyAdapter == null) {
                            batchPropertyAdapter = BatchPropertyAdapter(R.layout.item_single_pick_batch_rv, batchPropertyInfoOutParamDto!!.batchPropertyDtos)
                        } else {
                            batchPropertyAdapter!!.setNewData(batchPropertyInfoOutParamDto!!.batchPropertyDtos)
                        }
                        materialAdapter.getRecyclerView().adapter = batchPropertyAdapter
                        // pickPosition is read when the reply arrives, so it refers to whichever
                        // row is current by then.
                        materialAdapter.notifyItemChanged(pickPosition!!)
                    }

                    override fun onError(e: ApiException?) {
                        dismissProgressDialog()
                        ToastUtils.showMessage(e!!.errorMessage)
                        super.onError(e)
                    }
                }))
    }

    /**
     * Null until the first batch property reply.
     */
    var batchPropertyAdapter: BatchPropertyAdapter? = null

    /**
     * 扫码获取物料信息
     */
    private fun scanMaterial() {
        //扫描物料信息
        showLoadIndicator()
        val request = ScanMaterielRequest()
        // pn is whatever the field holds: a scanned code, or a material id written there when a
        // row was opened.
        request.pn = findViewById<NoAutoPopInputMethodEditText>(ViewId.et_scan_material).text.toString()
        // The spinner's EnumDto id is sent as scanType; with nothing selected, scanType is left
        // unset on the request.
        val scanType = findViewById<Spinner>(ViewId.scan_type_sp).selectedItem
        if (scanType != null) {
            request.scanType = (scanType as EnumDto).id
        }
        // 传递客户ID给扫描接口
        request.custIds = MixPickingSingleton.getInstance().getCustIds()
        val base = BaseRequest<ScanMaterielRequest>("AppMaterialGetInfo")
        base.data = request
        ServiceManager.getApiService().getMaterialInfoList(base).subscribe(SubscriberWrapper(object : ResponseCallback<MaterialInfoList>(this) {
            override fun onSuccess(materiel: MaterialInfoList) {
                //扫描物料信息，显示在画面上
                //得到后台带回的物料list
                val materialList = materiel.materialDtos
                // An empty list ends here with a toast, and no row changes.
                if (materialList.isEmpty()) {
                    ToastUtils.showMessage(R.string.not_find_mate)
                    return
                }
                //如果扫描物料后，带回的物料list大于1，跳出对话框选择物料，否则直接显示物料信息
                if (materialList.size > 1) {
                    // With several matches the user chooses one in a list dialog; the positive
                    // button uses the choice adapter's selected position, which is set by the
                    // list's item clicks.
                    val view = layoutInflater.inflate(R.layout.materiel_pn_dialog_view, null) as LinearLayout
                    val lv: ListView = view.findViewById(R.id.materiel_pn_dialog_lv)
                    val choiceAdapter = PickMaterialChoiceAdapter(this@MixConfirmGoods2Activity, materialList)
                    lv.adapter = choiceAdapter
                    lv.setOnItemClickListener { _, _, position, _ ->
                        choiceAdapter.setSelectedPosition(position)
                    }
                    AlertDialog.Builder(this@MixConfirmGoods2Activity, R.style.DialogTheme)
                            .setTitle(resources.getString(R.string.box_rule))
                            .setView(view)
                            .setNegativeButton(resources.getString(R.string.cancel)) { di, _ -> di.dismiss() }
                            .setPositiveButton(resources.getString(R.string.sure)) { di, which ->
                                val index = choiceAdapter.getSelectedPosition()
                                val materialData = materialList[index]
                                selectMaterial(materialData)
                                // For scan type "0" the chosen pn is written back to the field and
                                // selected.
                                if (TextUtils.equals((scanType as EnumDto).id, "0")) {
                                    findViewById<NoAutoPopInputMethodEditText>(ViewId.et_scan_material).setText(materialData.pn)
                                    findViewById<NoAutoPopInputMethodEditText>(ViewId.et_scan_material).selectAll()
                                }
                            }
                            .show()
                } else {
                    // A single match is applied directly, without a dialog.
                    val materialData = materialList[0]
                    selectMaterial(materialData)
                    if (TextUtils.equals((scanType as EnumDto).id, "0")) {
                        findViewById<NoAutoPopInputMethodEditText>(ViewId.et_scan_material).setText(materialData.pn)
                        findViewById<NoAutoPopInputMethodEditText>(ViewId.et_scan_material).selectAll()
                    }
                }
            }

            override fun onError(error: ApiException?) {
                super.onError(error)
                ToastUtils.showMessage(error!!.errorMessage)
            }
        }))
    }

    /**
     * 选择物料
     * @param materialData PickMaterial
     */
    private fun selectMaterial(materialData: PickMaterial) {
        // With no current row, every row whose materialId matches is opened, loaded and made
        // current in turn, so with duplicate materials the last match becomes pickItem.
        if (pickItem == null) {
            val getPickTaskResponse = MixPickingSingleton.getInstance().getPickTask()
            getPickTaskResponse.taskItemInfo.forEachIndexed { index, it ->
                if (TextUtils.equals(materialData.materialId, it.materialId)) {
                    it.showType = 1
                    findViewById<NoAutoPopInputMethodEditText>(ViewId.et_scan_material).setText(it.materialId)
                    pickItem = it
                    pickPosition = index
                    loadPackageUnits(it, index)
                    findViewById<Spinner>(ViewId.scan_type_sp).setSelection(1)
                    materialAdapter.notifyItemChanged(pickPosition!!)
                    //请求批次属性值
                    loadBatchProperties(pickItem!!.custId, pickItem!!.materialId, pickItem!!.sBatchPropertyId.toString())
                }
            }
        }
        // Still null here: the scanned material matches no row of this task.
        if (pickItem == null) {
            ToastUtils.showError(R.string.single_pick_prompt)
            return
        }
        // A current row of another material rejects the scan instead of switching rows.
        if (!TextUtils.equals(materialData.materialId, pickItem?.materialId)) {
            ToastUtils.showError(R.string.material_compare)
            return
        }
        // Each scan adds one package's transRatio. Example: with qty 10 and pickQty 8, a ratio of
        // 5 gives 13 and is refused; a ratio of 2 gives 10, which equals qty and marks the row
        // "0".
        val pickQty = pickItem?.pickQty!!.add(materialData.transRatio)
        if (pickItem?.qty!!.compareTo(pickQty) < 0) {
            ToastUtils.showError(R.string.pick_num_over)
            return
        }
        pickItem?.pickQty = pickQty
        if (pickItem?.pickQty!!.compareTo(pickItem?.qty) == 0) {
            pickItem!!.allPickType = "0"
        }
        // The submit check runs before the refresh, so a scan that completes the last row sends
        // the task straight away.
        if (isAllPicked()) {
            submitPick()
        }
        materialAdapter.notifyDataSetChanged()
    }

    /**
     * 请求库存异常原因
     */
    private fun loadStockOutReasons() {
        // The reply is shown as a choice dialog; a failure only shows the error message.
        showProgressDialog(R.string.in_progress)
        val base = BaseRequest<EnumRequest>("AppEnumGetValues")
        val enumRequest = EnumRequest()
        enumRequest.enumType = exceptionTypeKey
        base.data = enumRequest
        ServiceManager.getApiService().getEnum(base).subscribe(SubscriberWrapper(object : ResponseCallback<EnumResponse>(this) {
            override fun onSuccess(enumResponse: EnumResponse) {
                dismissProgressDialog()
                showStockOutDialog(enumResponse)
            }

            override fun onError(error: ApiException?) {
                super.onError(error)
                dismissProgressDialog()
                ToastUtils.showMessage(error!!.errorMessage)
            }
        }));
    }

    /**
     * The reasons fill the dialog's spinner; confirming with no reason selected sends nothing.
     */
    private fun showStockOutDialog(enumResponse: EnumResponse) {
        val view = layoutInflater.inflate(R.layout.stock_out_dialog_view, null) as LinearLayout
        val spinner = view.findViewById<Spinner>(R.id.sp_stock_out)
        ViewUtils.setSpinnerData(spinner, enumResponse.enumDtoList)
        AlertDialog.Builder(this, R.style.DialogTheme)
                .setTitle(resources.getString(R.string.stock_out_reason))
                .setView(view)
                .setNegativeButton(resources.getString(R.string.cancel)) { di, _ -> di.dismiss() }
                .setPositiveButton(resources.getString(R.string.sure)) { di, which ->
                    if (spinner.selectedItem != null) {
                        val enumDto = spinner.selectedItem as EnumDto
                        val enumId = enumDto.id
                        submitException(enumId)
                    }
                }
                .show()
    }

    /**
     * 提交库存异常
     */
    private fun submitException(enumId: String) {
        // The task number comes from SpUtils, and noPickQty is the part still missing; for
        // example, qty 10 and pickQty 7 give 3.
        showProgressDialog(R.string.in_progress)
        val pickTaskNum = SpUtils.getInstance().getString(pickTaskNumKey)
        val materialException = MaterialException(pickTaskNum, pickItem!!.pickitemId, enumId)
        materialException.noPickQty = pickItem?.qty!!.subtract(pickItem?.pickQty!!)
        val base = BaseRequest<MaterialException>("AppCkPickSetMaterialException")
        base.data = materialException
        ServiceManager.getApiService().submitMaterialException(base).subscribe(SubscriberWrapper(object : ResponseCallback<Void>(){
            override fun onSuccess(v: Void?) {
                dismissProgressDialog()
                ToastUtils.showMessage(R.string.Material_exception_success)
                // The row is marked "1", which isAllPicked counts as done and onItemClick refuses
                // to reopen. pickItem is read at reply time, not when the request was sent.
                pickItem!!.allPickType = "1"
                pickItem!!.showType = 0
                materialAdapter.notifyDataSetChanged()
                if (isAllPicked()) {
                    submitPick()
                }
            }

            override fun onError(error: ApiException) {
                super.onError(error)
                dismissProgressDialog()
                ToastUtils.showMessage(error.errorMessage)
            }
        }))
    }

    //修改拣货数量
    private fun modifyPickNum() {
        //判断行明细是否有选中的
        if (TextUtils.isEmpty(findViewById<NoAutoPopInputMethodEditText>(ViewId.et_scan_material).text!!.toString())) {
            // An empty scan field counts as no row selected.
            ToastUtils.showError(R.string.cant_modify_num)
        } else {
            // The row's customer, material, item and quantities reach BatchMixPickingActivity
            // through the singleton, not the Intent; the new number comes back the same way in
            // onActivityResult.
            val singleton = MixPickingSingleton.getInstance()
            singleton.setCustId(pickItem!!.custId)
            singleton.setMaterialId(pickItem!!.materialId)
            singleton.setPickItem(pickItem)
            singleton.setQty(pickItem!!.qty.toString())
            singleton.setPickQty(pickItem!!.pickQty.toString())
            jumpActivityForResult(this, BatchMixPickingActivity::class.java, requestCode)
        }
    }

    /**
     * 应用拣货数量
     * @param tempNum BigDecimal
     */
    fun applyPickNum(tempNum: BigDecimal) {
        // Ignored when no row is current.
        if (pickItem == null) {
            return
        }
        // A number above qty is refused; any number up to qty is taken.
        if (pickItem?.qty!!.compareTo(tempNum) < 0) {
            ToastUtils.showError(R.string.pick_bigger2_hint)
            return
        }
        pickItem?.pickQty = tempNum
        // Equal to qty marks the row "0", and anything less marks it "2", which keeps isAllPicked
        // false. Example: for qty 10, 6 gives "2" and 10 gives "0".
        if (pickItem?.pickQty!!.compareTo(pickItem?.qty) == 0) {
            pickItem!!.allPickType = "0"
        } else {
            pickItem!!.allPickType = "2"
        }
        materialAdapter.notifyDataSetChanged()
        if (isAllPicked()) {
            submitPick()
        }
    }

    /**
     * True only when every row is "0" or "1"; an empty list also returns true.
     */
    private fun isAllPicked(): Boolean {
        val getPickTaskResponse = MixPickingSingleton.getInstance().getPickTask()
        getPickTaskResponse.taskItemInfo.forEach {
            if (!TextUtils.equals(it.allPickType, "0") && !TextUtils.equals(it.allPickType, "1")) {
                return false
            }
        }
        return true
    }

    /**
     * Sends every row, changed or not, with the task number and operator id from the singleton and
     * the task's taskItem, taskplaceId and sortFlag.
     */
    private fun submitPick() {
        showProgressDialog(R.string.in_progress)

        val getPickTaskResponse = MixPickingSingleton.getInstance().getPickTask()
        val taskItems = getPickTaskResponse.taskItemInfo

        val requset = SubmitPickRequset(MixPickingSingleton.getInstance().getTaskNum(), getPickTaskResponse.taskItem, getPickTaskResponse.taskplaceId, getPickTaskResponse.sortFlag)
        requset.taskItemInfo = taskItems
        requset.operatorId = MixPickingSingleton.getInstance().getOperatorId()
        val request = BaseRequest<SubmitPickRequset>("AppCkPickSubmit")
        request.data = requset
        ServiceManager.getApiService().submitPick(request).subscribe(SubscriberWrapper(object : ResponseCallback<GetPickTaskResponse>(this) {
            override fun onSuccess(pickTaskResponse: GetPickTaskResponse) {
                dismissProgressDialog()
                // A reply without rows means the task is finished, and the app moves to
                // GetPickTaskActivity. A reply with rows becomes the singleton's task, with its
                // custIds used by later scans, and this screen returns RESULT_OK.
                if (pickTaskResponse.taskItemInfo == null) {
                    // 全部提交成功，此任务完成
                    ToastUtils.showMessage(R.string.pick_finish)
                    jumpActivity(mContext, GetPickTaskActivity::class.java)
                } else {
                    //返回拣货结果展示
                    MixPickingSingleton.getInstance().setCustIds(pickTaskResponse.custIds)
                    MixPickingSingleton.getInstance().setPickTask(pickTaskResponse)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            override fun onError(error: ApiException) {
                dismissProgressDialog()
                ToastUtils.showMessage(error.errorMessage)
                super.onError(error)
            }
        }))
    }

    /**
     * Only a RESULT_OK reply to requestCode is used: the keyboard is hidden, then the number from
     * the singleton's getPickNum goes through applyPickNum.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        if (requestCode == this.requestCode) {
            //隐藏软键盘
            val inputMehtodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMehtodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            val singleton = MixPickingSingleton.getInstance()
            //获取数据后数量
            val picknum = singleton.getPickNum()
            applyPickNum(BigDecimal(picknum))
        }
    }
}
