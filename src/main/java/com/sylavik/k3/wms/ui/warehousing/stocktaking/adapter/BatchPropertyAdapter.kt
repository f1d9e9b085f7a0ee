/*
 * Lists ConvertDto entries, each row a label and a text field. Every edit in a field is copied
 * back into that row's ConvertDto.defaultValue, so the list itself holds what was typed. The
 * editable flag enables or disables all fields alike.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.listener.OnDateChangeListener

/**
 * 批属性编辑: each row is a property's label and its value, editable for a new batch property.
 */
class BatchPropertyAdapter(list: List<ConvertDto>, private val editable: Boolean) :
        BaseQuickAdapter<ConvertDto, BaseViewHolder>(R.layout.item_stocktaking_property, list) {

    var isDateChanging = false
    private var onDateChangeListener: OnDateChangeListener? = null

    fun setOnDateChangeListener(listener: OnDateChangeListener) {
        onDateChangeListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: ConvertDto) {
        helper.setText(R.id.tv_property, item.property)
        // A recycled row's field still carries the watcher of the item it showed before, kept in
        // the view's tag. That watcher is removed first so the earlier item is not overwritten
        // with this row's text.
        val value = helper.getView<EditText>(R.id.et_property_value)
        (value.tag as? TextWatcher)?.let { value.removeTextChangedListener(it) }
        // The field is filled before the new watcher is added, so this programmatic text does not
        // write back into the item.
        value.setText(item.defaultValue)
        value.isEnabled = editable
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                item.defaultValue = s.toString()
            }
        }
        value.tag = watcher
        value.addTextChangedListener(watcher)
    }
}
