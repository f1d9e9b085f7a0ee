/*
 * Runs a stock count place by place. ifCanStockTaking picks an open subtask place, the user scans
 * materials in its container, and each count lands as a row in submitList, which submit sends for
 * that place. With add-new-line unticked, a scan fills custInputDtos from the container's task
 * items, and the factory, stock-place, quality and batch spinners narrow those lines in that
 * order, skipping steps the task flags turn off; the last active step counts the pick through
 * autoAddNum. With add-new-line ticked, the spinners are filled from server lookups instead, and
 * batch properties can be created in the right-hand drawer. afterSubmitSuccess drops the submitted
 * place and moves on to the next one, or closes the screen.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.R.id as ViewIds
import com.sylavik.k3.wms.api.ServiceManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.listener.OnDateChangeListener
import com.sylavik.k3.wms.model.BatchPropertyDto
import com.sylavik.k3.wms.model.BatchPropertyInfoInParamDto
import com.sylavik.k3.wms.model.BatchPropertyInfoOutParamDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse
import com.sylavik.k3.wms.ui.warehousing.stocktaking.singleton.StockTakingSingleton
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
import com.sylavik.k3.wms.ui.warehousing.stocktaking.view.ReselectedSpinner
import com.sylavik.k3.wms.util.UserUtils
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.net.SubscriberWrapper
import com.zhou.framework.util.ToastUtils
import com.zhou.framework.widget.spinner.DatePickerView
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class StockTakingActivity : BaseToolbarActivity(), AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, OnDateChangeListener {

    //保存勾选的批属性对象
    var checkedBatchPropertyList = ArrayList<EnumDto>()
    /**
     * Task items of the current container. findCustSpinnerData searches them for the scanned
     * material, ifStockTakingAll checks them against submitList, and saveModifiedNum appends added
     * lines to them. It is lateinit, so it must be assigned before a scan result or the submit
     * prompt reads it.
     */
    internal lateinit var containerTaskResponse: ContainerTaskResponse
    //页面保存的数据
    var submitList = ArrayList<WmIoSubtaskItemForInputDto>()
    /**
     * Task lookup passed in the intent extras. Its wmIoTask flags decide which spinners take part,
     * and its wmIoSubtaskPlaces list shrinks as places are submitted.
     */
    private lateinit var checkPdNumResponse: CheckPdNumResponse
    /**
     * Place being counted, chosen by ifCanStockTaking. Its ids go into the container-info and
     * submit requests, and its materialCount is the SKU total.
     */
    private lateinit var currentWmIoSubtaskPlace: WmIoSubtaskPlace
    /**
     * Line the last count or pick refers to. modifyNum passes it to saveModifiedNum, which copies
     * its item number into the edited row when add-new-line is not ticked.
     */
    private var currentContainerLine: WmIoSubtaskItemForInputDto? = null
    /**
     * Text of the scan field at the moment the last scan result was handled.
     */
    private var oldNum: String? = null
    /**
     * Must be non-null before onClick offers submit; afterSubmitSuccess sets it back to null.
     */
    internal var placeTypeId: String? = null
    internal var scanMaterialNum: String? = null
    /**
     * Number of subtask places per placeId. It is counted once in initData from the full list, and
     * setContainerCount compares it with the places still left.
     */
    private var wareMap = HashMap<String, Int>()
    private lateinit var pdNum: String
    /**
     * True when the last scan found the material among the container's items. When add-new-line is
     * unticked, this decides between rebuilding the spinners from the scan and leaving them empty.
     */
    private var ifMaterialInContainer = false
    /**
     * Last material lookup result. materialDtos[0] is the material that counts, lookups and new
     * rows use, and onActivityResult narrows the list to the chosen material.
     */
    internal lateinit var pdScanPnResponse: PdScanPnResponse
    /**
     * Request code for StockTakingChooseMaterialActivity; onActivityResult handles only results
     * that carry it.
     */
    val CHOOSE_MATERIAL_REQUEST_CODE = 0x085d

    override fun getLayoutId(): Int = R.layout.activity_taking_stock

    override fun initView(savedInstanceState: Bundle?) {
        // Focus starts on the place field; modifyNum moves it to the scan field later.
        findViewById<NoAutoPopInputMethodEditText>(ViewIds.place_type_et)!!.requestFocus()
        var input = findViewById<NoAutoPopInputMethodEditText>(ViewIds.place_type_et)
        // ViewUtils.bindInputBehavior wires the place field to PlaceTypeInputAction and the scan
        // field to ScanNumInputAction, each built with this activity.
        ViewUtils.bindInputBehavior(input, true) {
            PlaceTypeInputAction(this).invoke()
        }
        input = findViewById<NoAutoPopInputMethodEditText>(ViewIds.scan_num_et)
        ViewUtils.bindInputBehavior(input, true) {
            ScanNumInputAction(this).invoke()
        }
        var addLineCb = findViewById<CheckBox>(ViewIds.add_new_line_cb)
        // Each change of add-new-line goes through onCheckedChanged, including the changes made in
        // code by afterSubmitSuccess and by the not-in-container dialog.
        addLineCb!!.setOnCheckedChangeListener(this)
        // 初始化下拉框
        var spinner = findViewById<Spinner>(ViewIds.factory_sp)
        // All four spinners share onItemSelected, which branches on the view id.
        spinner!!.setOnItemSelectedListener(this)
        spinner = findViewById<Spinner>(ViewIds.stock_place_sp)
        spinner!!.setOnItemSelectedListener(this)
        spinner = findViewById<Spinner>(ViewIds.quality_property_sp)
        spinner!!.setOnItemSelectedListener(this)
        spinner = findViewById<ReselectedSpinner>(ViewIds.batch_property_sp)
        spinner!!.setOnItemSelectedListener(this)
        // The activity itself is the click listener, so each button lands in a branch of onClick.
        findViewById<Button>(ViewIds.save_btn).setOnClickListener(this)
        findViewById<Button>(ViewIds.modify_btn).setOnClickListener(this)
        findViewById<Button>(ViewIds.submit_btn).setOnClickListener(this)
        findViewById<Button>(ViewIds.already_scan_detail_btn).setOnClickListener(this)
        //设置抽屉不允许打开
        findViewById<DrawerLayout>(ViewIds.dl)!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        //初始化recyclerView
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        val rlvProperty = findViewById<RecyclerView>(ViewIds.rlv_property)
        // Only the layout manager is set here. getPropertyDetail attaches a new
        // BatchPropertyAdapter to this list each time it opens the right-hand drawer, and the
        // locked mode keeps the user from swiping that drawer open.
        rlvProperty!!.layoutManager = manager
    }

    /**
     * False means the next batch-spinner selection only sets this flag. True means a selection
     * also fetches that batch property's details and opens the drawer. It is reset whenever the
     * batch spinner gets new entries.
     */
    internal var ifAskBatchPropertyData = false
    /**
     * Reads pdNum and the task lookup from the extras, picks the current place, fills the header
     * and asks for scan types. After that it builds wareMap and shows both counters.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val bundle = intent.extras as Bundle
        if (bundle != null) {
            pdNum = bundle.getString("pdNum")!!
            checkPdNumResponse = bundle.getSerializable("checkPdNumResponse") as CheckPdNumResponse
            // Must run before initPageData and the counters, because they read
            // currentWmIoSubtaskPlace and the place text that this call sets.
            ifCanStockTaking()
            // No place left to count: the screen is closing and there is no place to show.
            if (isFinishing) return
            initPageData()
            getScanTypeData()
        }

        // Example: places with placeIds A, A, B give wareMap {A=2, B=1}.
        for (wmIoSubtaskPlace in checkPdNumResponse.wmIoSubtaskPlaces) {
            if (wareMap.containsKey(wmIoSubtaskPlace.placeId)) {
                val count = wareMap.getValue(wmIoSubtaskPlace.placeId) + 1
                wareMap[wmIoSubtaskPlace.placeId] = count
            } else {
                wareMap.put(wmIoSubtaskPlace.placeId, 1)
            }
        }
        // Both counters read the place chosen by ifCanStockTaking, so they must come after it.
        setContainerCount()
        setSkuCount()
    }

    /**
     * 设置容器数
     */
    private fun setContainerCount() {
        // The total for the shown placeId comes from wareMap, which keeps the starting counts;
        // getValue requires that placeId to be a key. The loop below counts the places with that
        // placeId still in wmIoSubtaskPlaces.
        val currentCount = wareMap.getValue((findViewById<TextView>(ViewIds.ware_num_tv)).text.toString())

        var allContainerCount = 0
        for (wmIoSubtaskPlace in checkPdNumResponse.wmIoSubtaskPlaces) {
            if (TextUtils.equals(wmIoSubtaskPlace.placeId, (findViewById<TextView>(ViewIds.ware_num_tv)).text.toString())) {
                allContainerCount++
            }
        }
        // Shows done over total. With wareMap A=3 and two A places still listed, the text reads "1
        // / 3".
        findViewById<TextView>(ViewIds.container_count_tv)!!.text = (currentCount - allContainerCount).toString() + " / " + currentCount
    }

    /**
     * 设置SKU数量
     */
    private fun setSkuCount() {
        // Shows distinct rows counted so far over the place's materialCount, so 2 rows of 5 gives
        // "2 / 5". A row scanned three times still counts once.
        val skuCount = currentWmIoSubtaskPlace.materialCount
        val currentSkuCount = submitList.size
        findViewById<TextView>(ViewIds.sku_count_tv)!!.text = currentSkuCount.toString() + " / " + skuCount
    }

    /**
     * 验证是否可以进行盘点
     */
    private fun ifCanStockTaking() {
        var ifAllFinished = true
        val wmIoSubtaskPlaces = checkPdNumResponse.wmIoSubtaskPlaces
        val user = UserUtils.getUser()
        val employeeCode = user!!.employeeCode
        // Takes the first place in list order whose status is "0", or whose status is "1" with an
        // operator equal to the logged-in employee code. ifAllFinished stays true only when nothing
        // matched, and the screen then closes.
        for (wmIoSubtaskPlace in wmIoSubtaskPlaces!!) {
            if (TextUtils.equals("0", wmIoSubtaskPlace.status)) {
                // The header views take this place's placeId and containerId. setContainerCount,
                // autoAddNum and saveModifiedNum read those values back as text.
                currentWmIoSubtaskPlace = wmIoSubtaskPlace
                (findViewById<TextView>(ViewIds.ware_num_tv)).text = currentWmIoSubtaskPlace.placeId
                (findViewById<TextView>(ViewIds.container_num_tv)).text = currentWmIoSubtaskPlace.containerId
                ifAllFinished = false
                break
            } else if (TextUtils.equals("1", wmIoSubtaskPlace.status) && TextUtils.equals(employeeCode, wmIoSubtaskPlace.operator)) {
                currentWmIoSubtaskPlace = wmIoSubtaskPlace
                (findViewById<TextView>(ViewIds.ware_num_tv)).text = currentWmIoSubtaskPlace.placeId
                (findViewById<TextView>(ViewIds.container_num_tv)).text = currentWmIoSubtaskPlace.containerId
                ifAllFinished = false
                break
            }
        }
        if (ifAllFinished) {
            ToastUtils.showMessage(resources.getString(R.string.pd_task_finish))
            finish()
        }
    }

    /**
     * Each flag makes the first selection callback of its spinner after a reset only clear the
     * flag. A spinner with several lines then counts only on a later pick, while a single line is
     * counted without waiting. onCheckedChanged sets all three back to true.
     */
    internal var ifFactorySpFirstSelected = true
    internal var ifStockSpFirstSelected = true
    internal var ifQualityPropertySpFirstSelected = true
    /**
     * Every toggle of add-new-line first empties the four spinners and the quantity field and
     * rearms the first-selection flags, so nothing from the other mode is kept.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        clearSpinnerData()
        (findViewById<NoAutoPopInputMethodEditText>(ViewIds.num_et)).setText(null)
        ifFactorySpFirstSelected = true
        ifStockSpFirstSelected = true
        ifQualityPropertySpFirstSelected = true
        ifAskBatchPropertyData = false

        // With an empty scanMaterialNum, only the reset happens and a message asks for a scan.
        if (TextUtils.isEmpty(scanMaterialNum)) {
            ToastUtils.showMessage(R.string.please_scan_materiel)
            return
        }
        // Ticked: the system quantity row is hidden, and the spinners are filled from server
        // lookups for the scanned material rather than from the container's lines.
        if (isChecked) {
            ViewUtils.setVisible(findViewById<LinearLayout>(ViewIds.system_num_ll),false)
            checkedInitSpinnser()
        } else {
            val wmIoTask = checkPdNumResponse.wmIoTask
            // Unticked: the system quantity row is hidden only when the task's isshow is true.
            ViewUtils.setVisible(findViewById<LinearLayout>(ViewIds.system_num_ll), !(wmIoTask.isshow != null && wmIoTask.isshow))
            notCheckedInitSpinnser()

            // A material that was found in the container is processed again, so its lines refill
            // the spinners. One that was not found leaves them empty.
            if (pdScanPnResponse != null) {
                if (!ifMaterialInContainer) {
                    clearSpinnerData()
                } else {
                    dealScanMaterialResponse(pdScanPnResponse)
                }
            } else {
                val dtos = ArrayList<EnumDto>()
                ViewUtils.setSpinnerData(findViewById<Spinner>(ViewIds.factory_sp), dtos)
                ViewUtils.setSpinnerData(findViewById<Spinner>(ViewIds.stock_place_sp), dtos)
                ViewUtils.setSpinnerData(findViewById<Spinner>(ViewIds.quality_property_sp), dtos)
                ViewUtils.setSpinnerData(findViewById<Spinner>(ViewIds.batch_property_sp), dtos)
            }

        }
    }

    /**
     * With add-new-line unticked, picks walk the container lines in order: factory, stock place,
     * quality, then batch property. Each step filters the lines kept by the step before, and steps
     * turned off by the task flags are skipped. The last active step counts the pick through
     * autoAddNum and shows the system quantity. With add-new-line ticked, a factory pick only
     * loads that customer's stock places, stock and quality picks do nothing here, and batch picks
     * fetch details.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {

        if (adapterView!!.id == R.id.factory_sp) { //工厂
            val addLineCb = findViewById<CheckBox>(ViewIds.add_new_line_cb)
            // Ticked mode: stock places come from the server for the chosen customer.
            if (addLineCb!!.isChecked) {
                // 获取库存地点信息
                getStockData()
            } else {
                // A saved row or a new scan empties the input lists while the spinners keep
                // their entries; a pick then has no line to go by until a scan rebuilds them.
                if (custInputDtos.isEmpty()) return
                // The flags are checked in this order: stock place, quality, batch property. The
                // first one that is set decides which spinner to fill next, filtered by the picked
                // line's custId. position indexes custInputDtos because the factory entries were
                // built from it in the same order.
                if (checkPdNumResponse.wmIoTask.isstockid) { //先问是否有库存地点
                    val customStockId = custInputDtos[position].custId
                    //根据工厂找到库存地点
                    findStockSpinnerData(customStockId)
                } else { //没有库存地点再问是否有质量属性
                    if (checkPdNumResponse.wmIoTask.ismaterialquality) {
                        val customStockId = custInputDtos[position].custId
                        findQualityPropertySpinnerData(customStockId, null)
                    } else {
                        if (checkPdNumResponse.wmIoTask.hasBatchProperty) {
                            val customStockId = custInputDtos[position].custId
                            findBatchPropertySpinnerData(customStockId,null,null)
                        }else{
                            // With none of the three flags set, the factory is the last step. A
                            // single line is counted at once. With several lines, the first
                            // callback is skipped, and after that each line whose custId equals
                            // the picked id is counted.
                            if (custInputDtos.size == 1) {
                                autoAddNum(custInputDtos[0])
                            } else {
                                if (ifFactorySpFirstSelected) {
                                    ifFactorySpFirstSelected = false
                                } else {
                                    for (dto in custInputDtos) {
                                        if (TextUtils.equals(dto.custId, (findViewById<Spinner>(ViewIds.factory_sp).selectedItem as EnumDto).id)) {
                                            currentContainerLine = dto
                                            autoAddNum(dto)
                                        }
                                    }
                                }
                            }
                            // The system quantity sums qty over all lines kept for the scanned
                            // material, not only the picked one.
                            showSystemNum(custInputDtos)
                        }
                    }
                }
            }
        } else if (adapterView.id == R.id.stock_place_sp) { //库存地点
            // The factory pick supplies the customer for the quality and batch filters below.
            val factorySpinner = findViewById<Spinner>(ViewIds.factory_sp)
            val customId = (factorySpinner.selectedItem as EnumDto).id
            val addLineCb = findViewById<CheckBox>(ViewIds.add_new_line_cb)
            // Runs only in container mode and only with lines from findStockSpinnerData; in ticked
            // mode this spinner is filled from the server and a pick here does nothing.
            if (!addLineCb!!.isChecked && stockInputDtos.isNotEmpty()) {
                if (checkPdNumResponse.wmIoTask.ismaterialquality) {
                    val stockId = stockInputDtos[position].stockId
                    findQualityPropertySpinnerData(customId,stockId)
                } else {
                    if (checkPdNumResponse.wmIoTask.hasBatchProperty) {
                        val stockId = stockInputDtos[position].stockId
                        findBatchPropertySpinnerData(customId,stockId,null)
                    } else {
                        // Stock place is the last step when the task has neither quality nor batch
                        // property. Counting follows the same one-line and first-callback rule as
                        // the factory spinner, matched on stockId.
                        showSystemNum(stockInputDtos)
                        if (stockInputDtos.size == 1) {
                            autoAddNum(stockInputDtos[0])
                        } else {
                            if (ifStockSpFirstSelected) {
                                ifStockSpFirstSelected = false
                            } else {
                                for (dto in stockInputDtos) {
                                    if (TextUtils.equals(dto.stockId, (findViewById<Spinner>(ViewIds.stock_place_sp).selectedItem as EnumDto).id)) {
                                        currentContainerLine = dto
                                        autoAddNum(dto)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (adapterView.id == R.id.quality_property_sp) { //质量属性
            // Quality picks are acted on only in container mode. In ticked mode the choice is read
            // later by saveModifiedNum.
            val addLineCb = findViewById<CheckBox>(ViewIds.add_new_line_cb)
            if (!addLineCb!!.isChecked) {
                val factorySpinner = findViewById<Spinner>(ViewIds.factory_sp)
                val customId = (factorySpinner.selectedItem as EnumDto).id
                val stockSpinner = findViewById<Spinner>(ViewIds.stock_place_sp)
                // The stock spinner is empty when the task does not use stock places.
                val stockId = (stockSpinner.selectedItem as EnumDto?)?.id
                if (checkPdNumResponse.wmIoTask.hasBatchProperty) {
                    findBatchPropertySpinnerData(customId,stockId,(findViewById<Spinner>(ViewIds.quality_property_sp).selectedItem as EnumDto).id)
                } else {
                    // Without batch properties, quality is the last step, and lines are matched on
                    // materialQuality.
                    if (qualityPropertyInputDtos.size == 1) {
                        autoAddNum(qualityPropertyInputDtos[0])
                    } else {
                        if (ifQualityPropertySpFirstSelected) {
                            ifQualityPropertySpFirstSelected = false
                        } else {
                            for (dto in qualityPropertyInputDtos) {
                                if (TextUtils.equals(dto.materialQuality, (findViewById<Spinner>(ViewIds.quality_property_sp).selectedItem as EnumDto).id)) {
                                    currentContainerLine = dto
                                    autoAddNum(dto)
                                }
                            }
                        }
                    }
                    showSystemNum(qualityPropertyInputDtos)
                }
            }
        } else if (adapterView.id == R.id.batch_property_sp) {
            // Once the flag is set, a pick fetches details in both modes. The first callback after
            // new entries only sets the flag and, in container mode, counts a lone line.
            if (ifAskBatchPropertyData) {
                // Opens the property drawer for the picked entry; in ticked mode this is how the
                // "新增批属性" entry leads to creating a batch property.
                getPropertyDetail(position)
                val addLineCb = findViewById<CheckBox>(ViewIds.add_new_line_cb)
                if (!addLineCb!!.isChecked) {
                    // Counts the container line whose wmBatchPropertyId, as a string, equals the
                    // picked entry's id.
                    for (dto in batchPropertyInputDtos) {
                        if (TextUtils.equals((findViewById<ReselectedSpinner>(ViewIds.batch_property_sp).selectedItem as EnumDto).id, dto.wmBatchPropertyId!!.toString())) {
                            currentContainerLine = dto
                            autoAddNum(dto)
                        }
                    }
                }
            } else {
                ifAskBatchPropertyData = true
                val addLineCb = findViewById<CheckBox>(ViewIds.add_new_line_cb)
                if(!addLineCb.isChecked){
                    if (batchPropertyInputDtos.size == 1) {
                        autoAddNum(batchPropertyInputDtos[0])
                    }
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    /**
     * Save creates a batch property from the drawer. Modify toggles quantity editing. Submit
     * confirms and then sends submitList. The detail button opens AlreadyScanDetailActivity.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.save_btn -> createBatchProperty()
            R.id.modify_btn -> {
                val addLineCb = findViewById<CheckBox>(ViewIds.add_new_line_cb)
                // In ticked mode with batch properties, a quantity can be edited only after a real
                // batch property is picked, not the "新增批属性" entry. Every other case goes straight
                // to modifyNum.
                if (addLineCb.isChecked && checkPdNumResponse.wmIoTask.hasBatchProperty != null && checkPdNumResponse.wmIoTask.hasBatchProperty) { //没有批属性不能修改
                    val selectedBatchProperty = (findViewById<ReselectedSpinner>(ViewIds.batch_property_sp).selectedItem as EnumDto)
                    if (selectedBatchProperty.id.equals("新增批属性")) {
                        ToastUtils.showMessage(R.string.please_add_new_line)
                        return
                    } else {
                        modifyNum()
                    }
                } else {
                    modifyNum()
                }
            }
            R.id.submit_btn -> {
                // The dialog text tells whether every container material already has a counted
                // row; submit runs only when the user confirms.
                if (null == placeTypeId) {
                    ToastUtils.showMessage(R.string.scan_container1)
                    return
                }
                MaterialDialog.Builder(this@StockTakingActivity)
                        .title(R.string.prompt)
                        .content(if (ifStockTakingAll()) R.string.if_confirm_submit else R.string.container_not_finish)
                        .positiveText(R.string.sure)
                        .negativeText(R.string.cancel)
                        .onPositive { _, _ -> submit() }
                        .build().show()
            }
            // The detail screen gets submitList as a serializable extra under
            // "submitWmIoSubtaskItems". With no rows it is not opened.
            R.id.already_scan_detail_btn -> if (submitList.isEmpty()) {
                ToastUtils.showMessage(resources.getString(R.string.pd_no_pd_detail))
            } else {
                val bundle = Bundle()
                bundle.putSerializable("submitWmIoSubtaskItems", submitList)
                jumpActivity(mContext, AlreadyScanDetailActivity::class.java, bundle)
            }
        }

    }

    /**
     * True when each container task item's materialId appears in at least one submitList row. Only
     * material is compared, not customer, stock, quality or batch. Items M1 and M2 with rows only
     * for M1 give false; an empty item list gives true.
     */
    private fun ifStockTakingAll(): Boolean {
        var ifStockAll = true
        for (dto in containerTaskResponse.wmIoSubtaskItems) {
            var ifContain = false
            for (savedLine in submitList) {
                if (TextUtils.equals(dto.materialId, savedLine.materialId)) {
                    ifContain = true
                }
            }
            if (!ifContain) {
                ifStockAll = false
                break
            }
        }
        return ifStockAll
    }

    /**
     * Sends every row of submitList for the current place under "AppZkIoSubmit". The reply goes to
     * SubmitCallback, built with this activity.
     */
    private fun submit() {
        showProgressDialog(resources.getString(R.string.in_progress))
        val pdSubmitRequest = PdSubmitRequest()
        pdSubmitRequest.ioSubtaskPlaceId = currentWmIoSubtaskPlace.id
        pdSubmitRequest.iosubtaskid = currentWmIoSubtaskPlace.iosubtaskid
        pdSubmitRequest.iotaskid = currentWmIoSubtaskPlace.iotaskid
        pdSubmitRequest.wmIoSubtaskItems = submitList
        val request = BaseRequest("AppZkIoSubmit", pdSubmitRequest)
        ServiceManager.getApiService().submitPd(request)
                .subscribe(SubscriberWrapper(SubmitCallback(this, this)))
    }

    /**
     * Removes the submitted place from the list. With none left, the screen closes. Otherwise all
     * per-place state, spinners and fields are reset, and ifCanStockTaking picks the next place.
     * The counters are refreshed on both paths.
     */
    internal fun afterSubmitSuccess() {
        val wmIoSubtaskPlaces = checkPdNumResponse.wmIoSubtaskPlaces
        wmIoSubtaskPlaces.remove(currentWmIoSubtaskPlace)
        if (wmIoSubtaskPlaces.size == 0) {
            ToastUtils.showMessage(resources.getString(R.string.pd_task_finish))
            finish()
        } else {
            // With placeTypeId cleared, submit is refused until it is set again.
            placeTypeId = null
            scanMaterialNum = null
            submitList.clear()
            custInputDtos.clear()
            stockInputDtos.clear()
            qualityPropertyInputDtos.clear()
            batchPropertyInputDtos.clear()
            ifAskBatchPropertyData = false
            currentContainerLine = null
            val dtos = ArrayList<EnumDto>()
            ViewUtils.setSpinnerData(findViewById<Spinner>(ViewIds.factory_sp), dtos)
            ViewUtils.setSpinnerData(findViewById<Spinner>(ViewIds.stock_place_sp), dtos)
            ViewUtils.setSpinnerData(findViewById<Spinner>(ViewIds.quality_property_sp), dtos)
            ViewUtils.setSpinnerData(findViewById<ReselectedSpinner>(ViewIds.batch_property_sp), dtos)
            // 新增一行为未选中
            findViewById<CheckBox>(ViewIds.add_new_line_cb).isChecked = false
            (findViewById<NoAutoPopInputMethodEditText>(ViewIds.place_type_et)).setText(null)
            (findViewById<NoAutoPopInputMethodEditText>(ViewIds.scan_num_et)).setText(null)
            (findViewById<TextView>(ViewIds.system_num_tv)).text = null
            (findViewById<NoAutoPopInputMethodEditText>(ViewIds.num_et)).setText(null)
            (findViewById<TextView>(ViewIds.materiel_name_tv)).text = null
            // The next place must have status "0", or status "1" with this user as operator. If
            // none matches, the screen closes here instead.
            ifCanStockTaking()
        }
        // When the screen is closing, ware_num_tv still shows the submitted place, so its counter
        // reaches "n / n".
        setContainerCount()
        setSkuCount()
    }

    /**
     * 修改数量
     */
    private fun modifyNum() {
        // The modify button has two states, shown by its text. The motify text enables the
        // quantity field and relabels the button save; the save text stores the typed quantity and
        // switches back.
        findViewById<NoAutoPopInputMethodEditText>(ViewIds.scan_num_et)!!.requestFocus()
        if (TextUtils.equals((findViewById<Button>(ViewIds.modify_btn)).text.toString(), resources.getString(R.string.motify))) {
            (findViewById<Button>(ViewIds.modify_btn)).text = resources.getString(R.string.save)
            (findViewById<NoAutoPopInputMethodEditText>(ViewIds.num_et)).isEnabled = true
        } else {
            // An empty quantity keeps the save state and the enabled field, so the user can type
            // one.
            if (TextUtils.isEmpty((findViewById<NoAutoPopInputMethodEditText>(ViewIds.num_et)).text.toString())) {
                ToastUtils.showMessage(R.string.no_num_modify_failed)
                return
            }
            // Ticked mode passes null, which makes saveModifiedNum append a new container line.
            // Otherwise the edited row keeps the current line's item number.
            if (findViewById<CheckBox>(ViewIds.add_new_line_cb)!!.isChecked) {
                saveModifiedNum(null)
            } else {// 没选中新增一行
                saveModifiedNum(currentContainerLine)
            }

            (findViewById<Button>(ViewIds.modify_btn)).text = resources.getString(R.string.motify)
            (findViewById<NoAutoPopInputMethodEditText>(ViewIds.num_et)).isEnabled = false
        }
    }

    /**
     * Builds a row from the scanned material, the header place and container, and the spinner
     * picks enabled by the task flags. It then looks for the submitList row with the same key
     * autoAddNum uses. The typed quantity replaces that row's ioqty rather than adding to it; with
     * no match, a new row with that quantity is added.
     */
    private fun saveModifiedNum(currentContainerLine: WmIoSubtaskItemForInputDto?) {
        val currentDto = WmIoSubtaskItemForInputDto()
        if (!findViewById<CheckBox>(ViewIds.add_new_line_cb)!!.isChecked && currentContainerLine != null) {//没选中新增一行
            currentDto.item = currentContainerLine.item
        }
        currentDto.materialId = pdScanPnResponse.materialDtos[0].materialId
        currentDto.materialName = pdScanPnResponse.materialDtos[0].materialName
        currentDto.placeId = (findViewById<TextView>(ViewIds.ware_num_tv)).text.toString()

        currentDto.containerId = (findViewById<TextView>(ViewIds.container_num_tv)).text.toString()
        // A factory pick is required; without one, nothing is saved.
        if (findViewById<Spinner>(ViewIds.factory_sp).selectedItem == null) {
            ToastUtils.showMessage(R.string.no_choose_cust)
            return
        }
        else {
            currentDto.custId = (findViewById<Spinner>(ViewIds.factory_sp).selectedItem as EnumDto).id
            currentDto.custName = (findViewById<Spinner>(ViewIds.factory_sp).selectedItem as EnumDto).name
            val wmIoTask = checkPdNumResponse.wmIoTask
            // Stock, quality and batch values are set only when the task flag is true and the
            // spinner has a selection. Otherwise they stay null and match only rows where that
            // value is also null.
            if (wmIoTask.isstockid != null && wmIoTask.isstockid) {//有库存地点
                if (findViewById<Spinner>(ViewIds.stock_place_sp).selectedItem != null) {
                    currentDto.stockId = (findViewById<Spinner>(ViewIds.stock_place_sp).selectedItem as EnumDto).id
                    currentDto.stockName = (findViewById<Spinner>(ViewIds.stock_place_sp).selectedItem as EnumDto).name
                }
            }

            if (wmIoTask.ismaterialquality != null && wmIoTask.ismaterialquality) {//有质量属性
                if (findViewById<Spinner>(ViewIds.quality_property_sp).selectedItem != null) {
                    currentDto.materialQuality = (findViewById<Spinner>(ViewIds.quality_property_sp).selectedItem as EnumDto).id
                    currentDto.materialQualityName = (findViewById<Spinner>(ViewIds.quality_property_sp).selectedItem as EnumDto).name
                }
            }
            if (wmIoTask.hasBatchProperty != null && wmIoTask.hasBatchProperty) {//有批属性
                if (findViewById<ReselectedSpinner>(ViewIds.batch_property_sp).selectedItem != null) {
                    currentDto.wmBatchPropertyId = (findViewById<ReselectedSpinner>(ViewIds.batch_property_sp).selectedItem as EnumDto).id.toLong()
                }
            }
            //以上数据获取结束
            //判断dto信息在submitList中是否已经存在
            var containerLineExist: WmIoSubtaskItemForInputDto? = null
            // If several rows match, the last one is used.
            for (dto in submitList) {
                if (TextUtils.equals(currentDto.materialId, dto.materialId) &&
                        TextUtils.equals(currentDto.custId, dto.custId) &&
                        TextUtils.equals(currentDto.stockId, dto.stockId) &&
                        TextUtils.equals(currentDto.materialQuality, dto.materialQuality) &&
                        TextUtils.equals(if (currentDto.wmBatchPropertyId == null) "" else currentDto.wmBatchPropertyId!!.toString(),
                                if (dto.wmBatchPropertyId == null) "" else dto.wmBatchPropertyId!!.toString())) {//如果存在在submitList中
                    containerLineExist = dto
                }
            }
            // Example: a row at 3 and a typed 5 leaves the row at 5. The field is then rewritten
            // from the stored BigDecimal.
            if (containerLineExist != null) { //已存在则用输入的数量覆盖，传值时用submitList
                containerLineExist.ioqty = (BigDecimal(((findViewById<NoAutoPopInputMethodEditText>(ViewIds.num_et)).text.toString())));
                (findViewById<NoAutoPopInputMethodEditText>(ViewIds.num_et)).setText(containerLineExist.ioqty.toString())
            } else {//不存在直接保存到submitList
                currentDto.ioqty = (BigDecimal(((findViewById<NoAutoPopInputMethodEditText>(ViewIds.num_et)).text.toString())));
                submitList.add(currentDto)
            }
            // This parameter shadows the field. A null line means add-new-line was ticked, so a
            // new row is also appended to the container's task items, where ifStockTakingAll and
            // later scans see it.
            if (currentContainerLine == null && containerLineExist == null) {
                containerTaskResponse.wmIoSubtaskItems.add(currentDto)
            }
            (findViewById<NoAutoPopInputMethodEditText>(ViewIds.scan_num_et)).selectAll()
            // The system quantity row is shown unless isshow is true, the same rule initPageData
            // uses.
            ViewUtils.setVisible(findViewById<LinearLayout>(ViewIds.system_num_ll), wmIoTask.isshow == null || !wmIoTask.isshow)
            // Clears the container-line lists; the next counted line has to come from a new scan.
            notCheckedInitSpinnser()

            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow((findViewById<NoAutoPopInputMethodEditText>(ViewIds.scan_num_et)).windowToken, 0);
        }
    }

    /**
     * Counts one unit for the current scan. Rows in submitList are keyed by material, customer,
     * stock place, quality and batch property id, and a null id compares as "". A matching row
     * gains 1; otherwise a new row starts at 1. Scanning the same item three times gives one row
     * with ioqty 3. The counted line becomes currentContainerLine, the line that 修改 changes.
     */
    private fun autoAddNum(currentContainerLine: WmIoSubtaskItemForInputDto) {
        this.currentContainerLine = currentContainerLine
        val currentDto = WmIoSubtaskItemForInputDto()
        // In ticked mode the row carries no item number.
        if (!findViewById<CheckBox>(ViewIds.add_new_line_cb)!!.isChecked) {//没选中新增一行
            currentDto.item = currentContainerLine.item
        }
        currentDto.materialId = pdScanPnResponse.materialDtos[0].materialId
        currentDto.materialName = pdScanPnResponse.materialDtos[0].materialName
        currentDto.placeId = (findViewById<TextView>(ViewIds.ware_num_tv)).text.toString()
        currentDto.containerId = (findViewById<TextView>(ViewIds.container_num_tv)).text.toString()
        // A missing factory pick stops here with a message; currentContainerLine is already set to
        // the passed line by then.
        if (findViewById<Spinner>(ViewIds.factory_sp).selectedItem == null) {
            ToastUtils.showMessage(R.string.no_choose_cust)
            return
        }
        else {
            currentDto.custId = (findViewById<Spinner>(ViewIds.factory_sp).selectedItem as EnumDto).id
            currentDto.custName = (findViewById<Spinner>(ViewIds.factory_sp).selectedItem as EnumDto).name
            val wmIoTask = checkPdNumResponse.wmIoTask
            if (wmIoTask.isstockid != null && wmIoTask.isstockid) {//有库存地点
                if (findViewById<Spinner>(ViewIds.stock_place_sp).selectedItem != null) {
                    currentDto.stockId = (findViewById<Spinner>(ViewIds.stock_place_sp).selectedItem as EnumDto).id
                    currentDto.stockName = (findViewById<Spinner>(ViewIds.stock_place_sp).selectedItem as EnumDto).name
                }
            }

            if (wmIoTask.ismaterialquality != null && wmIoTask.ismaterialquality) {//有质量属性
                if (findViewById<Spinner>(ViewIds.quality_property_sp).selectedItem != null) {
                    currentDto.materialQuality = (findViewById<Spinner>(ViewIds.quality_property_sp).selectedItem as EnumDto).id
                    currentDto.materialQualityName = (findViewById<Spinner>(ViewIds.quality_property_sp).selectedItem as EnumDto).name
                }
            }
            if (wmIoTask.hasBatchProperty != null && wmIoTask.hasBatchProperty) {//有批属性
                if (findViewById<ReselectedSpinner>(ViewIds.batch_property_sp).selectedItem != null) {
                    currentDto.wmBatchPropertyId = (findViewById<ReselectedSpinner>(ViewIds.batch_property_sp).selectedItem as EnumDto).id.toLong()
                }
            }
            //以上数据获取结束
            //判断dto信息在submitList中是否已经存在
            var containerLineExist: WmIoSubtaskItemForInputDto? = null
            for (dto in submitList) {
                if (TextUtils.equals(currentDto.materialId, dto.materialId) &&
                        TextUtils.equals(currentDto.custId, dto.custId) &&
                        TextUtils.equals(currentDto.stockId, dto.stockId) &&
                        TextUtils.equals(currentDto.materialQuality, dto.materialQuality) &&
                        TextUtils.equals(if (currentDto.wmBatchPropertyId == null) "" else currentDto.wmBatchPropertyId!!.toString(), if (dto.wmBatchPropertyId == null) "" else dto.wmBatchPropertyId!!.toString())) {//如果存在在submitList中
                    //将submitList中数据加上数量
                    containerLineExist = dto
                }
            }
            if (containerLineExist != null) { //数量加上，传值时用submitList
                // Adds exactly one per call and shows the new total in the quantity field.
                containerLineExist.ioqty = containerLineExist.ioqty!!.add(BigDecimal(1))
                (findViewById<NoAutoPopInputMethodEditText>(ViewIds.num_et)).setText(containerLineExist.ioqty!!.toString())
            } else {//不存在直接保存到submitList
                currentDto.ioqty = BigDecimal(1)
                submitList.add(currentDto)
                (findViewById<NoAutoPopInputMethodEditText>(ViewIds.num_et)).setText(currentDto.ioqty!!.toString())
            }
            // The counters refresh after every count, but the SKU counter changes only when a new
            // row is added.
            setContainerCount()
            setSkuCount()
        }
    }

    /**
     * 创建批属性-----异步
     */
    private fun createBatchProperty() {
        // Reads the drawer rows from mAdapter, so getPropertyDetail must have built the adapter
        // first. Every primary row needs a value. Each primary value is then written into the
        // CreateBatchPropertyRequest field whose name equals the row's batchPropertyId.
        val batchPropertyDtos = mAdapter.data
        for (batchPropertyDto in batchPropertyDtos) {
            if (batchPropertyDto.primary && TextUtils.isEmpty(batchPropertyDto.defaultValue)) {
                ToastUtils.showMessage(R.string.cant_null)
                return
            }
        }
        val createBatchPropertyRequest = CreateBatchPropertyRequest()
        for (batchPropertyDto in batchPropertyDtos) {
            if (batchPropertyDto.primary) {
                // 按字段名把批属性值写入请求对象
                try {
                    // batchPropertyId holds the server's fieldName (see converDto). A name with no
                    // matching declared field throws here, that value is left out of the request,
                    // and the other values still go through.
                    val field = createBatchPropertyRequest.javaClass.getDeclaredField(batchPropertyDto.batchPropertyId)
                    field.isAccessible = true
                    field.set(createBatchPropertyRequest, batchPropertyDto.defaultValue)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The progress dialog is dismissed in both the success and the error callback.
        showProgressDialog(R.string.in_progress)
        val request = BaseRequest<CreateBatchPropertyRequest>("AppCreateBatchPropertyId")
        request.data = createBatchPropertyRequest

        ServiceManager.getApiService().createBatchProperty(request)
                .subscribe(SubscriberWrapper(object : ResponseCallback<CreateBatchPropertyResponse>(this) {
                    override fun onSuccess(createBatchPropertyResponse: CreateBatchPropertyResponse?) {
                        dismissProgressDialog()
                        // The new id is compared as a string with the batch spinner's entries, so
                        // a repeated id is not added twice.
                        var ifPropertyExist = false//查看是否已经在已保存的新增批属性中存在（是否有重复）
                        for (createdPropertyId in checkedBatchPropertyList) {
                            if (TextUtils.equals(createBatchPropertyResponse!!.wmBatchPropertyId!!.toString(), createdPropertyId.id)) {
                                ifPropertyExist = true
                            }
                        }
                        if (!ifPropertyExist) {
                            val enumDto = EnumDto()
                            enumDto.name = createBatchPropertyResponse!!.wmBatchPropertyId!!.toString()
                            enumDto.id = createBatchPropertyResponse.wmBatchPropertyId!!.toString()
                            checkedBatchPropertyList.add(enumDto)
                            //保存到新增批属性list中
                            ViewUtils.setSpinnerData(findViewById<ReselectedSpinner>(ViewIds.batch_property_sp), checkedBatchPropertyList)
                            // The flag is cleared first, so the callback from setSelection only
                            // sets it again instead of fetching details and reopening the drawer.
                            // The new id is selected as the last entry.
                            ifAskBatchPropertyData = false
                            findViewById<ReselectedSpinner>(ViewIds.batch_property_sp).setSelection(checkedBatchPropertyList.size - 1, true)
                        } else {
                            // For an id already listed, the selection stays as it is, and the next
                            // pick fetches details.
                            ifAskBatchPropertyData = true
                        }
                        // The drawer closes after any successful reply.
                        findViewById<DrawerLayout>(ViewIds.dl)!!.closeDrawer(Gravity.RIGHT)
                    }

                    override fun onError(error: ApiException) {
                        dismissProgressDialog()
                        super.onError(error)
                    }
                }))
    }

    /**
     * Gives all four spinners empty lists; the container-line lists are not touched.
     */
    private fun clearSpinnerData() {
        val dtos = ArrayList<EnumDto>()
        ViewUtils.setSpinnerData(findViewById<Spinner>(ViewIds.factory_sp), dtos)
        ViewUtils.setSpinnerData(findViewById<Spinner>(ViewIds.stock_place_sp), dtos)
        ViewUtils.setSpinnerData(findViewById<Spinner>(ViewIds.quality_property_sp), dtos)
        ViewUtils.setSpinnerData(findViewById<Spinner>(ViewIds.batch_property_sp), dtos)
    }

    /**
     * 新增一行勾选之后调用的初始化spinner
     */
    private fun checkedInitSpinnser() {
        //清除保存返回的地点储位信息，重新开始选自己需要的那行
        custInputDtos.clear()
        stockInputDtos.clear()
        qualityPropertyInputDtos.clear()
        batchPropertyInputDtos.clear()

        // Both requests are sent now and answer through their callback objects. Stock places
        // follow from the customer reply via setCustData.
        checkedGetCust()
        getQualityProperty()


        // The batch spinner starts with only the "新增批属性" entry, and created ids are appended after
        // it. Picking that entry makes getPropertyDetail send a null wmBatchPropertyId.
        checkedBatchPropertyList.clear()
        //前台添加新增批属性
        val addBatchProperty = EnumDto()
        addBatchProperty.name = "新增批属性"
        addBatchProperty.id = "新增批属性"
        checkedBatchPropertyList.add(addBatchProperty)
        ViewUtils.setSpinnerData(findViewById<ReselectedSpinner>(ViewIds.batch_property_sp), checkedBatchPropertyList)
    }

    /**
     * 新增一行勾选之后调用的请求获取工厂
     */
    private fun checkedGetCust() {
        // Looks up customers for the first scanned material under "AppBaGetCustIdByMaterialId".
        val getCustRequest = GetCustRequest()
        getCustRequest.materialId = pdScanPnResponse.materialDtos[0].materialId
        val request = BaseRequest<GetCustRequest>("AppBaGetCustIdByMaterialId")
        request.data = getCustRequest
        ServiceManager.getApiService().getCust(request).subscribe(SubscriberWrapper(CustResponseCallback(this, this)))
    }

    /**
     * Turns each custList entry into a spinner entry keyed by custId. It then asks for the stock
     * places of whatever the factory spinner now has selected.
     */
    internal fun setCustData(getCustResponse: GetCustResponse) {
        val factories = getCustResponse.custList
        val factoryDtos = ArrayList<EnumDto>()
        for (factory in factories!!) {
            val enumDto = EnumDto()
            enumDto.id = factory.custId
            enumDto.name = factory.custName
            factoryDtos.add(enumDto)
        }
        ViewUtils.setSpinnerData(findViewById<Spinner>(ViewIds.factory_sp), factoryDtos)
        getStockData()
    }

    /**
     * Does nothing when the factory spinner has no selection, for example when the customer list
     * came back empty.
     */
    private fun getStockData() {
        if (findViewById<Spinner>(ViewIds.factory_sp).selectedItem == null) {
            return
        }
        val getStockRequest = GetStockRequest()
        getStockRequest.custId = (findViewById<Spinner>(ViewIds.factory_sp).selectedItem as EnumDto).id
        val request = BaseRequest<GetStockRequest>("AppBaGetCustStock")
        request.data = getStockRequest
        ServiceManager.getApiService().getStock(request)
                .subscribe(SubscriberWrapper(StockPlaceCallback(this, this)))
    }

    /**
     * Asks for values of the enum type "materialQuality". The progress dialog opens here, and the
     * reply goes to QualityPropertyCallback.
     */
    private fun getQualityProperty() {
        showProgressDialog(R.string.in_progress)
        val enumRequest = EnumRequest()
        enumRequest.enumType = "materialQuality"
        val request = BaseRequest<EnumRequest>("AppEnumGetValues")
        request.data = enumRequest
        ServiceManager.getApiService().getEnum(request)
                .subscribe(SubscriberWrapper(QualityPropertyCallback(this, this)))
    }

    /**
     * 新增一行没有勾选之后调用的初始化spinner
     */
    private fun notCheckedInitSpinnser() {
        // Only empties the four container-line lists; spinner contents stay until something
        // refills them.
        custInputDtos.clear()
        stockInputDtos.clear()
        qualityPropertyInputDtos.clear()
        batchPropertyInputDtos.clear()
    }

    /**
     * 初始化界面数据---盘点单号，状态，组件等
     */
    private fun initPageData() {
        (findViewById<TextView>(ViewIds.pd_num_tv)).text = pdNum
        // Shows the task number and status. The stock, quality and batch rows are visible only
        // when their flag is true, with null counting as false.
        val wmIoTask = checkPdNumResponse.wmIoTask
        (findViewById<TextView>(ViewIds.pd_status_tv)).text = wmIoTask!!.iotaskStatusName
        //根据其他数据初始化其他spinner
        ViewUtils.setVisible(findViewById<LinearLayout>(ViewIds.stock_ll), if (wmIoTask.isstockid == null) false else wmIoTask.isstockid)
        ViewUtils.setVisible(findViewById<LinearLayout>(ViewIds.quality_property_ll), if (wmIoTask.ismaterialquality == null) false else wmIoTask.ismaterialquality)
        ViewUtils.setVisible(findViewById<LinearLayout>(ViewIds.batch_property_ll), if (wmIoTask.hasBatchProperty == null) false else wmIoTask.hasBatchProperty)
        ViewUtils.setVisible(findViewById<LinearLayout>(ViewIds.system_num_ll), wmIoTask.isshow == null || !wmIoTask.isshow)
    }

    /**
     * 获取扫描类型的请求
     */
    private fun getScanTypeData() {
        // Asks for values of "scan_pn_type"; the reply goes to ScanTypeCallback. scanMaterialNum
        // later reads the scan type spinner's selection.
        val enumRequest = EnumRequest()
        enumRequest.enumType = "scan_pn_type"
        val request = BaseRequest<EnumRequest>("AppEnumGetValues")
        request.data = enumRequest
        ServiceManager.getApiService().getEnum(request)
                .subscribe(SubscriberWrapper(ScanTypeCallback(this, this)))
    }

    /**
     * 获取储位对应任务列表
     */
    internal fun getContainerTask() {
        // Asks for the items in the current place's container by task, subtask and place id under
        // "AppZkIoGetContainerInfo". The reply goes to ContainerTaskCallback.
        showProgressDialog(R.string.in_progress)
        val containerTaskRequest = ContainerTaskRequest()
        containerTaskRequest.iotaskid = currentWmIoSubtaskPlace.iotaskid
        containerTaskRequest.iosubtaskid = currentWmIoSubtaskPlace.iosubtaskid
        containerTaskRequest.ioSubtaskPlaceId = currentWmIoSubtaskPlace.id
        val request = BaseRequest<ContainerTaskRequest>("AppZkIoGetContainerInfo")
        request.data = containerTaskRequest
        ServiceManager.getApiService().getContainerTask(request)
                .subscribe(SubscriberWrapper(ContainerTaskCallback(this, this)))
    }

    /**
     * 物料号扫描触发
     */
    internal fun scanMaterialNum() {
        // The old container-line lists are cleared before the lookup, so lines from the previous
        // material do not mix with the new one. The request carries the task customer, the scanned
        // text, the task's custIds and the scan type.
        showProgressDialog(resources.getString(R.string.in_progress))
        notCheckedInitSpinnser()
        val materialGetInfoRequest = PdScanPnRequest()
        materialGetInfoRequest.custId = checkPdNumResponse.wmIoTask!!.custId
        materialGetInfoRequest.pn = (findViewById<NoAutoPopInputMethodEditText>(ViewIds.scan_num_et)).text.toString()
        materialGetInfoRequest.custIds = checkPdNumResponse.custIds
        // A scan type must be selected, because the cast needs a non-null EnumDto.
        materialGetInfoRequest.scanType = (findViewById<Spinner>(ViewIds.scan_type_sp).selectedItem as EnumDto).id


        val request = BaseRequest<PdScanPnRequest>("AppMaterialGetInfo")
        request.data = materialGetInfoRequest
        ServiceManager.getApiService().scanPdPn(request)
                .subscribe(SubscriberWrapper(ScanMaterialCallback(this, this)))
    }

    /**
     * Handles only RESULT_OK with CHOOSE_MATERIAL_REQUEST_CODE; the chosen material is read from
     * StockTakingSingleton.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == CHOOSE_MATERIAL_REQUEST_CODE) {
            val stockTakingSingleton = StockTakingSingleton.getInstance()
            val materialDto = stockTakingSingleton.chooseMaterial
            // With materialDtos narrowed to the chosen material, dealScanMaterialResponse sees a
            // size of 1 and fills the spinners instead of opening the chooser again.
            pdScanPnResponse.materialDtos!!.clear()
            pdScanPnResponse.materialDtos!!.add(materialDto!!)
            ViewUtils.bindScanMaterial(this, findViewById(ViewIds.scan_type_sp), materialDto, findViewById(ViewIds.scan_num_et))
            dealScanMaterialResponse(pdScanPnResponse)
        }
    }

    /**
     * 将明细转换为下拉框数据
     */
    private fun convertToEnumDtos(list: ArrayList<WmIoSubtaskItemForInputDto>, mode: Int): ArrayList<EnumDto> {
        // Mode 1 uses custId and custName, mode 2 stockId and stockName, and mode 3
        // materialQuality and materialQualityName. Entries follow list order, so spinner positions
        // match list positions. Any other mode returns an empty list.
        val dtos = ArrayList<EnumDto>()
        when (mode) {
            // The first line missing an id or a name ends the list: lines A, B without custName,
            // and C give only A.
            1 -> for (dto in list) {//工厂
                if (dto.custId != null && dto.custName != null) {
                    val enumDto = EnumDto()
                    enumDto.id = dto.custId
                    enumDto.name = dto.custName
                    dtos.add(enumDto)
                } else {
                    return dtos
                }
            }
            2 -> for (dto in list) {//库存地点
                if (dto.stockId != null && dto.stockName != null) {
                    val enumDto = EnumDto()
                    enumDto.id = dto.stockId
                    enumDto.name = dto.stockName
                    dtos.add(enumDto)
                } else {
                    return dtos
                }

            }
            3 -> for (dto in list) {//质量属性
                if (dto.materialQuality != null && dto.materialQualityName != null) {
                    val enumDto = EnumDto()
                    enumDto.id = dto.materialQuality
                    enumDto.name = dto.materialQualityName
                    dtos.add(enumDto)
                } else {
                    return dtos
                }
            }
            // The same stop rule applies to a null wmBatchPropertyId, and the id serves as both id
            // and name. The result also replaces checkedBatchPropertyList, which getPropertyDetail
            // indexes by spinner position.
            4 -> {//批属性
                for (dto in list) {
                    if (dto.wmBatchPropertyId == null) {
                        break
                    }
                    val enumDto = EnumDto()
                    enumDto.id = dto.wmBatchPropertyId!!.toString()
                    enumDto.name = dto.wmBatchPropertyId!!.toString()
                    dtos.add(enumDto)
                }
                //保存到勾选批属性列表中
                checkedBatchPropertyList.clear()
                checkedBatchPropertyList.addAll(dtos)
            }
        }
        return dtos
    }

    /**
     * 处理物料扫描出来的结果
     */
    internal fun dealScanMaterialResponse(pdScanPnResponse: PdScanPnResponse) {
        // More than one material goes to the chooser through the singleton and comes back via
        // onActivityResult. With one material, the scan field is bound to it and the spinners are
        // filled for the current mode.
        val materialDtoList = pdScanPnResponse.materialDtos
        if (materialDtoList!!.size > 1) {
            val stockTakingSingleton = StockTakingSingleton.getInstance()
            stockTakingSingleton.materialDtos = materialDtoList
            jumpActivityForResult(this, StockTakingChooseMaterialActivity::class.java, CHOOSE_MATERIAL_REQUEST_CODE)
            return
        }
        ViewUtils.bindScanMaterial(this, findViewById<Spinner>(ViewIds.scan_type_sp), materialDtoList[0], findViewById(ViewIds.scan_num_et))
        // Ticked mode shows the material name and loads the server lists; unticked mode looks for
        // the material among the container's lines.
        if (findViewById<CheckBox>(ViewIds.add_new_line_cb)!!.isChecked) {
            (findViewById<TextView>(ViewIds.materiel_name_tv)).text = pdScanPnResponse.materialDtos!![0].materialName
            checkedInitSpinnser()
        } else {
            findCustSpinnerData(pdScanPnResponse)
        }
        // Records the scan text handled by this call.
        oldNum = (findViewById<NoAutoPopInputMethodEditText>(ViewIds.scan_num_et))!!.text.toString()
    }

    /**
     * Container lines that match the scanned material and its customer; the stock, quality and
     * batch lists are filtered from it. It is filled by appending, so callers clear it first.
     */
    var custInputDtos = ArrayList<WmIoSubtaskItemForInputDto>()
    /**
     * 找到工厂spinner中的值
     */
    private fun findCustSpinnerData(pdScanPnResponse: PdScanPnResponse) {
        //通过物料找到工厂
        val materialDto = pdScanPnResponse.materialDtos!![0]
        val custId = materialDto.custId
        val materialId = materialDto.materialId
        // Both materialId and custId must equal the scanned material's values.
        for (inputDto in containerTaskResponse.wmIoSubtaskItems!!) {
            if (TextUtils.equals(materialId, inputDto.materialId) && TextUtils.equals(custId, inputDto.custId)) {
                custInputDtos.add(inputDto)
            }
        }
        (findViewById<TextView>(ViewIds.materiel_name_tv)).text = pdScanPnResponse.materialDtos!![0].materialName
        ViewUtils.setSpinnerData(findViewById<Spinner>(ViewIds.factory_sp), convertToEnumDtos(custInputDtos, 1))
        // With no matching line, the user can clear the scan, or confirm. Confirming ticks
        // add-new-line and so switches to ticked mode through onCheckedChanged.
        if (custInputDtos.isEmpty()) {
            AlertDialog.Builder(this@StockTakingActivity)
                    .setTitle(resources.getString(R.string.prompt))
                    .setMessage(resources.getString(R.string.material_not_in_container))
                    .setNegativeButton(resources.getString(R.string.cancel)) { dialog, which ->
                        (findViewById<NoAutoPopInputMethodEditText>(ViewIds.scan_num_et)).setText(null)
                        dialog.dismiss()
                    }
                    .setPositiveButton(resources.getString(R.string.sure)) { dialog, which ->
                        findViewById<CheckBox>(ViewIds.add_new_line_cb).isChecked = true
                        dialog.dismiss()
                    }
                    .show()
            // Set at once, before the dialog is answered.
            ifMaterialInContainer = false
        } else {
            ifMaterialInContainer = true
        }
    }

    /**
     * Sums qty, skipping nulls, and shows the result as a whole number. toInt drops the fraction,
     * so 2.5 and 1 show "3"; an empty list shows "0".
     */
    private fun showSystemNum(dtos: ArrayList<WmIoSubtaskItemForInputDto>) {
        var systemNum = BigDecimal.ZERO
        for (dto in dtos) {
            if (dto.qty != null) {
                systemNum = systemNum.add(dto.qty!!)
            }
        }
        (findViewById<TextView>(ViewIds.system_num_tv)).text = systemNum.toInt().toString()
    }

    /**
     * Container lines for the picked customer. The stock spinner is built from them, and stock
     * picks index them by position.
     */
    private var stockInputDtos = ArrayList<WmIoSubtaskItemForInputDto>()
    /**
     * 找到库存地点spinner中的值
     */
    private fun findStockSpinnerData(customId: String) {
        stockInputDtos.clear()
        for (dto in custInputDtos) {
            if (TextUtils.equals(customId, dto.custId)) {
                stockInputDtos.add(dto)
            }
        }
        val convertDtos = convertToEnumDtos(stockInputDtos, 2)
        ViewUtils.setSpinnerData(findViewById<Spinner>(ViewIds.stock_place_sp), convertDtos)
    }

    /**
     * Lines for the picked customer and, if one is given, the picked stock place; the quality
     * branch of onItemSelected counts from them.
     */
    private var qualityPropertyInputDtos = ArrayList<WmIoSubtaskItemForInputDto>()
    /**
     * 找到质量属性spinner中的值
     */
    private fun findQualityPropertySpinnerData(customId: String?, stockId: String?) {
        qualityPropertyInputDtos.clear()
        // A null or empty stockId filters on customer only, as when the task has no stock places.
        if (TextUtils.isEmpty(stockId)) {
            for (dto in custInputDtos) {
                if (TextUtils.equals(customId, dto.custId)) {
                    qualityPropertyInputDtos.add(dto)
                }
            }
        } else {
            for (dto in custInputDtos) {
                if (TextUtils.equals(customId, dto.custId) && TextUtils.equals(stockId, dto.stockId)) {
                    qualityPropertyInputDtos.add(dto)
                }
            }
        }
        val convertDtos = convertToEnumDtos(qualityPropertyInputDtos, 3)
        ViewUtils.setSpinnerData(findViewById<Spinner>(ViewIds.quality_property_sp), convertDtos)
    }

    /**
     * Lines left after the customer, stock and quality filters; each batch spinner entry comes
     * from one of them.
     */
    private var batchPropertyInputDtos = ArrayList<WmIoSubtaskItemForInputDto>()
    /**
     * 找到批属性spinner中的值
     */
    private fun findBatchPropertySpinnerData(customId: String?, stockId: String?, qualityId: String?) {
        // A null or empty stockId or qualityId drops that filter, which gives four cases; the
        // customer always filters.
        batchPropertyInputDtos.clear()
        if (TextUtils.isEmpty(stockId)) {
            if (TextUtils.isEmpty(qualityId)) {
                for (dto in custInputDtos) {
                    if (TextUtils.equals(customId, dto.custId)) {
                        batchPropertyInputDtos.add(dto)
                    }
                }
            } else {
                for (dto in custInputDtos) {
                    if (TextUtils.equals(customId, dto.custId)
                            && TextUtils.equals(qualityId, dto.materialQuality)) {
                        batchPropertyInputDtos.add(dto)
                    }
                }
            }

        } else {
            if (TextUtils.isEmpty(qualityId)) {
                for (dto in custInputDtos) {
                    if (TextUtils.equals(customId, dto.custId)
                            && TextUtils.equals(stockId, dto.stockId)) {
                        batchPropertyInputDtos.add(dto)
                    }
                }
            } else {
                for (dto in custInputDtos) {
                    if (TextUtils.equals(customId, dto.custId)
                            && TextUtils.equals(stockId, dto.stockId)
                            && TextUtils.equals(qualityId, dto.materialQuality)) {
                        batchPropertyInputDtos.add(dto)
                    }
                }
            }
        }

        // The system quantity covers every line that passes the filters, before any batch property
        // is picked.
        showSystemNum(batchPropertyInputDtos)
        val convertDtos = convertToEnumDtos(batchPropertyInputDtos, 4)
        ViewUtils.setSpinnerData(findViewById<ReselectedSpinner>(ViewIds.batch_property_sp), convertDtos)
    }

    /**
     * Set only in getPropertyDetail's success callback; createBatchProperty and onTextChangeed use
     * it after that.
     */
    private lateinit var mAdapter: BatchPropertyAdapter

    /**
     * 查询批属性详情
     */
    private fun getPropertyDetail(position: Int) {
        // Asks for the batch property fields of the scanned material and the picked customer.
        // position must index checkedBatchPropertyList, which mirrors the batch spinner's entries.
        showProgressDialog(resources.getString(R.string.requqest_batch_property))
        val batchPropertyInfoInParamDto = BatchPropertyInfoInParamDto()
        if (findViewById<Spinner>(ViewIds.factory_sp).selectedItem != null) {
            batchPropertyInfoInParamDto.custId = (findViewById<Spinner>(ViewIds.factory_sp).selectedItem as EnumDto).id
        }
        batchPropertyInfoInParamDto.materialId = pdScanPnResponse.materialDtos!![0].materialId
        val batchId = checkedBatchPropertyList[position].id
        // The "新增批属性" entry sends a null id; every other entry sends its own batch property id.
        if (TextUtils.equals(batchId, "新增批属性")) {
            batchPropertyInfoInParamDto.wmBatchPropertyId = null
        } else {
            batchPropertyInfoInParamDto.wmBatchPropertyId = batchId
        }
        val request = BaseRequest<BatchPropertyInfoInParamDto>("AppBatchPropertyInfo")
        request.data = batchPropertyInfoInParamDto
        ServiceManager.getApiService().getBatchPropertyInfo(request)
                .subscribe(SubscriberWrapper(object : ResponseCallback<BatchPropertyInfoOutParamDto>(this) {
                    override fun onSuccess(batchPropertyInfoOutParamDto: BatchPropertyInfoOutParamDto) {
                        dismissProgressDialog()
                        if (batchPropertyInfoOutParamDto.batchPropertyDtos == null || batchPropertyInfoOutParamDto.batchPropertyDtos!!.isEmpty()) {
                            ToastUtils.showMessage(R.string.property_empty)
                        } else {
                            val primaryProperties = ArrayList<BatchPropertyDto>()
                            for(dto in batchPropertyInfoOutParamDto.batchPropertyDtos!!){
                                // Only primary fields are shown: any isPrimary other than "0",
                                // null included, counts as primary.
                                if(!TextUtils.equals(dto.isPrimary,"0")){
                                    primaryProperties.add(dto)
                                }
                            }
                            // The save button shows only for a new batch property, and the same
                            // ifAdd is passed to the adapter.
                            val ifAdd = TextUtils.equals(batchId, "新增批属性")
                            ViewUtils.setVisible(findViewById<Button>(ViewIds.save_btn), ifAdd)
                            mAdapter = BatchPropertyAdapter(converDto(primaryProperties),ifAdd)
                            mAdapter.setOnDateChangeListener(this@StockTakingActivity)
                            val rlvProperty = findViewById<RecyclerView>(ViewIds.rlv_property)
                            rlvProperty.adapter = mAdapter
                            // The drawer is opened in code; the lock set in initView only keeps
                            // the user from opening it.
                            findViewById<DrawerLayout>(ViewIds.dl)!!.openDrawer(Gravity.RIGHT)
                        }
                    }

                    override fun onError(error: ApiException) {
                        dismissProgressDialog()
                        super.onError(error)
                    }
                }))
    }


    /**
     * 将batchPropertyDtos转换为adapter所需的convertDtos
     */
    fun converDto(batchPropertyDtos: List<BatchPropertyDto>): List<ConvertDto> {
        // Maps each field to one adapter row. fieldName becomes batchPropertyId, which
        // createBatchProperty uses as a request field name, and primary and isShow both follow the
        // same isPrimary test.
        val convertDtos = ArrayList<ConvertDto>()
        for (dto in batchPropertyDtos) {
            val convertDto = ConvertDto()
            convertDto.batchPropertyId = dto.fieldName
            convertDto.property = dto.fieldDescription
            convertDto.dataType = dto.fieldType
            convertDto.primary = !TextUtils.equals(dto.isPrimary, "0")
            convertDto.isShow = !TextUtils.equals(dto.isPrimary, "0")
            convertDto.enumsData = dto.enumsData
            convertDto.defaultValue = dto.defaultValue
            convertDto.shelflifeDays = dto.shelflifeDays
            convertDtos.add(convertDto)
        }
        return convertDtos
    }

    /**
     * Keeps the start and end dates shelflifeDays apart. Index 0 means actionType holds a new
     * start date and the end date moves; index 1 is the reverse. Both date views must exist, and
     * text that does not parse as yyyy-MM-dd is caught and leaves the other date unchanged.
     */
    override fun onTextChangeed(datePickerView: DatePickerView?, actionType: String?, index: Int, startDate: DatePickerView?, endDate: DatePickerView?, shelflifeDays: Int) {
        if(startDate == null || endDate == null){
            return
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        when(index){
            // With shelflifeDays 30, the end date becomes 30 days after the start; Calendar.add
            // carries into later months and years.
            0 -> try {
                mAdapter.isDateChanging = false
                val date = sdf.parse(actionType)
                val calendar = Calendar.getInstance()
                calendar.time = date
                calendar.add(Calendar.DAY_OF_MONTH, shelflifeDays)
                endDate.text = sdf.format(calendar.time)
            }catch (ex:Exception){
                ex.printStackTrace()
            }
            1 -> try{
                mAdapter.isDateChanging = false
                val date = sdf.parse(actionType)
                val calendar = Calendar.getInstance()
                calendar.time = date
                // The lenient Calendar resolves a day of month below 1 into the previous month, so
                // day 5 with 10 shelf days gives a date 10 days earlier.
                calendar.set(Calendar.DAY_OF_MONTH,calendar[Calendar.DAY_OF_MONTH] - shelflifeDays)
                startDate.text = sdf.format(calendar.time)
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }
    }
}
