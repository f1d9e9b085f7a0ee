/*
 * Edits a material's length, width, height, net and gross weight and standard pallet quantity,
 * then sends them to the server. initData reads a MaterialDto from the intent, fills the fields
 * and wires up the save button. Editing length, width or height recomputes the volume shown.
 * Pressing Enter moves focus through the six input fields in a loop. Saving first checks the
 * required fields, then builds a SaveMaterialInfoInParamDto with the volume recalculated from the
 * parsed numbers, and posts it behind a progress dialog that SaveMaterialCallback later dismisses.
 */
package com.sylavik.k3.wms.ui.warehouseentry.mateinfo

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.api.ServiceManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.model.SaveMaterialInfoInParamDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto
import com.sylavik.k3.wms.view.ViewUtils
import com.sylavik.k3.wms.view.ViewUtils.checkEmpty
import com.sylavik.k3.wms.view.ViewUtils.setErrorVisible
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.SubscriberWrapper
import kotlinx.android.synthetic.main.activity_add_material_info.*
import java.math.BigDecimal

/**
 * The activity is its own key listener for the six input fields, so onKey handles Enter for all of
 * them.
 */
class AddMaterialInfoActivity : BaseToolbarActivity(), View.OnKeyListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_add_material_info
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A change to any of the three dimensions recomputes the volume, so et_volume follows the
        // user's edits.
        ViewUtils.afterTextChanged(et_length) { calculateVolume() }
        ViewUtils.afterTextChanged(et_width) { calculateVolume() }
        ViewUtils.afterTextChanged(et_height) { calculateVolume() }

        // Focus starts on length with its text selected, so typing replaces any filled-in value.
        et_length.requestFocus()
        et_length.selectAll()

        et_length.setOnKeyListener(this)
        et_width.setOnKeyListener(this)
        et_height.setOnKeyListener(this)
        et_nweight.setOnKeyListener(this)
        et_gweight.setOnKeyListener(this)
        et_stanPallQty.setOnKeyListener(this)
    }

    /**
     * 回车抬起时焦点移到下一个输入框
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only Enter key-up is consumed and moves focus; key-down and other keys return false and
        // keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event!!.action == KeyEvent.ACTION_UP) {
                // The order is length, width, height, net weight, gross weight, pallet quantity,
                // then back to length; the volume field is not in the loop.
                when (v!!.id) {
                    R.id.et_length -> {
                        et_width.requestFocus()
                        et_width.selectAll()
                    }
                    R.id.et_width -> {
                        et_height.requestFocus()
                        et_height.selectAll()
                    }
                    R.id.et_height -> {
                        et_nweight.requestFocus()
                        et_nweight.selectAll()
                    }
                    R.id.et_nweight -> {
                        et_gweight.requestFocus()
                        et_gweight.selectAll()
                    }
                    R.id.et_gweight -> {
                        et_stanPallQty.requestFocus()
                        et_stanPallQty.selectAll()
                    }
                    R.id.et_stanPallQty -> {
                        et_length.requestFocus()
                        et_length.selectAll()
                    }
                }
                return true
            }
        }
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The material arrives as a serializable extra under the key "00011". Without a material
        // id there is nothing to save, so the screen closes at once.
        val materialDto = intent.getSerializableExtra("00011") as MaterialDto
        val materialId = materialDto.materialId
        if (materialId.isNullOrEmpty()) {
            finish()
            return
        }
        tv_materiel_id.text = getString(R.string.material_id) + materialId
        tv_materiel_name.text = getString(R.string.mate_name) + materialDto.materialName
        fillFields(materialDto)
        // After the empty check above, materialId is smart-cast to a non-null String here.
        bt_save.setOnClickListener { validateAndBuildDto(materialId) }
    }

    /**
     * 根据已有数据填充
     */
    private fun fillFields(materialDto: MaterialDto) {
        // A null value leaves its field untouched.
        materialDto.length?.let { et_length.setText(it.toString()) }
        materialDto.width?.let { et_width.setText(it.toString()) }
        materialDto.height?.let { et_height.setText(it.toString()) }
        // The volume is recomputed once, after all three dimensions are set, so it matches the
        // filled-in data.
        calculateVolume()
        materialDto.nweight?.let { et_nweight.setText(it.toString()) }
        materialDto.gweight?.let { et_gweight.setText(it.toString()) }
        materialDto.stanPallQty?.let { et_stanPallQty.setText(it.toString()) }
    }

    /**
     * 计算体积
     */
    private fun calculateVolume() {
        try {
            val lengthBD = BigDecimal(et_length.text.toString())
            val widthBD = BigDecimal(et_width.text.toString())
            val heightBD = BigDecimal(et_height.text.toString())
            // Volume is length × width × (height / 1000). For example, 10, 20 and 30 give 30/1000
            // = 0.03, then 200 × 0.03 = 6.00. Dividing by 1000 always terminates, so divide
            // without a scale cannot throw here.
            val volumeBD = lengthBD.multiply(widthBD).multiply(heightBD.divide(BigDecimal(1000)))
            et_volume.setText(volumeBD.toString())
            setErrorVisible(textInputLayout4, false)
        } catch (e: Exception) {
            setErrorVisible(textInputLayout4, true)
            if (!checkEmpty(et_volume)) {
                et_volume.setText(null as CharSequence?)
            }
        }

    }

    /**
     * 校验并构建dto
     */
    private fun validateAndBuildDto(materialId: String) {
        // Required fields are checked in order, and the first empty one stops the save. Pallet
        // quantity is not checked.
        if (checkEmpty(et_length, R.string.length_empty)) {
            return
        }
        if (checkEmpty(et_width, R.string.width_hint)) {
            return
        }
        if (checkEmpty(et_height, R.string.height_hint)) {
            return
        }
        if (checkEmpty(et_nweight, R.string.nweight_hint)) {
            return
        }
        if (checkEmpty(et_gweight, R.string.gweight_hint)) {
            return
        }
        val saveMaterialInfoInParamDto = SaveMaterialInfoInParamDto()
        saveMaterialInfoInParamDto.materialId = materialId
        saveMaterialInfoInParamDto.length = BigDecimal(et_length.text.toString())
        saveMaterialInfoInParamDto.width = BigDecimal(et_width.text.toString())
        saveMaterialInfoInParamDto.height = BigDecimal(et_height.text.toString())
        saveMaterialInfoInParamDto.nweight = BigDecimal(et_nweight.text.toString())
        saveMaterialInfoInParamDto.gweight = BigDecimal(et_gweight.text.toString())
        // The volume is recomputed from the parsed inputs with the same formula as
        // calculateVolume, not read from et_volume.
        saveMaterialInfoInParamDto.volume = saveMaterialInfoInParamDto.length.multiply(saveMaterialInfoInParamDto.width).multiply(saveMaterialInfoInParamDto.height.divide(BigDecimal(1000)))
        // Pallet quantity is set only when filled in; otherwise it stays unset on the dto.
        if (!checkEmpty(et_stanPallQty)) {
            saveMaterialInfoInParamDto.stanPallQty = BigDecimal(et_stanPallQty.text.toString())
        }
        postSaveRequest(saveMaterialInfoInParamDto)
    }

    /**
     * 发送保存请求
     */
    private fun postSaveRequest(saveMaterialInfoInParamDto: SaveMaterialInfoInParamDto) {
        // SaveMaterialCallback dismisses this dialog on success or error. The activity serves as
        // both its ProgressView and the activity it finishes.
        showProgressDialog(R.string.loading)
        ServiceManager.getApiService().saveMaterialInfo(BaseRequest("AppBaSaveMaterialInfo", saveMaterialInfoInParamDto))
                .subscribe(SubscriberWrapper(SaveMaterialCallback(this, this)))
    }
}
