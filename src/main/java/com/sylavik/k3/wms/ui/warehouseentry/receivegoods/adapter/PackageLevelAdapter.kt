/*
 * Shows one draggable row per package level, with an editable quantity and plus and minus buttons.
 * Each edit is written back into that row's CustMaterPackageDto, and then onNumChanged is called
 * on the LevelInterface passed to setLevelInterface, which must be set before any quantity
 * changes.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter

import android.text.TextUtils
import android.text.TextWatcher
import android.widget.ImageView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.listener.LevelInterface
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CustMaterPackageDto
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.ViewUtils

/**
 * 物料包装层级适配器
 */
class PackageLevelAdapter(list: ArrayList<CustMaterPackageDto>?) : BaseItemDraggableAdapter<CustMaterPackageDto, BaseViewHolder>(R.layout.package_level_item_layout, list) {
    private lateinit var packageLevelInterface:LevelInterface

    override fun convert(helper: BaseViewHolder, item: CustMaterPackageDto) {
        helper.setText(R.id.tv_package_level_name,item.packageName)
        val tvNum:NoAutoPopInputMethodEditText = helper.getView(R.id.tv_package_level_num)
        // A recycled row still holds the watcher of the item it showed before; it goes before the
        // text is set, so that item keeps its quantity.
        tvNum.removeTextChangedListener(tvNum.getTag(R.id.text_watcher) as TextWatcher?)
        // The level "1" row takes focus; if several rows match, the last one bound keeps it.
        if (TextUtils.equals(item.packageLevel,"1")){
            tvNum.requestFocus()
        }
        // The text is set before the new watcher is attached, so binding reports no change; a null
        // or empty num shows as "0".
        tvNum.setText(if (TextUtils.isEmpty(item.num)) "0" else "${item.num}")
        tvNum.selectAll()

        val iv_sub:ImageView = helper.getView(R.id.iv_sub)
        val iv_add:ImageView = helper.getView(R.id.iv_add)

        // 数量减一
        iv_sub.setOnClickListener {
            // Text that is not an integer counts as 0, so minus on "abc" gives "-1"; each setText
            // fires the watcher below.
            val num = tvNum.text.toString().toIntOrNull() ?: 0
            tvNum.setText((num - 1).toString())
        }
        // 数量加一
        iv_add.setOnClickListener {
            val num = tvNum.text.toString().toIntOrNull() ?: 0
            tvNum.setText((num + 1).toString())
        }

        ViewUtils.afterTextChanged(tvNum){
            // Empty text is stored as "0" in the item, even though the field stays blank.
            item.num = if (!TextUtils.isEmpty(it)) it else "0"
            packageLevelInterface.onNumChanged()
        }


    }

    fun setLevelInterface(levelInterface: LevelInterface) {
        packageLevelInterface = levelInterface
    }
}
