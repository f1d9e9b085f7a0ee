/*
 * Lists the PdScanPnDto entries a scan matched, one row each with materialId and materialName.
 * extMaterialId is not shown, so matches differ on screen only by id and name.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.PdScanPnDto

/**
 * 选择物料: code and name of each material a scan matched.
 */
class StockTakingChooseMaterialAdapter(layoutResId: Int, list: List<PdScanPnDto>) :
        BaseQuickAdapter<PdScanPnDto, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, item: PdScanPnDto) {
        helper.setText(R.id.tv_material_id, item.materialId)
                .setText(R.id.tv_material_name, item.materialName)
    }
}
