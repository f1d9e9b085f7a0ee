/*
 * Binds each IoTaskCreItem to one spot-check row: the container id, the PN and the material name
 * joined by a space, and the quantity as plain decimal text. The base adapter calls convert once
 * for each row it binds.
 */
package com.sylavik.k3.wms.ui.warehousing.randomcheck.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.model.IoTaskCreItem;

import java.util.List;

/**
 * Spot-check items: container, material (PN and name) and the counted quantity.
 */
public class ScanDetailAdapter extends BaseQuickAdapter<IoTaskCreItem, BaseViewHolder> {

    public ScanDetailAdapter(int layoutResId, List<IoTaskCreItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IoTaskCreItem item) {
        // getQty() must be non-null here. toPlainString never uses exponent form, so 1E+2 is shown
        // as 100.
        helper.setText(R.id.tv_container, item.getContainerId())
                .setText(R.id.tv_materiel, item.getExtMaterialId() + " " + item.getMaterialName())
                .setText(R.id.tv_qty, item.getQty().toPlainString());
    }
}
