/*
 * Drives the counting of one stock-taking task, place by place. It reads the task and its subtask
 * places from the launching intent and picks the first place the current user may count. The user
 * then scans a container and materials, and each count is stored as a line in submitList, which is
 * sent for that place. A scanned material is narrowed through cascading spinners (owner, stock
 * place, quality property, batch property) built from the container's lines, and each counted pick
 * adds one to the matching line. With the new-line box checked, the spinners are filled from the
 * server instead, so a material not in the container can be counted and a batch property can be
 * created from the right-hand drawer. Server replies go to callback objects that are given this
 * activity.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.CompoundButton
import com.afollestad.materialdialogs.MaterialDialog
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.listener.OnDateChangeListener
import com.sylavik.k3.wms.model.BatchPropertyDto
import com.sylavik.k3.wms.model.BatchPropertyInfoInParamDto
import com.sylavik.k3.wms.model.BatchPropertyInfoOutParamDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse
import com.sylavik.k3.wms.ui.warehousing.stocktaking.adapter.BatchPropertyAdapter
import com.sylavik.k3.wms.ui.warehousing.stocktaking.adapter.ConvertDto
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CheckPdNumResponse
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.ContainerTaskRequest
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.ContainerTaskResponse
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CreateBatchPropertyRequest
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CreateBatchPropertyResponse
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.GetCustRequest
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.GetCustResponse
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.GetStockRequest
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.GetStockResponse
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.PdScanPnRequest
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.PdScanPnResponse
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.PdSubmitRequest
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.WmIoSubtaskItemForInputDto
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.WmIoSubtaskPlace
import com.sylavik.k3.wms.util.UserUtils
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.util.ToastUtils
import com.zhou.framework.widget.spinner.DatePickerView
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.net.SubscriberWrapper
import com.zhou.framework.net.ApiException
import com.sylavik.k3.wms.api.ServiceManager
import com.sylavik.k3.wms.ui.warehousing.stocktaking.singleton.StockTakingSingleton
import kotlinx.android.synthetic.main.activity_taking2_stock.*

class StockTaking2Activity : BaseToolbarActivity(), AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, OnDateChangeListener {
    // Set by findCustSpinnerData to true when the scanned material has lines in the current
    // container. onCheckedChanged reads it when the new-line box is unchecked, to decide whether
    // to rebuild the spinners from the last scan or leave them empty.
    private var ifMaterialInContainer: Boolean = false
    // Container lines whose material and owner match the last scan. The stock, quality and batch
    // lists are filtered from it. factory_sp positions index into it directly, because
    // convertToEnumDtos makes one entry per line.
    private var custInputDtos: ArrayList<WmIoSubtaskItemForInputDto> = ArrayList()
    // Stays true until the spinner's first selection event after its data is set. That first event
    // is skipped unless there is only one choice, so filling a spinner alone does not count an
    // item. The next two flags do the same for their spinners.
    internal var ifFactorySpFirstSelected: Boolean = true
    internal var ifStockSpFirstSelected: Boolean = true
    // Lines of custInputDtos with the chosen owner. stock_place_sp positions index into it one to
    // one.
    private var stockInputDtos: ArrayList<WmIoSubtaskItemForInputDto> = ArrayList()
    internal var ifQualityPropertySpFirstSelected: Boolean = true
    // Lines with the chosen owner (and stock place, if one is picked). They give the quality
    // entries and, when no batch level follows, the line to count.
    private var qualityPropertyInputDtos: ArrayList<WmIoSubtaskItemForInputDto> = ArrayList()
    // Task number from the launching intent, shown in pd_num_tv.
    private lateinit var pdNum: String
    // Latest material scan reply. Counting, saving, the owner request and the batch request all
    // use materialDtos[0], which onActivityResult narrows to the material the user chose.
    internal lateinit var pdScanPnResponse: PdScanPnResponse
    private var oldNum: String? = null
    // False means the next batch_property_sp event is the automatic one after its data is set: it
    // only flips this flag, and it counts only when there is a single batch. When true, a pick
    // opens the property drawer and counts the matching line.
    internal var ifAskBatchPropertyData: Boolean = false
    // Lines left after the owner, stock and quality filters. The shown system quantity is summed
    // over them, and they are the candidates for a batch pick.
    private var batchPropertyInputDtos: ArrayList<WmIoSubtaskItemForInputDto> = ArrayList()
    // Place being counted, chosen by ifCanStockTaking. Its ids go into the container and submit
    // requests, and its materialCount is the SKU total.
    private lateinit var currentWmIoSubtaskPlace: WmIoSubtaskPlace
    // Container line last counted by autoAddNum. modifyNum passes it to saveModifiedNum, so an
    // edited quantity keeps that line's item.
    private var currentContainerLine: WmIoSubtaskItemForInputDto? = null
    // Lines of the current container. Scans are matched against it, ifStockTakingAll checks it,
    // and saveModifiedNum appends new lines to it. It must be loaded before findCustSpinnerData or
    // ifStockTakingAll reads it, or the lateinit access throws.
    internal lateinit var containerTaskResponse: ContainerTaskResponse
    // Null until a container has been accepted for this place. The submit button refuses while it
    // is null, and afterSubmitSuccess resets it.
    internal var placeTypeId: String? = null
    // onCheckedChanged does nothing beyond resetting while this is empty. afterSubmitSuccess
    // clears it before unchecking the new-line box.
    internal var scanMaterialNum: String? = null
    // Rebuilt by each successful getPropertyDetail. createBatchProperty and onTextChangeed read
    // it, so they need a drawer to have been loaded first.
    private lateinit var mAdapter: BatchPropertyAdapter
    // Maps each placeId to how many subtask places carry it. It is counted once in initData,
    // before any place is removed, so its values stay the totals shown by setContainerCount.
    private var wareMap = HashMap<String, Int>()
    // Counted lines of the current place. Each material/owner/stock/quality/batch key occurs once,
    // because lines are added only when no match exists. submit sends it, and it is cleared when
    // the next place starts.
    private var submitList: ArrayList<WmIoSubtaskItemForInputDto> = ArrayList()
    // Request code for the material chooser. onActivityResult reacts to no other code.
    val CHOOSE_MATERIAL_REQUEST_CODE = 0x085D
    private lateinit var checkPdNumResponse: CheckPdNumResponse
    // Holds the batch_property_sp entries in the same order as the spinner: the placeholder plus
    // created ids in new-line mode, or the ids from convertToEnumDtos type 4. getPropertyDetail
    // looks up the picked position in it.
    private var checkedBatchPropertyList = ArrayList<EnumDto>()  //勾选新增数据中批属性的数据

    override fun getLayoutId(): Int {
        return R.layout.activity_taking2_stock
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Focus starts on the container field, the first scan of a place.
        place_type_et.requestFocus()
        // The place code must be the current container (PlaceTypeInputAction); placeTypeId is set
        // when the container reply arrives.
        ViewUtils.bindInputBehavior(place_type_et, true) {
            PlaceTypeInputAction(this).invoke()
        }
        // Enter or scan on the material field starts ScanNumInputAction.
        ViewUtils.bindInputBehavior(scan_num_et, true) {
            ScanNumInputAction(this).invoke()
        }
        // The checkbox, the four cascading spinners and the four buttons all report back to this
        // activity's own handlers.
        add_new_line_cb.setOnCheckedChangeListener(this)
        factory_sp.onItemSelectedListener = this
        stock_place_sp.onItemSelectedListener = this
        quality_property_sp.onItemSelectedListener = this
        batch_property_sp.onItemSelectedListener = this
        save_btn.setOnClickListener(this)
        modify_btn.setOnClickListener(this)
        submit_btn.setOnClickListener(this)
        already_scan_detail_btn.setOnClickListener(this)
        // Locked closed, so the drawer cannot be swiped open. It opens only through openDrawer in
        // getPropertyDetail.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // rlv_property lists the batch property rows inside the drawer.
        rlv_property.layoutManager = linearLayoutManager
    }

    // Order matters: ifCanStockTaking sets currentWmIoSubtaskPlace and ware_num_tv, which
    // setContainerCount and setSkuCount read at the end.
    override fun initData(savedInstanceState: Bundle?) {
        val bundle = intent.extras as Bundle
        // Both extras are required. A missing pdNum throws at the !!, and a missing response fails
        // the cast.
        pdNum = bundle.getString("pdNum")!!
        checkPdNumResponse = bundle.getSerializable("checkPdNumResponse") as CheckPdNumResponse
        ifCanStockTaking()
        // No place left to count: the screen is closing and there is no place to show.
        if (isFinishing) return
        initPageData()
        getScanTypeData()  //获取扫描条码下拉列表数据
        //统计
        for (wmIoSubtaskPlace in checkPdNumResponse.wmIoSubtaskPlaces) {
            if (wareMap.containsKey(wmIoSubtaskPlace.placeId)){
                wareMap[wmIoSubtaskPlace.placeId] = wareMap.getValue(wmIoSubtaskPlace.placeId) + 1
            } else {
                wareMap[wmIoSubtaskPlace.placeId] = 1
            }
        }
        setContainerCount()
        setSkuCount()
    }

    /**
     * 设置容器数量
     */
    private fun setContainerCount() {
        // Total for the shown place id. The loop below counts how many of its places are still in
        // the list.
        var count = wareMap.getValue(ware_num_tv.text.toString())
        val places = checkPdNumResponse.wmIoSubtaskPlaces
        var finishCount = 0
        for (place in places) {
            if (TextUtils.equals(place.placeId, ware_num_tv.text.toString())) {
                finishCount ++
            }
        }
        // Shows submitted / total. Example: place A had 3 entries, one was submitted and removed,
        // 2 remain, so the text is "1 / 3".
        container_count_tv.text = (count - finishCount).toString() + " / " + count
    }

    /**
     * 设置SKU数量
     */
    private fun setSkuCount() {
        // Distinct counted keys against the place's material count. Two batches of one material
        // count as two.
        var total = currentWmIoSubtaskPlace.materialCount
        var finish = submitList.size
        sku_count_tv.text = "$finish / $total"
    }

    /**
     * 判断库位任务是否还可以进行盘点，若全部完成则直接返回
     */
    private fun ifCanStockTaking() {
        // Takes the first place whose status is "0", or "1" with the current employee as operator.
        // It shows that place's ids, or, when none qualifies (an empty list included), shows the
        // finished toast and closes the screen.
        var wmIoSubtaskPlaces = checkPdNumResponse.wmIoSubtaskPlaces
        val user = UserUtils.getUser()
        val employeeCode = user.employeeCode
        var ifAllFinished = true
        for (place in wmIoSubtaskPlaces) {
            if (TextUtils.equals("0", place.status)
                || (TextUtils.equals("1", place.status)
                        && TextUtils.equals(employeeCode, place.operator))) {  //取第 1个可盘点的场地
                currentWmIoSubtaskPlace = place
                ware_num_tv.text = currentWmIoSubtaskPlace.placeId
                container_num_tv.text = currentWmIoSubtaskPlace.containerId
                ifAllFinished = false
                break
            } else {
                ifAllFinished = true
            }
        }
        if (ifAllFinished) {
            ToastUtils.showMessage(resources.getString(R.string.pd_task_finish))
            finish()
        }
    }

    // Any toggle empties all four spinners and the quantity and resets the first-selection flags,
    // so both modes start from a clean cascade.
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        clearSpinnerData()
        num_et.setText(null)
        ifFactorySpFirstSelected = true
        ifStockSpFirstSelected = true
        ifQualityPropertySpFirstSelected = true
        ifAskBatchPropertyData = false
        // Both modes build their lists from the last scan, so without a scanned material only the
        // reset happens.
        if (TextUtils.isEmpty(scanMaterialNum)) {
            ToastUtils.showMessage(R.string.please_scan_materiel)
            return
        }
        // Checked: a new line has no system quantity to show, and owners, quality values and the
        // batch placeholder are loaded anew by checkedInitSpinnser.
        if (isChecked) {
            ViewUtils.setVisible(system_num_ll, false)
            checkedInitSpinnser()
        } else {
            var wmIoTask = checkPdNumResponse.wmIoTask
            // Unchecked: the system quantity reappears unless the task's isshow is true, and the
            // input lists are emptied before rebuilding.
            ViewUtils.setVisible(system_num_ll, (wmIoTask.isshow == null || !wmIoTask.isshow!!))
            notCheckedInitSpinnser()
            if (pdScanPnResponse != null) {
                // A material absent from the container leaves the spinners empty. Otherwise
                // dealScanMaterialResponse rebuilds the container-based cascade from the last
                // scan.
                if (!ifMaterialInContainer){
                    clearSpinnerData()
                } else  {
                    dealScanMaterialResponse(pdScanPnResponse)
                }
            } else {
                val list = ArrayList<EnumDto>()
                ViewUtils.setSpinnerData(factory_sp, list)
                ViewUtils.setSpinnerData(stock_place_sp, list)
                ViewUtils.setSpinnerData(quality_property_sp, list)
                ViewUtils.setSpinnerData(batch_property_sp, list)
            }
        }
    }

    // Drives the cascade owner → stock place → quality → batch, skipping levels the task does not
    // use. A pick at a level fills the next enabled level, and only a pick at the last enabled
    // level counts an item through autoAddNum.
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (parent!!.id) {
            R.id.factory_sp -> {
                if (!add_new_line_cb.isChecked) {
                    // A saved line or a new scan empties the input lists while the spinners keep
                    // their entries; a pick then has no line to go by until a scan rebuilds them.
                    if (custInputDtos.isEmpty()) return
                    // The first enabled level below owner is filled. position indexes
                    // custInputDtos because the owner spinner was built one to one from it.
                    if (checkPdNumResponse.wmIoTask.isstockid) {
                        findStockSpinnerData(custInputDtos[position].custId)
                    } else if (checkPdNumResponse.wmIoTask.ismaterialquality) {
                        findQualityPropertySpinnerData(custInputDtos[position].custId, null)
                    } else if (checkPdNumResponse.wmIoTask.hasBatchProperty) {
                        findBatchPropertySpinnerData(custInputDtos[position].custId, null, null)
                    } else {
                        // Owner is the last level: a single line is counted at once, the first
                        // automatic event is skipped, and later picks count the line whose owner
                        // id matches the chosen entry.
                        if (custInputDtos.size == 1) {
                            autoAddNum(custInputDtos[0])
                        } else if (ifFactorySpFirstSelected) {
                            ifFactorySpFirstSelected = false
                        } else {
                            for (custInputDto in custInputDtos) {
                                if (TextUtils.equals(custInputDto.custId, (factory_sp.selectedItem as EnumDto).id)) {
                                    currentContainerLine = custInputDto
                                    autoAddNum(currentContainerLine!!)
                                }
                            }
                        }
                        showSystemNum(custInputDtos)
                    }
                } else {
                    // New-line mode: owners came from the server, so picking one reloads that
                    // owner's stock places.
                    getStockData()
                }
            }
            R.id.stock_place_sp -> {
                val custId = (factory_sp.selectedItem as EnumDto).id
                // stockInputDtos is empty in new-line mode and after a save, and then a stock pick
                // does nothing.
                if (!add_new_line_cb.isChecked && stockInputDtos.isNotEmpty()) {
                    if (checkPdNumResponse.wmIoTask.ismaterialquality) {
                        // position indexes stockInputDtos, since convertToEnumDtos type 2 made one
                        // entry per line.
                        findQualityPropertySpinnerData(custId, stockInputDtos[position].stockId)
                    } else if (checkPdNumResponse.wmIoTask.hasBatchProperty) {
                        findBatchPropertySpinnerData(custId, stockInputDtos[position].stockId, null)
                    } else {
                        showSystemNum(stockInputDtos)
                        if (stockInputDtos.size == 1) {
                            autoAddNum(stockInputDtos[0])
                        } else if (ifStockSpFirstSelected) {
                            ifStockSpFirstSelected = false
                        } else {
                            for (stockInputDto in stockInputDtos) {
                                if (TextUtils.equals(stockInputDto.stockId, (stock_place_sp.selectedItem as EnumDto).id)) {
                                    currentContainerLine = stockInputDto
                                    autoAddNum(currentContainerLine!!)
                                }
                            }
                        }
                    }
                }
            }
            R.id.quality_property_sp -> if (!add_new_line_cb.isChecked) {
                val custId = (factory_sp.selectedItem as EnumDto).id
                // The stock spinner is empty when the task does not use stock places.
                val stockId = (stock_place_sp.selectedItem as EnumDto?)?.id
                // With batches enabled, the quality pick narrows the batch list. Otherwise quality
                // is the last level and the count happens here.
                if (checkPdNumResponse.wmIoTask.hasBatchProperty) {
                    findBatchPropertySpinnerData(custId, stockId, (quality_property_sp.selectedItem as EnumDto).id)
                } else {
                    if (qualityPropertyInputDtos.size == 1) {
                        autoAddNum(qualityPropertyInputDtos[0])
                    } else if (ifQualityPropertySpFirstSelected) {
                        ifQualityPropertySpFirstSelected = false
                    } else {
                        for (qualityPropertyDto in qualityPropertyInputDtos) {
                            if (TextUtils.equals(qualityPropertyDto.materialQuality, (quality_property_sp.selectedItem as EnumDto).id)) {
                                currentContainerLine = qualityPropertyDto
                                autoAddNum(currentContainerLine!!)
                            }
                        }
                    }
                    showSystemNum(qualityPropertyInputDtos)
                }
            }
            R.id.batch_property_sp -> {
                if (ifAskBatchPropertyData) {
                    // Opens the property drawer for the picked batch or the placeholder, in both
                    // modes. Only the unchecked mode also counts the line whose batch id text
                    // equals the picked id.
                    getPropertyDetail(position)
                    if (!add_new_line_cb.isChecked) {
                        for (batchPropertyDto in batchPropertyInputDtos) {
                            if (TextUtils.equals((batch_property_sp.selectedItem as EnumDto).id, batchPropertyDto.wmBatchPropertyId!!.toString())) {
                                currentContainerLine = batchPropertyDto
                                autoAddNum(currentContainerLine!!)
                            }
                        }
                    }
                } else {
                    // First automatic event after the batch data is set: no drawer. It counts only
                    // when exactly one batch line exists.
                    ifAskBatchPropertyData = true
                    if (!add_new_line_cb.isChecked) {
                        if (batchPropertyInputDtos.size == 1) {
                            autoAddNum(batchPropertyInputDtos[0])
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

    //按钮点击事件
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.save_btn -> createBatchProperty()
            // With a new line and batch properties enabled, saving is blocked until a real
            // property is created. The placeholder id is not numeric and would fail the Long parse
            // in saveModifiedNum.
            R.id.modify_btn -> //如果勾选了新增行，需要判断是否选择了新增批属性
                if (add_new_line_cb.isChecked) {
                    val wmIoTask = checkPdNumResponse.wmIoTask
                    if (wmIoTask.hasBatchProperty != null && wmIoTask.hasBatchProperty!!){
                        // The placeholder id is the literal text set in checkedInitSpinnser.
                        if ((batch_property_sp.selectedItem as EnumDto).id
                                .equals("新增批属性")) {
                            ToastUtils.showMessage(R.string.please_add_new_line)
                            return
                        } else {
                            modifyNum()
                        }
                    } else {
                        modifyNum()
                    }
                } else {
                    modifyNum()
                }
            R.id.submit_btn -> {
                // No container has been accepted for this place yet.
                if (placeTypeId == null) {
                    ToastUtils.showMessage(R.string.scan_container1)
                    return
                }
                // The message warns when some container material has no counted line. Submission
                // happens only on the positive button.
                MaterialDialog.Builder(this)
                        .title(R.string.prompt)!!
                        .content(if (ifStockTakingAll()) R.string.if_confirm_submit else R.string.container_not_finish)!!
                        .positiveText(R.string.sure)!!
                        .negativeText(R.string.cancel)!!
                        .onPositive { _, _ -> submit() }
                        .build()
                        .show()
            }
            // The detail screen receives submitList as a serializable extra.
            R.id.already_scan_detail_btn -> if (submitList.isEmpty()) {
                ToastUtils.showMessage(resources.getString(R.string.pd_no_pd_detail))
            } else {
                val bundle = Bundle()
                bundle.putSerializable("submitWmIoSubtaskItems", submitList)
                jumpActivity(mContext, AlreadyScanDetailActivity::class.java, bundle)
            }
            else -> {
            }
        }
    }

    /**
     * 判断是否全部盘点完
     */
    private fun ifStockTakingAll(): Boolean {
        // Matches by materialId only, so owner, stock, quality and batch are ignored. Example:
        // container lines M1 (owner X), M1 (owner Y) and M2; counting M1 under X and M2 returns
        // true. An empty container returns true.
        var wmIoSubtaskItems = containerTaskResponse.wmIoSubtaskItems
        for (itemDto in wmIoSubtaskItems) {
            var ifStockTaking = false
            for (item in submitList) {
                if (TextUtils.equals(itemDto.materialId, item.materialId)) {
                    ifStockTaking = true
                }
            }
            if (!ifStockTaking) {
                return false
            }
        }
        return true
    }

    /**
     * 提交本页盘点结果
     */
    private fun submit() {
        showProgressDialog(resources.getString(R.string.in_progress))
        val request = PdSubmitRequest()
        request.ioSubtaskPlaceId = currentWmIoSubtaskPlace.id
        request.iosubtaskid = currentWmIoSubtaskPlace.iosubtaskid
        request.iotaskid = currentWmIoSubtaskPlace.iotaskid
        request.wmIoSubtaskItems = submitList
        // The reply goes to SubmitCallback, which is given this activity.
        ServiceManager.getApiService().submitPd(BaseRequest<PdSubmitRequest>("AppZkIoSubmit", request)).subscribe(SubscriberWrapper(SubmitCallback(this, this)))
    }

    /**
     * 提交成功 后继工作 判断任务是否全部完成 或加载其他库位数据
     */
    internal fun afterSubmitSuccess() {
        var placeList = checkPdNumResponse.wmIoSubtaskPlaces
        // placeList is the same list object as checkPdNumResponse.wmIoSubtaskPlaces, so the
        // removal also shrinks what setContainerCount and ifCanStockTaking see.
        placeList.remove(currentWmIoSubtaskPlace)
        if (placeList.size == 0) {
            ToastUtils.showMessage(resources.getString(R.string.pd_task_finish))
            finish()
        } else {
            // scanMaterialNum is cleared before the box is unchecked. If the box was checked, the
            // onCheckedChanged it fires then stops after its reset with the scan prompt.
            scanMaterialNum = null
            placeTypeId = null
            submitList.clear()
            custInputDtos.clear()
            stockInputDtos.clear()
            qualityPropertyInputDtos.clear()
            batchPropertyInputDtos.clear()
            ifAskBatchPropertyData = false
            currentContainerLine = null
            clearSpinnerData()
            add_new_line_cb.isChecked = false
            place_type_et.setText(null)
            scan_num_et.setText(null)
            system_num_tv.text = null
            num_et.setText(null)
            materiel_name_tv.text = null
            // Picks the next place. If the remaining places belong to another operator, this
            // closes the screen as well.
            ifCanStockTaking()
        }
        //盘点场地数量 + SKU个数
        setContainerCount()
        setSkuCount()
    }

    fun getSubmitList(): ArrayList<WmIoSubtaskItemForInputDto> {
        return submitList
    }

    // Replaces the list object, so the new list is what submit sends and the counters measure.
    fun setSubmitList(submitList: ArrayList<WmIoSubtaskItemForInputDto>) {
        this.submitList = submitList
    }

    /**
     * 录入数量修改
     */
    private fun modifyNum() {
        scan_num_et.requestFocus()
        if (TextUtils.equals(modify_btn.text.toString(), resources.getString(R.string.motify))) {
            modify_btn.text = resources.getString(R.string.save)
            num_et.isEnabled = true
        } else {
            // An empty quantity is refused, and the button stays in save mode.
            if (TextUtils.isEmpty(num_et.text.toString())) {
                ToastUtils.showMessage(R.string.no_num_modify_failed)
                return
            }
            // New-line mode passes null, so the saved line carries no item and is also appended to
            // the container lines.
            if(add_new_line_cb.isChecked) {
                saveModifiedNum(null)
            } else {
                saveModifiedNum(currentContainerLine)
            }
            modify_btn.text = resources.getString(R.string.motify)
            num_et.isEnabled = false
        }
    }

    /**
     * 勾选保存按钮后调用保存方法 containerLine用于判断是录入保存还是修改保存
     */
    private fun saveModifiedNum(containerLine: WmIoSubtaskItemForInputDto?) {
        val scanLine = WmIoSubtaskItemForInputDto()
        // The item is copied only when editing a container line.
        if (!add_new_line_cb.isChecked && containerLine != null) {
            scanLine.item = containerLine.item
        }
        scanLine.materialId = pdScanPnResponse.materialDtos[0].materialId
        scanLine.materialName = pdScanPnResponse.materialDtos[0].materialName
        scanLine.placeId = ware_num_tv.text.toString()
        scanLine.containerId = container_num_tv.text.toString()
        if (factory_sp.selectedItem != null) {
            scanLine.custId = (factory_sp.selectedItem as EnumDto).id
            scanLine.custName = (factory_sp.selectedItem as EnumDto).name
        }
        val wmIoTask = checkPdNumResponse.wmIoTask
        // Each optional attribute is taken only when the task enables it and its spinner has a
        // selection. Otherwise it stays null, and null matches null below.
        if (wmIoTask.isstockid != null && wmIoTask.isstockid == true) {
            if (stock_place_sp.selectedItem != null) {
                scanLine.stockId = (stock_place_sp.selectedItem as EnumDto).id
                scanLine.stockName = (stock_place_sp.selectedItem as EnumDto).name
            }
        }
        if (wmIoTask.ismaterialquality != null && wmIoTask.ismaterialquality == true) {
            if (quality_property_sp.selectedItem != null){
                scanLine.materialQuality = (quality_property_sp.selectedItem as EnumDto).id
                scanLine.materialQualityName = (quality_property_sp.selectedItem as EnumDto).name
            }
        }
        if (wmIoTask.hasBatchProperty != null && wmIoTask.hasBatchProperty == true) {
            if (batch_property_sp.selectedItem != null){
                // Parsed as a Long. onClick blocks the non-numeric new-line placeholder before
                // this point.
                scanLine.wmBatchPropertyId = java.lang.Long.parseLong((batch_property_sp.selectedItem as EnumDto).id)
            }
        }
        //已录入列表中存在相同行就更新数量，不存在就新增
        var upDateDto: WmIoSubtaskItemForInputDto? = null
        // Batch ids are compared as text, with null as "". A matching line can exist at most once,
        // because new lines are added only when nothing matches.
        for (savedLine in submitList) {
            if (TextUtils.equals(scanLine.materialId, savedLine.materialId) &&
                    TextUtils.equals(scanLine.custId, savedLine.custId) &&
                    TextUtils.equals(scanLine.stockId, savedLine.stockId) &&
                    TextUtils.equals(scanLine.materialQuality, savedLine.materialQuality) &&
                    TextUtils.equals(if (scanLine.wmBatchPropertyId == null) "" else scanLine.wmBatchPropertyId!!.toString(),
                            if (savedLine.wmBatchPropertyId == null) "" else savedLine.wmBatchPropertyId!!.toString())
            ) {
                upDateDto = savedLine
            }
        }
        if (upDateDto != null) {
            upDateDto.ioqty = BigDecimal(num_et.text.toString())
            // Writes the stored value back, so the field shows BigDecimal's text. Example: "05"
            // becomes "5".
            num_et.setText(upDateDto.ioqty!!.toString())
        } else {
            scanLine.ioqty = BigDecimal(num_et.text.toString())
            submitList.add(scanLine)
        }
        // A new line saved without a container line is added to the container items, so
        // ifStockTakingAll counts its material and later scans find it.
        if (containerLine == null && upDateDto == null) {
            containerTaskResponse.wmIoSubtaskItems.add(scanLine)
        }
        // The scan text is selected, so the next scan replaces it. The input lists are cleared, so
        // later spinner picks stop counting until a new scan rebuilds them.
        scan_num_et.selectAll()
        ViewUtils.setVisible(system_num_ll, wmIoTask.isshow == null || !wmIoTask.isshow!!)
        notCheckedInitSpinnser()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(scan_num_et.windowToken, 0)
    }

    /**
     * 录入扫码数量进行累加 若扫码有库存属性 录入信息需加上该属性
     */
    private fun autoAddNum(containerLine: WmIoSubtaskItemForInputDto) {
        // The counted line is the one that 修改 changes.
        currentContainerLine = containerLine
        val scanLine = WmIoSubtaskItemForInputDto()
        // Every caller runs only while the new-line box is unchecked, so the container line's item
        // is carried onto the counted line.
        if (!add_new_line_cb.isChecked) {
            scanLine.item = containerLine.item
        }
        scanLine.materialId = pdScanPnResponse.materialDtos[0].materialId
        scanLine.materialName = pdScanPnResponse.materialDtos[0].materialName
        scanLine.placeId = ware_num_tv.text.toString()
        scanLine.containerId = container_num_tv.text.toString()
        if (factory_sp.selectedItem != null) {
            scanLine.custId = (factory_sp.selectedItem as EnumDto).id
            scanLine.custName = (factory_sp.selectedItem as EnumDto).name
        }
        val wmIoTask = checkPdNumResponse.wmIoTask
        if (wmIoTask.isstockid != null && wmIoTask.isstockid == true) {
            if (stock_place_sp.selectedItem != null) {
                scanLine.stockId = (stock_place_sp.selectedItem as EnumDto).id
                scanLine.stockName = (stock_place_sp.selectedItem as EnumDto).name
            }
        }
        if (wmIoTask.ismaterialquality != null && wmIoTask.ismaterialquality == true) {
            if (quality_property_sp.selectedItem != null) {
                scanLine.materialQuality = (quality_property_sp.selectedItem as EnumDto).id
                scanLine.materialQualityName = (quality_property_sp.selectedItem as EnumDto).name
            }
        }
        if (wmIoTask.hasBatchProperty != null && wmIoTask.hasBatchProperty == true) {
            if (batch_property_sp.selectedItem != null) {
                scanLine.wmBatchPropertyId = java.lang.Long.parseLong((batch_property_sp.selectedItem as EnumDto).id)
            }
        }
        // Same key as saveModifiedNum, so scans and manual edits land on one line. Example: three
        // scans with identical selections give one line with quantity 3.
        var upDateDto: WmIoSubtaskItemForInputDto? = null
        for (savedLine in submitList) {
            if (TextUtils.equals(scanLine.materialId, savedLine.materialId) &&
                    TextUtils.equals(scanLine.custId, savedLine.custId) &&
                    TextUtils.equals(scanLine.stockId, savedLine.stockId) &&
                    TextUtils.equals(scanLine.materialQuality, savedLine.materialQuality) &&
                    TextUtils.equals(if (scanLine.wmBatchPropertyId == null) "" else scanLine.wmBatchPropertyId!!.toString(),
                            if (savedLine.wmBatchPropertyId == null) "" else savedLine.wmBatchPropertyId!!.toString())
            ) {
                upDateDto = savedLine
            }
        }
        if (upDateDto != null) {
            // Adds one to the existing line, and num_et shows the new total.
            upDateDto.ioqty = upDateDto.ioqty!!.add(BigDecimal(1))
            num_et!!.setText(upDateDto.ioqty!!.toString())
        } else {
            scanLine.ioqty = BigDecimal(1)
            submitList!!.add(scanLine)
            num_et!!.setText(scanLine.ioqty!!.toString())
        }

        //盘点场地数量 + SKU个数
        setContainerCount()

        // submitList may have grown, so the SKU counter is refreshed together with the place
        // counter.
        setSkuCount()
    }


    /**
     * 保存批属性(支持用户自定义输入)
     */
    private fun createBatchProperty() {
        //遍历数据，触发必输校验
        val dataList = mAdapter.data
        // First pass: every primary row must have a value, or nothing is sent.
        for (convertDto in dataList) {
            if (convertDto.primary) {
                if (TextUtils.isEmpty(convertDto.defaultValue)) {
                    ToastUtils.showMessage(R.string.cant_null)
                    return
                }
            }
        }
        val request = CreateBatchPropertyRequest()
        //反射赋值属性值
        for (dto in dataList) {
            // Second pass: each row's batchPropertyId names a field of CreateBatchPropertyRequest
            // that gets the row's text. A missing field, or one that cannot take a String, is
            // printed and skipped, and the request goes out without that value.
            if (dto.primary) {
                try {
                    val field = request.javaClass.getDeclaredField(dto.batchPropertyId)
                    field.isAccessible = true
                    field.set(request, dto.defaultValue)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        showProgressDialog(R.string.in_progress)
        val baseRequest: BaseRequest<CreateBatchPropertyRequest> = BaseRequest("AppCreateBatchPropertyId")
        baseRequest.data = request
        ServiceManager.getApiService().createBatchProperty(baseRequest)
                .subscribe(SubscriberWrapper(object : ResponseCallback<CreateBatchPropertyResponse>(this) {
                    override fun onSuccess(response: CreateBatchPropertyResponse?) {
                        dismissProgressDialog()
                        // Checks whether the returned id is already a spinner entry.
                        var ifContains = false
                        for (enumDto in checkedBatchPropertyList) {
                            if (TextUtils.equals(response?.wmBatchPropertyId!!.toString(), enumDto.id)) {
                                ifContains = true
                            }
                        }
                        // A new id is appended and selected. The flag is set false, so the
                        // selection event this may fire is treated as automatic and does not
                        // reopen the drawer.
                        if (!ifContains) {
                            val dto = EnumDto()
                            dto.name = response?.wmBatchPropertyId!!.toString()
                            dto.id = response?.wmBatchPropertyId!!.toString()
                            checkedBatchPropertyList.add(dto)
                            ViewUtils.setSpinnerData(batch_property_sp, checkedBatchPropertyList)
                            ifAskBatchPropertyData = false
                            batch_property_sp.setSelection(checkedBatchPropertyList.size - 1, true)
                        } else {
                            // The id is already listed and the selection is unchanged, so the next
                            // pick opens the drawer.
                            ifAskBatchPropertyData = true
                        }
                        // The drawer closes only on success. On error it stays open with the
                        // entered values.
                        dl.closeDrawer(Gravity.RIGHT)
                    }

                    override fun onError(error: ApiException) {
                        dismissProgressDialog()
                        super.onError(error)
                    }
                }))
    }

    // Leaves scan_type_sp untouched.
    private fun clearSpinnerData() {
        val list = ArrayList<EnumDto>()
        ViewUtils.setSpinnerData(factory_sp, list)
        ViewUtils.setSpinnerData(stock_place_sp, list)
        ViewUtils.setSpinnerData(quality_property_sp, list)
        ViewUtils.setSpinnerData(batch_property_sp, list)
    }

    fun getCheckedBatchPropertyList(): ArrayList<EnumDto> {
        return checkedBatchPropertyList
    }

    fun setCheckedBatchPropertyList(checkedBatchPropertyList: ArrayList<EnumDto>) {
        this.checkedBatchPropertyList = checkedBatchPropertyList
    }

    // The input lists are cleared, so container-based picks stop counting. Owners and quality
    // values come from the server, and the batch list is reset to the placeholder alone.
    private fun checkedInitSpinnser() {
        custInputDtos.clear()
        stockInputDtos.clear()
        qualityPropertyInputDtos.clear()
        batchPropertyInputDtos.clear()
        checkedGetCust()
        getQualityProperty()
        checkedBatchPropertyList.clear()
        // 占位项，选中后表示新增批属性
        val enumDto = EnumDto()
        enumDto.name = "新增批属性"
        enumDto.id = "新增批属性"
        checkedBatchPropertyList.add(enumDto)
        ViewUtils.setSpinnerData(batch_property_sp, checkedBatchPropertyList)
    }

    private fun checkedGetCust() {
        val request = GetCustRequest()
        // Owners are looked up for the scanned material. GetCustCallback receives the reply.
        request.materialId = pdScanPnResponse.materialDtos[0].materialId
        val baseRequest = BaseRequest<GetCustRequest>("AppBaGetCustIdByMaterialId")
        baseRequest.data = request
        ServiceManager.getApiService().getCust(baseRequest)
                .subscribe(SubscriberWrapper(GetCustCallback(this, this)))
    }

    // 将该扫码所有货主添加到货主下拉列表中
    internal fun setCustData(getCustResponse: GetCustResponse) {
        // Every owner of the material is listed, not only those in the container. Stock places are
        // then fetched for whichever owner the spinner now shows as selected.
        val factories = getCustResponse.custList
        var list = ArrayList<EnumDto>()
        for (factory in factories) {
            val dto = EnumDto()
            dto.id = factory.custId
            dto.name = factory.custName
            list.add(dto)
        }
        ViewUtils.setSpinnerData(factory_sp, list)
        getStockData()
    }

    /**
     * 获取货主下库存
     */
    private fun getStockData() {
        // Without an owner there is nothing to ask for.
        if (factory_sp.selectedItem == null) {
            return
        }
        val request = GetStockRequest()
        request.custId = (factory_sp.selectedItem as EnumDto).id
        val baseRequest = BaseRequest<GetStockRequest>("AppBaGetCustStock")
        baseRequest.data = request
        ServiceManager.getApiService().getStock(baseRequest)
                .subscribe(SubscriberWrapper(StockPlaceCallback(this, this)))
    }

    private fun getQualityProperty() {
        showProgressDialog(R.string.in_progress)
        val request = EnumRequest()
        // The quality list comes from the shared enum request. QualityPropertyCallback receives
        // the reply.
        request.enumType = "materialQuality"
        val baseRequest = BaseRequest<EnumRequest>("AppEnumGetValues")
        baseRequest.setData(request)
        ServiceManager.getApiService().getEnum(baseRequest)
                .subscribe(SubscriberWrapper(QualityPropertyCallback(this, this)))
    }

    // Clears only the backing lists. The spinners keep their entries, which is why spinner
    // handlers check for empty lists.
    private fun notCheckedInitSpinnser() {
        custInputDtos.clear()
        stockInputDtos.clear()
        qualityPropertyInputDtos.clear()
        batchPropertyInputDtos.clear()
    }


    /**
     * 初始化页面信息，根据盘点任务中的信息对盘点界面中的数据进行展示和过滤
     */
    private fun initPageData() {
        pd_num_tv.text = pdNum
        // A null flag hides its section, while a null isshow leaves the system quantity visible.
        var wmIoTask = checkPdNumResponse.wmIoTask
        pd_status_tv!!.text = wmIoTask.iotaskStatusName
        //库存
        ViewUtils.setVisible(stock_ll, if (wmIoTask.isstockid == null) false else wmIoTask.isstockid!!)
        //物料质量属性
        ViewUtils.setVisible(quality_property_ll, if (wmIoTask.ismaterialquality == null) false else wmIoTask.ismaterialquality!!)
        //批属性
        ViewUtils.setVisible(batch_property_ll, if (wmIoTask.hasBatchProperty == null) false else wmIoTask.hasBatchProperty!!)
        //是否隐藏盘点任务系统数量
        ViewUtils.setVisible(system_num_ll, wmIoTask.isshow == null || !wmIoTask.isshow!!)
    }

    /**
     * 获取扫描条码类型下拉列表数据
     */
    private fun getScanTypeData() {
        val request = EnumRequest()
        // Fills the scan type choices. scanMaterialNum reads the chosen one.
        request.enumType = "scan_pn_type"
        val baseRequest = BaseRequest<EnumRequest>("AppEnumGetValues")
        baseRequest.data = request
        ServiceManager.getApiService().getEnum(baseRequest)
                .subscribe(SubscriberWrapper(ScanTypeCallback(this, this)))
    }

    /**
     * 与服务器交互，获取指定容器下商品数量信息
     */
    internal fun getContainerTask() {
        showProgressDialog(R.string.in_progress)
        val request = ContainerTaskRequest()
        // The container is identified by the current place's task, subtask and place ids.
        request.iotaskid = currentWmIoSubtaskPlace.iotaskid
        request.iosubtaskid = currentWmIoSubtaskPlace.iosubtaskid
        request.ioSubtaskPlaceId = currentWmIoSubtaskPlace.id
        val baseRequest = BaseRequest<ContainerTaskRequest>("AppZkIoGetContainerInfo")
        baseRequest.data = request
        ServiceManager.getApiService().getContainerTask(baseRequest)
                .subscribe(SubscriberWrapper(ContainerTaskCallback(this, this)))
    }

    /**
     * 与服务器交互，获取通过扫码获得的商品基本信息
     */
    internal fun scanMaterialNum() {
        showProgressDialog(resources.getString(R.string.in_progress))
        // The input lists are cleared before sending, so picks based on the previous scan stop
        // counting while the reply is pending.
        notCheckedInitSpinnser()
        val request = PdScanPnRequest()
        val wmIoTask = checkPdNumResponse.wmIoTask
        // The lookup is limited to the task's owner and the owner ids in the task reply.
        request.custId = wmIoTask.custId
        request.pn = scan_num_et!!.text.toString()
        request.custIds = checkPdNumResponse.custIds
        request.scanType = (scan_type_sp.selectedItem as EnumDto).id
        val baseRequest = BaseRequest<PdScanPnRequest>("AppMaterialGetInfo")
        baseRequest.data = request
        ServiceManager.getApiService().scanPdPn(baseRequest)
                .subscribe(SubscriberWrapper(PdScanPnCallback(this, this)))
    }

    /**
     * 处理 返回的扫码信息
     */
    internal fun dealScanMaterialResponse(response: PdScanPnResponse) {
        val materialDtos = response.materialDtos
        // Several matches open the chooser. onActivityResult calls back here with the single
        // chosen material.
        if (materialDtos.size > 1) {
            StockTakingSingleton.getInstance().setMaterialDtos(materialDtos)
            jumpActivityForResult(this, StockTakingChooseMaterialActivity::class.java, CHOOSE_MATERIAL_REQUEST_CODE)
        } else {
            ViewUtils.bindScanMaterial(this, scan_type_sp, materialDtos[0], scan_num_et)
            // New-line mode fills the spinners from the server. Otherwise the container lines
            // matching the scan drive them.
            if (add_new_line_cb.isChecked) {
                materiel_name_tv.text = response.materialDtos[0].materialName
                checkedInitSpinnser()
            } else {
                findCustSpinnerData(response)
            }
            oldNum = scan_num_et!!.text.toString()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_MATERIAL_REQUEST_CODE) {
                val dto = StockTakingSingleton.getInstance().getChooseMaterial()

                // The reply's list is replaced by the chosen material, so materialDtos[0]
                // everywhere refers to it.
                pdScanPnResponse.materialDtos.clear()
                pdScanPnResponse.materialDtos.add(dto)
                ViewUtils.bindScanMaterial(this, scan_type_sp, dto, scan_num_et)
                dealScanMaterialResponse(pdScanPnResponse)
            }
        }
    }

    /**
     * 根据信息，转化成展示界面的数据
     */
    private fun convertToEnumDtos(list: ArrayList<WmIoSubtaskItemForInputDto>, type: Int): ArrayList<EnumDto> {
        // Makes one entry per line in list order, without merging duplicates, which keeps
        // positions equal to list indexes. It stops at the first line missing an id or name.
        // Example: lines [A, missing, B] give only [A].
        val enumDtos = ArrayList<EnumDto>()
        when (type) {
            1 -> for (dto in list) {
                if (dto.custId == null || dto.custName == null) {
                    break
                }
                val enumDto = EnumDto()
                enumDto.id = dto.custId
                enumDto.name = dto.custName
                enumDtos.add(enumDto)
            }
            2 -> for (dto in list) {
                if (dto.stockId == null || dto.stockName == null) {
                    break
                }
                val enumDto = EnumDto()
                enumDto.id = dto.stockId
                enumDto.name = dto.stockName
                enumDtos.add(enumDto)
            }
            3 -> for (dto in list) {
                if (dto.materialQuality == null || dto.materialQualityName == null) {
                    break
                }
                val enumDto = EnumDto()
                enumDto.id = dto.materialQuality
                enumDto.name = dto.materialQualityName
                enumDtos.add(enumDto)
            }
            4 -> {
                for (dto in list) {
                    if (dto.wmBatchPropertyId == null) {
                        break
                    }
                    val enumDto = EnumDto()
                    enumDto.id = dto.wmBatchPropertyId!!.toString()
                    enumDto.name = dto.wmBatchPropertyId!!.toString()
                    enumDtos.add(enumDto)
                }
                // Type 4 also copies the entries into checkedBatchPropertyList, so
                // getPropertyDetail's position lookup matches the spinner.
                checkedBatchPropertyList.clear()
                checkedBatchPropertyList.addAll(enumDtos)
            }
            else -> {
            }
        }
        return enumDtos
    }

    fun getCustInputDtos(): ArrayList<WmIoSubtaskItemForInputDto> {
        return custInputDtos
    }

    fun setCustInputDtos(custInputDtos: ArrayList<WmIoSubtaskItemForInputDto>) {
        this.custInputDtos = custInputDtos
    }

    // Appends to custInputDtos. Both paths that reach here first clear it through
    // notCheckedInitSpinnser.
    private fun findCustSpinnerData(response: PdScanPnResponse) {
        val materialDto = response.materialDtos[0]
        val materialId = materialDto.materialId
        for (itemDto in containerTaskResponse.wmIoSubtaskItems) {
            // A line matches when both its material and its owner equal those of the scanned
            // material.
            if (TextUtils.equals(materialId, itemDto.materialId) && TextUtils.equals(materialDto.custId, itemDto.custId)) {
                custInputDtos.add(itemDto)
            }
        }
        materiel_name_tv.text = response.materialDtos[0].materialName
        ViewUtils.setSpinnerData(factory_sp, convertToEnumDtos(custInputDtos, 1))
        // The material is not in the container. Cancel clears the scan field, and confirm checks
        // the new-line box, which triggers onCheckedChanged into new-line mode.
        if (custInputDtos.isEmpty()) {
            AlertDialog.Builder(this).setTitle(resources.getString(R.string.prompt))
                    .setMessage(resources.getString(R.string.material_not_in_container))
                    .setNegativeButton(resources.getString(R.string.cancel), DialogInterface.OnClickListener { dialog, which ->
                        scan_num_et.setText(null)
                        dialog.dismiss()
                    })
                    .setPositiveButton(resources.getString(R.string.sure), DialogInterface.OnClickListener { dialog, which ->
                        add_new_line_cb.isChecked = true
                        dialog.dismiss()
                    }).show()
            ifMaterialInContainer = false
        } else {
            ifMaterialInContainer = true
        }
    }

    // Sums qty over the lines, skipping nulls, and shows the integer part. Example: 2.5 and 1 give
    // 3.5, shown as "3". An empty list shows "0".
    private fun showSystemNum(dtos: ArrayList<WmIoSubtaskItemForInputDto>) {
        var count = BigDecimal.ZERO
        for (itemDto in dtos) {
            if (itemDto.qty != null) {
                count = count.add(itemDto.qty)
            }
        }
        system_num_tv.text = count.toInt().toString()
    }

    private fun findStockSpinnerData(custId: String) {
        // Keeps the owner's lines only.
        stockInputDtos.clear()
        for (custInputDto in custInputDtos) {
            if (TextUtils.equals(custId, custInputDto.custId)) {
                stockInputDtos.add(custInputDto)
            }
        }
        ViewUtils.setSpinnerData(stock_place_sp, convertToEnumDtos(stockInputDtos, 2))
    }

    private fun findQualityPropertySpinnerData(custId: String?, stockId: String?) {
        qualityPropertyInputDtos.clear()
        // An empty stockId means no stock filter, as when the task skips stock places.
        if (TextUtils.isEmpty(stockId)) {
            for (containerLine in custInputDtos) {
                if (TextUtils.equals(custId, containerLine.custId)) {
                    qualityPropertyInputDtos.add(containerLine)
                }
            }
        } else {
            for (containerLine in custInputDtos) {
                if (TextUtils.equals(custId, containerLine.custId) && TextUtils.equals(stockId, containerLine.stockId)) {
                    qualityPropertyInputDtos.add(containerLine)
                }
            }
        }
        ViewUtils.setSpinnerData(quality_property_sp, convertToEnumDtos(qualityPropertyInputDtos, 3))
    }

    private fun findBatchPropertySpinnerData(custId: String?, stockId: String?, materialQuality: String?) {
        batchPropertyInputDtos.clear()
        // Empty or null stock or quality values are not filtered on. Example: custId X, stockId
        // null, quality Q keeps X's lines with quality Q in any stock place.
        if (TextUtils.isEmpty(stockId)) {
            if (TextUtils.isEmpty(materialQuality)) {
                for (containerLine in custInputDtos) {
                    if (TextUtils.equals(custId, containerLine.custId)) {
                        batchPropertyInputDtos.add(containerLine)
                    }
                }
            } else {
                for (containerLine in custInputDtos) {
                    if (TextUtils.equals(custId, containerLine.custId) && TextUtils.equals(materialQuality, containerLine.materialQuality)) {
                        batchPropertyInputDtos.add(containerLine)
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(materialQuality)) {
                for (containerLine in custInputDtos) {
                    if (TextUtils.equals(custId, containerLine.custId) && TextUtils.equals(stockId, containerLine.stockId)) {
                        batchPropertyInputDtos.add(containerLine)
                    }
                }
            } else {
                for (containerLine in custInputDtos) {
                    if (TextUtils.equals(custId, containerLine.custId) &&
                            TextUtils.equals(stockId, containerLine.stockId) &&
                            TextUtils.equals(materialQuality, containerLine.materialQuality)) {
                        batchPropertyInputDtos.add(containerLine)
                    }
                }
            }
        }
        showSystemNum(batchPropertyInputDtos)
        ViewUtils.setSpinnerData(batch_property_sp, convertToEnumDtos(batchPropertyInputDtos, 4))
    }

    /**
     * 获取批属性明细
     */
    private fun getPropertyDetail(position: Int) {
        showProgressDialog(resources.getString(R.string.requqest_batch_property))
        val request = BatchPropertyInfoInParamDto()
        if (factory_sp.selectedItem != null){
            request.custId = (factory_sp.selectedItem as EnumDto).id
        }
        request.materialId = pdScanPnResponse.materialDtos[0].materialId
        // position indexes checkedBatchPropertyList, which mirrors the spinner.
        val selectedId = checkedBatchPropertyList[position].id
        // The placeholder sends no id, asking for the fields of a new property.
        if (TextUtils.equals(selectedId, "新增批属性")) {
            request.wmBatchPropertyId = null
        } else {
            request.wmBatchPropertyId = selectedId
        }
        val baseRequest = BaseRequest<BatchPropertyInfoInParamDto>("AppBatchPropertyInfo")
        baseRequest.data = request
        ServiceManager.getApiService().getBatchPropertyInfo(baseRequest)
                .subscribe(SubscriberWrapper(object : ResponseCallback<BatchPropertyInfoOutParamDto>(this) {
                    override fun onSuccess(batchPropertyInfoOutParamDto: BatchPropertyInfoOutParamDto) {
                        dismissProgressDialog()
                        if (batchPropertyInfoOutParamDto.batchPropertyDtos == null || batchPropertyInfoOutParamDto.batchPropertyDtos.isEmpty()) {
                            ToastUtils.showMessage(R.string.property_empty)
                            return
                        }
                        val primaryProperties = ArrayList<BatchPropertyDto>()
                        for (dto in batchPropertyInfoOutParamDto.batchPropertyDtos) {
                            // Keeps rows whose isPrimary is anything but "0", null included.
                            if (!TextUtils.equals(dto.isPrimary, "0")) {
                                primaryProperties.add(dto)
                            }
                        }
                        val ifCreateNewProperty = TextUtils.equals(selectedId, "新增批属性")
                        // Only the placeholder shows the save button, and the same flag is passed
                        // to the adapter.
                        ViewUtils.setVisible(save_btn, ifCreateNewProperty)
                        // A new adapter is built on each load, with this activity as its date
                        // listener.
                        mAdapter = BatchPropertyAdapter(converDto(primaryProperties), ifCreateNewProperty)
                        mAdapter.setOnDateChangeListener(this@StockTaking2Activity)
                        rlv_property.adapter = mAdapter
                        dl.openDrawer(Gravity.RIGHT)
                    }

                    override fun onError(e: ApiException) {
                        dismissProgressDialog()
                        super.onError(e)
                    }
                }))
    }

    /**
     * 批属性转化
     */
    fun converDto(list: List<BatchPropertyDto>): List<ConvertDto> {
        val result = ArrayList<ConvertDto>()
        for (dto in list) {
            val convertDto = ConvertDto()
            convertDto.batchPropertyId = dto.fieldName
            convertDto.property = dto.fieldDescription
            convertDto.dataType = dto.fieldType
            // primary and isShow both follow isPrimary, so rows from getPropertyDetail all arrive
            // with both true.
            convertDto.primary = !TextUtils.equals(dto.isPrimary, "0")
            convertDto.isShow = !TextUtils.equals(dto.isPrimary, "0")
            convertDto.enumsData = dto.enumsData
            convertDto.defaultValue = dto.defaultValue
            convertDto.shelflifeDays = dto.shelflifeDays
            result.add(convertDto)
        }
        return result
    }

    // Keeps the two dates of a row consistent through the shelf life: a production date sets
    // expiry to production plus shelflifeDays, and an expiry date sets production to expiry minus
    // shelflifeDays. Nothing happens without both pickers.
    override fun onTextChangeed(view: DatePickerView?, text: String?, type: Int, startDate: DatePickerView?, endDate: DatePickerView?, shelflifeDays: Int) {
        if (startDate != null && endDate != null) {
            val format = SimpleDateFormat("yyyy-MM-dd")
            when (type) {
                0 // 生产日期
                -> try {
                    // Cleared before the paired field's text is set. Unparseable text is printed,
                    // and the paired field stays as it was.
                    mAdapter.isDateChanging = false
                    val date = format.parse(text)
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    // Calendar.add rolls over months and years. Example: 30 days after the 10th of
                    // a 31-day month is the 9th of the next month.
                    calendar.add(Calendar.DATE, shelflifeDays)
                    endDate.setText(format.format(calendar.time))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                1 // 过期日期
                -> try {
                    mAdapter.isDateChanging = false
                    val date = format.parse(text)
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    // The default lenient calendar turns a day below 1 into the previous month.
                    // Example: day 5 minus 30 gives day -25, which is normalized backwards.
                    calendar[Calendar.DATE] = calendar.get(Calendar.DATE) - shelflifeDays
                    startDate.setText(format.format(calendar.time))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
}
