/*
 * Lets the user receive goods against one order item by scanning a group of tag codes, one per
 * entry of tagConfigs, and turns each complete group into a put-away entry and a row in the
 * scanned list. Entering a code runs a chain: the remaining quantity check, the required property
 * check, the configured regex check, a local duplicate check, a server check and then
 * onTagAccepted. onTagAccepted either moves to the next config or, after the last one, calls
 * buildScannedItem. The order item, property adapter and spinner data come from
 * ReceiveGoodsSingleTon, while tags and quantities already held are read from AppDataHolder's
 * submitInParam.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods

import android.app.Activity
import android.graphics.Canvas
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.TextUtils
import android.view.Gravity
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.api.ServiceManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.model.ScannedListTagItem
import com.sylavik.k3.wms.model.ScannedTagItem
import com.sylavik.k3.wms.ui.warehouseentry.autoreceive.adapter.TagAdapter
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter.MatePropertyAdapter
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckTagRKInParamDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.helper.PropertyAdapterProvider
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.helper.ReceiveHelper
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.singleton.ReceiveGoodsSingleTon
import com.sylavik.k3.wms.ui.warehousing.move.dto.TagConfigDto
import com.sylavik.k3.wms.util.AppDataHolder
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiResponse
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.net.SubscriberWrapper
import com.zhou.framework.util.ToastUtils
import java.math.BigDecimal
import java.util.UUID
import java.util.regex.Pattern

class SanTagActivity : BaseToolbarActivity(), OnItemSwipeListener , PropertyAdapterProvider{
    /**
     * Tag codes accepted on this screen, each mapped to whether it was scanned under a UNIQUE
     * config. isTagAvailable uses the flag, so a non-unique code may repeat unless it was first
     * taken as unique. Entries are removed when their row is swiped away.
     */
    private val scannedTags = HashMap<String, Boolean>()
    // 当前标签
    private lateinit var currentTagConfig: TagConfigDto
    // 标签配置组
    private val tagConfigs :List<TagConfigDto>
    /**
     * Holds one ScannedListTagItem per completed tag group, newest first, because buildScannedItem
     * inserts at position 0.
     */
    private val tagAdapter = TagAdapter()
    /**
     * Owns putAwayItems, the list that completed groups are merged into and that swipe deletion
     * shrinks.
     */
    private val receiveHelper = ReceiveHelper(this)
    private val propertyAdapter: MatePropertyAdapter
    // 标签配置索引
    private var tagIndex = 1

    /**
     * Set in onItemSwipeStart and read in onItemSwiped, so a swipe must start before it completes;
     * as a lateinit it throws if read before any swipe has started.
     */
    private lateinit var deleteItem: ScannedListTagItem

    /**
     * Runs at construction, so ReceiveGoodsSingleTon must already hold the item DTO and the
     * property adapter before this activity is created; the order of tagConfigs is the scan order
     * of a group.
     */
    init {
        val singleton = ReceiveGoodsSingleTon.getInstance()
        tagConfigs = singleton.getItemDto().poItemConfigData.tagRkDatas
        propertyAdapter = ReceiveGoodsSingleTon.getInstance().propertyAdapter
    }

    override fun getLayoutId() = R.layout.activity_recevie_scan_tag

    override fun initView(saveInstanceState: Bundle?) {
        // 抽屉
        findViewById<DrawerLayout>(R.id.dl).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // 条码文本输入框
        val tagCodeEt = findViewById<NoAutoPopInputMethodEditText>(R.id.et_tag_code)

        // 输入框回车添加按钮点击
        ViewUtils.bindInputBehavior(tagCodeEt, true) {
            // 如果输入框不为空
            ViewUtils.checkInput(this, tagCodeEt, R.string.input_label_hint) { code ->
                calculateRemainingQty { _ ->
                    validateProperties {
                        // Reached only if the input is not empty, needQty is above the scanned
                        // total and every property check passes; each earlier step stops the chain
                        // by not calling its lambda.
                        validateTag(code)
                    }
                }
            }
        }

        setupSwipeDelete()

        findViewById<RecyclerView>(R.id.rlv_scanned).adapter = tagAdapter

        // 物料属性配置适配器
        findViewById<RecyclerView>(R.id.rlv_property).adapter = propertyAdapter
        // 物料属性配置标题
        findViewById<TextView>(R.id.tv_property_title).apply {
            // The property title is hidden when the adapter has no properties to show.
            ViewUtils.setVisible(this, !ViewUtils.isDataEmpty(propertyAdapter))
        }

        findViewById<TextView>(R.id.tv_property_name).text =
                getString(R.string.mate_name) + ReceiveGoodsSingleTon.getInstance().materialDto.materialName

        // 编辑属性按钮事件
        findViewById<Button>(R.id.edit_property_btn).setOnClickListener {
            // tagIndex is 1 only while no code of the current group has been accepted, so
            // properties cannot change halfway through a group; the drawer is locked closed above
            // and opens only from here.
            if (tagIndex != 1) {
                ToastUtils.showMessage("请扫描完当前标签组后再编辑")
                return@setOnClickListener
            }
            findViewById<DrawerLayout>(R.id.dl).openDrawer(Gravity.RIGHT)
        }

        // 保存配置按钮事件
        findViewById<Button>(R.id.save_btn).setOnClickListener {
            // The drawer closes only when validateProperties passes; otherwise it stays open.
            validateProperties {
                closeDrawerIfOpen()
            }
        }

        // 确定按钮事件
        findViewById<Button>(R.id.sure_btn).setOnClickListener {
            // Nothing is returned while no group has been completed; otherwise the result is set
            // and the screen closes.
            if (ViewUtils.isDataEmpty(tagAdapter)) {
                ToastUtils.showMessage("无扫描标签，无需保存")
            } else {
                finishWithResult()
            }
        }

        initSpinners()
    }

    /**
     * 关闭当前页面，设置回调状态
     */
    private fun finishWithResult(){
        // The caller receives RESULT_OK with no intent data, both from the confirm button and from
        // back.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 初始化下拉框
     */
    private fun initSpinners() {
        val singleton = ReceiveGoodsSingleTon.getInstance()
        ViewUtils.setSpinnerData(findViewById(R.id.stock_sp), singleton.stockData)
        ViewUtils.setSpinnerData(findViewById(R.id.sp_material_quality), singleton.qualityData)
        ViewUtils.setSpinnerData(findViewById(R.id.sp_state), singleton.materialStateData)
        val indexes = singleton.selections
        // selections holds the stock, quality and state positions in that order, so it needs at
        // least three entries that fit the spinner data.
        findViewById<Spinner>(R.id.stock_sp).setSelection(indexes[0])
        findViewById<Spinner>(R.id.sp_material_quality).setSelection(indexes[1])
        findViewById<Spinner>(R.id.sp_state).setSelection(indexes[2])
    }

    /**
     * showTagAt(0) must run before any code is entered, because validateTag reads the lateinit
     * currentTagConfig.
     */
    override fun initData(saveInstanceState: Bundle?) {
        // 第一组条码配置
        showTagAt(0)
        refreshNeedCount()
    }

    /**
     * 已扫条码添加滑动删除条目
     */
    private fun setupSwipeDelete(){
        // The callback drives swipes through the adapter, which then calls the OnItemSwipeListener
        // methods of this activity.
        val callback = ItemDragAndSwipeCallback(tagAdapter)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(findViewById(R.id.rlv_scanned))

        tagAdapter.enableSwipeItem()
        tagAdapter.onItemSwipeListener = this
    }

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        // 移除删除的标签、数量
        val uuid = deleteItem.uuid
        val putAwayItem = deleteItem.putAwayItem
        val tagIterator = putAwayItem.tags.iterator()
        while (tagIterator.hasNext()) {
            if (tagIterator.next().uuid == uuid) {
                tagIterator.remove()
                break
            }
        }
        // 更新待上架条目数量,并移除数量为0的条目
        putAwayItem.scanQty = putAwayItem.scanQty.minus(BigDecimal.ONE)
        if(putAwayItem.scanQty == BigDecimal.ZERO){
            receiveHelper.putAwayItems.remove(putAwayItem)
        }
        // 清空已添加的标签
        deleteItem.items.forEach {
            scannedTags.remove(it.tagCode)
        }
        // 更新已扫标签数量
        findViewById<TextView>(R.id.tv_already_receive).text = tagAdapter.data.size.toString()
        // 更新需扫码数量
        refreshNeedCount()
        ToastUtils.showMessage(R.string.delete_suc)

    }

    override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        // Remembers the row at swipe start so onItemSwiped knows which group to undo.
        deleteItem = tagAdapter.data[position]!!
    }

    override fun clearView(viewHolder: RecyclerView.ViewHolder?, position: Int) {}

    override fun onItemSwipeMoving(canvas: Canvas?, holder: RecyclerView.ViewHolder?, dX: Float, dY: Float, isCurrentlyActive: Boolean) {
        val itemView = holder!!.itemView
        // Fills the canvas red behind the row while it is being swiped.
        canvas!!.drawColor(ContextCompat.getColor(itemView.context, R.color.red))
    }

    /**
     *  计算剩余数量
     */
    private fun calculateRemainingQty(showError: Boolean = true, onRemaining: (BigDecimal) -> Unit) {
        // Sums scanQty over every containerInfo entry with this order item's id, across all
        // containers, and subtracts the sum from needQty. With showError false the difference is
        // passed on as it is, even zero or negative. With showError true the callback runs only
        // while something is left. For example, needQty 10 with 4 scanned gives 6, while 10
        // scanned shows tag_max_hint and stops.
        val singleton = ReceiveGoodsSingleTon.getInstance()
        val item = singleton.getItemDto()
        val needQty = item.needQty
        val poItemId = item.itemId

        var scannedQty = BigDecimal.ZERO
        // 获得已扫数量
        val params = AppDataHolder.getInstance().submitInParam
        params.containerDtos.forEach {
            it.containerInfo.forEach {
                if (it.poItemId == poItemId) {
                    scannedQty = scannedQty.add(it.scanQty)
                }
            }
        }
        if (!showError){
            onRemaining(needQty.subtract(scannedQty))
            return
        }
        // 判断添加后是否超出待上架数量
        if (needQty > scannedQty) {
            onRemaining(needQty.subtract(scannedQty))
        } else {
            ToastUtils.showError(R.string.tag_max_hint)
        }
    }

    private fun closeDrawerIfOpen() {
        if (findViewById<DrawerLayout>(R.id.dl).isDrawerOpen(Gravity.RIGHT)) {
            findViewById<DrawerLayout>(R.id.dl).closeDrawer(Gravity.RIGHT)
        }
    }

    /**
     * 验证当前标签合法性
     *
     * @param tagCode
     */
    private fun validateTag(tagCode: String){
        // A null or empty check mode skips the regex step entirely.
        if (currentTagConfig.regexCheck.isNullOrEmpty()) {
            checkAndSaveTag(tagCode)
            return
        }

        // 获得正则实例
        val pattern by lazy { Pattern.compile(currentTagConfig.regexExpression) }
        // The pattern above is compiled only when a weak or strong check reads matcher, so NOCHECK and
        // unknown modes accept the code whatever regexExpression holds. matches() tests the whole
        // code, not a substring.
        val matcher by lazy { pattern.matcher(tagCode) }
        // 根据校验方式校验标签
        when (currentTagConfig.regexCheck) {
            "NOCHECK" -> checkAndSaveTag(tagCode)
            "WEAKCHECK" -> {
                // A weak mismatch asks the user: confirming saves the code anyway, and cancelling
                // drops it.
                if (matcher.matches()) {
                    checkAndSaveTag(tagCode)
                } else {
                    MaterialDialog.Builder(this)
                            .title(R.string.hint)
                            .content(R.string.label_error_hint)
                            .positiveText(R.string.abs_ok)
                            .negativeText(R.string.cancel)
                            .onPositive { _, _ ->
                                checkAndSaveTag(tagCode)
                            }
                            .build()
                            .show()
                }
            }
            "STRONGCHECK" -> {
                // A strong mismatch refuses the code and names the current tag description in the
                // message.
                if (!matcher.matches()) {
                    ToastUtils.showMessage(getString(R.string.tag_regex_error, currentTagConfig.tagDesc))
                } else {
                    checkAndSaveTag(tagCode)
                }
            }
            else -> checkAndSaveTag(tagCode)
        }
    }

    /**
     * 检查标签，本地缓存标签
     * @param tagCode
     */
    private fun checkAndSaveTag(tagCode: String) {
        // unique follows the current config's tagProperty and is passed on, so the later checks
        // and scannedTags use the same flag.
        val unique = "UNIQUE" == currentTagConfig.tagProperty
        // 判断标签是否可用，不通过则结束
        if (!isTagAvailable(tagCode, unique)) {
            // A code rejected locally never reaches the server.
            ToastUtils.showError(R.string.rk_label_error_type1)
            return
        }
        // 校验接单上架接口
        submitTagCheck(tagCode, unique)
    }

    /**
     * 判断当前标签是否可用
     */
    private fun isTagAvailable(tagCode: String, unique: Boolean): Boolean {

        // A code already accepted on this screen is refused if either this config or the earlier
        // scan was unique.
        if (scannedTags.containsKey(tagCode)) {
            if (unique){
                return false
            } else {
                if(scannedTags[tagCode]!!){
                    return false
                }
            }
        }

        // 已经本地已添加的标签
        val params = AppDataHolder.getInstance().submitInParam
        for (containerDto in params.containerDtos) {
            for (putAwayItem in containerDto.containerInfo) {
                // 该物料已经添加的标签
                putAwayItem.tags?.forEach {
                    // Compares against all five tag columns of tags already held in submitInParam.
                    // A match is rejected only if this config is unique or the stored code was
                    // scanned for a unique column.
                    if (tagCode == it.tagCode
                            || tagCode == it.tagCode02
                            || tagCode == it.tagCode03
                            || tagCode == it.tagCode04
                            || tagCode == it.tagCode05) {
                        if (unique || (it.uniqueCodes?.contains(tagCode) ?: (it.isUnique == true))) {
                            return false
                        }
                    }
                }
            }
        }
        // Reaching here means no conflicting code was found on this screen or in submitInParam.
        return true
    }

    /**
     * 提交校验标签接口
     */
    private fun submitTagCheck(tagCode: String, unique: Boolean) {
        // 接口信息
        val singleton = ReceiveGoodsSingleTon.getInstance()

        // Builds a one-element request describing the order item, material, customer and selected
        // stock, with the scanned code written into the TagDto field named by the current config.
        val poItemConfigData = singleton.getItemDto().poItemConfigData

        val tagDto = TagDto()
        tagDto.columnNum = currentTagConfig.columnNum
        tagDto.item = poItemConfigData.poItem
        tagDto.itemId = poItemConfigData.poItemId
        tagDto.orderId = poItemConfigData.poId
        tagDto.materialId = singleton.materialDto.materialId
        val orderResponse = AppDataHolder.getInstance().scanInWareOrderResponse
        tagDto.custId = orderResponse.custId
        val stockData = singleton.stockData
        tagDto.stockId = stockData[findViewById<Spinner>(R.id.stock_sp).selectedItemPosition].id

        try {
            // If the config's tagName is not a field declared on TagDto, the reflection throws and
            // the method returns quietly, without a request or a progress dialog.
            setFieldValue(tagDto, currentTagConfig.tagName, tagCode)
        } catch (e: Exception) {
            return
        }

        val dto = CheckTagRKInParamDto()
        dto.tagDtos = listOf(tagDto)
        showProgressDialog(R.string.in_progress)
        ServiceManager.getApiService().checkTagRk(BaseRequest("AppCheckTagRK", dto))
                .subscribe(SubscriberWrapper(object : ResponseCallback<ApiResponse<Any?>>(this) {
                    override fun onSuccess(data: ApiResponse<Any?>?) {
                        ToastUtils.showMessage(R.string.check_2_success)
                        dismissProgressDialog()
                        // The local check runs again after the response, since scannedTags and
                        // submitInParam may have changed while the request was pending.
                        if (!isTagAvailable(tagCode, unique)) {
                            ToastUtils.showError(R.string.rk_label_error_type1)
                        } else {
                            // 循环配置，添加当前标签到已扫标签中
                            onTagAccepted(tagCode, unique)
                        }
                    }

                    override fun onError(e: ApiException) {
                        // The base callback handles the error before the progress dialog is
                        // closed.
                        super.onError(e)
                        dismissProgressDialog()
                    }
                }))
    }

    /**
     * 添加标签值到标签实体类
     *
     * @param tagName
     * @param value
     */
    private fun setFieldValue(holder: Any, tagName: String, value: String) {
        // getDeclaredField sees only fields declared on the holder's own class, not inherited
        // ones. A missing name throws NoSuchFieldException and a field that cannot hold a String
        // throws IllegalArgumentException; both are left to the caller.
        val field = holder.javaClass.getDeclaredField(tagName)
        field.isAccessible = true
        field.set(holder, value)
    }

    /**
     * 循环配置，添加当前标签到已扫标签中
     * @param tagCode
     */
    private fun onTagAccepted(tagCode: String, unique: Boolean) {
        // 索引自增
        tagIndex++
        // 添加以扫描的标签
        scannedTags[tagCode] = unique
        // Storing the code on the config lets buildScannedItem and buildTagAction read every code
        // of the group from tagConfigs.
        currentTagConfig.tagCode = tagCode
        // 条数小于配置，继续显示
        val columnNum = currentTagConfig.columnNum

        // columnNum is used as the position of the next config. For example, with three configs
        // numbered 1, 2 and 3, accepting codes under 1 and 2 shows the configs at positions 1 and
        // 2. Accepting under 3 leaves tagIndex at 4, so the group is checked and built.
        when {
            // 有下一个标签项
            columnNum < tagConfigs.size -> {
                // 显示下一条标签
                showTagAt(columnNum)
            }
            // 最后一个标签项
            tagIndex == tagConfigs.size -> {
                showTagAt(columnNum - 1)
            }
            // 没有下一个标签项
            else -> {
                validateProperties {
                    // 可以扫描结束
                    buildScannedItem()
                }
            }
        }
    }

    /**
     * 自动结束，组装扫码数据
     */
    private fun buildScannedItem() {
        // 恢复配置
        showTagAt(0)
        // The reset to the first config and tagIndex 1 comes before assembly, but the configs
        // still carry their tagCode values, which the steps below read.
        tagIndex = 1

        val singleton = ReceiveGoodsSingleTon.getInstance()

        val list = receiveHelper.putAwayItems
        val item = singleton.getItemDto()
        val materialDto = singleton.materialDto
        // Quality, state and stock are taken from the spinners' positions at the moment the group
        // completes.
        val qualityDto = singleton.qualityData[findViewById<Spinner>(R.id.sp_material_quality).selectedItemPosition]
        val stateDto = singleton.materialStateData[findViewById<Spinner>(R.id.sp_state).selectedItemPosition]
        val stockDto = singleton.stockData[findViewById<Spinner>(R.id.stock_sp).selectedItemPosition]
        // 生成待上架条目，合并已有收货条目或添加
        val putAwayItem = receiveHelper.buildPutAwayItem(item, materialDto, qualityDto, stateDto, stockDto)
        // If receiveItem reports the new item as received, the tag action goes onto the item it
        // returns. Otherwise the new item gets a fresh tag list and is appended to putAwayItems.
        val receivedData = receiveHelper.receiveItem(list, putAwayItem, false)
        val scannedListTagItem = ScannedListTagItem().apply {
            // The same random uuid goes on the row and on its TagActionDto, which is how
            // onItemSwiped finds the tag to remove.
            val uuid = UUID.randomUUID().toString()
            this.uuid = uuid
            if (receivedData.isReceived){
                receivedData.putAwayItem.tags.add(buildTagAction(uuid))
                this.putAwayItem = receivedData.putAwayItem
            }else{
                putAwayItem.tags = mutableListOf(buildTagAction(uuid))
                list.add(putAwayItem)
                this.putAwayItem = putAwayItem
            }
            // A snapshot of each config's name, description and code; onItemSwiped uses these
            // codes to free them in scannedTags.
            items = tagConfigs.map {
                ScannedTagItem(it.tagName, it.tagDesc, it.tagCode)
            }
        }

        tagAdapter.addData(0, scannedListTagItem)

        findViewById<TextView>(R.id.tv_already_receive).text = tagAdapter.data.size.toString()
        // 更新需扫码数量
        refreshNeedCount()
    }

    /**
     * 刷新需扫描数量
     */
    private fun refreshNeedCount(){
        calculateRemainingQty(false) {
            // toInt drops any fraction, so a remainder of 2.5 shows as 2, and a negative remainder
            // is shown as negative.
            findViewById<TextView>(R.id.tv_need_scan).text = it.toInt().toString()
        }
    }

    /**
     * 构建标签操作数据
     */
    private fun buildTagAction(uuid: String) : TagActionDto{
        // Fills a TagActionDto with the order, material, customer and selected stock, then writes
        // each config's tagCode into the field named by its tagName.
        val singleton = ReceiveGoodsSingleTon.getInstance()

        val configData = singleton.getItemDto().poItemConfigData
        val tagActionDto = TagActionDto().apply {
            this.uuid = uuid
            item = configData.poItem
            orderId = configData.poId
            materialId = singleton.materialDto.materialId
            val orderResponse = AppDataHolder.getInstance().scanInWareOrderResponse
            custId = orderResponse.custId
            val stockData = singleton.stockData
            stockId = stockData[findViewById<Spinner>(R.id.stock_sp).selectedItemPosition].id
            // 配置标签值
            tagConfigs.forEach {
                isUnique = "UNIQUE" == it.tagProperty
                setFieldValue(this, it.tagName, it.tagCode)
            }
            // isUnique tells of the last column only; the codes of every unique column are kept.
            uniqueCodes = tagConfigs.filter { "UNIQUE" == it.tagProperty }.map { it.tagCode }
        }
        return tagActionDto
    }

    /**
     * 检查物料属性
     */
    private fun validateProperties(onValidate : () -> Unit){
        // Only required properties are checked. An empty defaultValue fails, itemType 0 with a
        // poControlMode fails when checkDays returns false, and itemType 2 fails when its value
        // equals a fixed placeholder string, which is reported like an empty value. The first
        // failure shows a toast and returns without calling onValidate.
        propertyAdapter.data.forEach {
            // 检查必填项
            if(it.primary!! && TextUtils.isEmpty(it.defaultValue)){
                ToastUtils.showMessage(it.property + getString(R.string.input_empty))
                return
            }
            if(it.primary!! && it.itemType == 0 && !TextUtils.isEmpty(it.poControlMode)  && !it.checkDays()){
                ToastUtils.showMessage(getString(R.string.po_control_tip, it.property))
                return
            }
            if(it.primary!! && it.itemType == 2 && TextUtils.equals("com.sfwl.pro.fake", it.defaultValue)){
                ToastUtils.showMessage(it.property + getString(R.string.input_empty))
                return
            }
        }

        val singleton = ReceiveGoodsSingleTon.getInstance()
        // checkSubmitItem returning true also stops the chain, so onValidate runs only after the
        // property checks and this one all pass.
        val checkItem = receiveHelper.checkSubmitItem(
                singleton.getItemDto(),
                singleton.materialDto,
                singleton.qualityData[findViewById<Spinner>(R.id.sp_material_quality).selectedItemPosition],
                singleton.materialStateData[findViewById<Spinner>(R.id.sp_state).selectedItemPosition],
                singleton.stockData[findViewById<Spinner>(R.id.stock_sp).selectedItemPosition])
        if(checkItem){
            return
        }

        onValidate()
    }

    override fun onFail(error: ApiException) {}

    /**
     * Lets code that takes a PropertyAdapterProvider reach the same adapter shared through
     * ReceiveGoodsSingleTon.
     */
    override fun getPropertyAdapter(): MatePropertyAdapter {
        return propertyAdapter
    }

    /**
     * 显示标签配置所在组
     *
     * @param index
     */
    private fun showTagAt(index: Int) {
        // index must lie within tagConfigs; an empty config list throws on the first call from
        // initData.
        currentTagConfig = tagConfigs[index]
        findViewById<TextView>(R.id.tv_tag_desc).text = currentTagConfig.tagDesc
        // Clearing the input makes it ready for the next code of the group.
        findViewById<NoAutoPopInputMethodEditText>(R.id.et_tag_code).setText(null as CharSequence?)
    }

    override fun onBackPressed() {
        // Back closes the property drawer first. Only when the drawer is closed does back leave
        // the screen with RESULT_OK, even if nothing was scanned.
        if (findViewById<DrawerLayout>(R.id.dl).isDrawerOpen(Gravity.RIGHT)) {
            findViewById<DrawerLayout>(R.id.dl).closeDrawer(Gravity.RIGHT)
        } else {
            finishWithResult()
        }
    }
}
