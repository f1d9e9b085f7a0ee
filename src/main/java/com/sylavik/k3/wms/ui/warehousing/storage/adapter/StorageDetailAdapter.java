/*
 * Shows a shorter StorageResponseMode row: material name and ids, aQty and a container id, with
 * tv_property registered as a child click target. convert passes each row to bindDetail.
 */
package com.sylavik.k3.wms.ui.warehousing.storage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.model.StorageResponseMode;
import com.sylavik.k3.wms.util.DecimalUtils;

public class StorageDetailAdapter extends BaseQuickAdapter<StorageResponseMode, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, StorageResponseMode item) {
        bindDetail(helper, item);
    }

    /**
     * The tv_stock_name view is reused here to show the container id under the container_id_1
     * label. aQty always goes through DecimalUtils.toPlainString, with no zero branch.
     */
    protected void bindDetail(BaseViewHolder helper, StorageResponseMode item) {
        helper.setText(R.id.tv_materiel_name, mContext.getString(R.string.mate_name) + item.getMaterialName())
                .setText(R.id.tv_materiel_id, mContext.getString(R.string.material_id) + item.getMaterialId())
                .setText(R.id.tv_ext_materiel_id, mContext.getString(R.string.ext_mate_id) + item.getExtMaterialId())
                .setText(R.id.tv_qty, mContext.getString(R.string.a_qty) + DecimalUtils.toPlainString(item.getAqty()))
                .setText(R.id.tv_stock_name, mContext.getString(R.string.container_id_1) + item.getContainerId())
                .addOnClickListener(R.id.tv_property);


    }

    /**
     * This constructor is protected and passes layout id 0 to the base adapter, so only a subclass
     * or code in the same package can create one.
     */
    protected StorageDetailAdapter() {
        super(0);
    }

}
