/*
 * Binds each PlaceStorage row to an item layout, showing its place id and its aQty. The adapter is
 * built from a layout id alone, and its rows arrive later through the base adapter's setNewData
 * and addData calls.
 */
package com.sylavik.k3.wms.ui.warehousing.storage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.model.PlaceStorage;
import com.sylavik.k3.wms.util.DecimalUtils;

import java.math.BigDecimal;

public class PlaceStorageAdapter extends BaseQuickAdapter<PlaceStorage, BaseViewHolder> {

    public PlaceStorageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceStorage item) {
        bindPlaceStorage(helper, item);
    }

    protected void bindPlaceStorage(BaseViewHolder helper, PlaceStorage item) {
        // A zero aQty at any scale, such as 0.000, prints as the literal "0". Other values go
        // through DecimalUtils.trimTrailingZeros. aQty must not be null, because compareTo is
        // called on it.
        helper.setText(R.id.tv_place, item.getPlaceId())
                .setText(R.id.tv_qty, item.getaQty().compareTo(BigDecimal.ZERO) == 0 ? "0" : DecimalUtils.trimTrailingZeros(item.getaQty().toString()));

    }

}
