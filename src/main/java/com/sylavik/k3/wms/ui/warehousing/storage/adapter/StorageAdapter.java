/*
 * Renders StorageResponseMode rows as lines of labelled text: material name and ids, place, the
 * three quantities and the stock name, each prefixed with a string resource. The base adapter
 * calls convert for each row it binds, and convert hands off to bindStorage. tv_property is
 * registered as a child click target, so taps on it go to the item-child click listener of the
 * owning screen, not to the row click.
 */
package com.sylavik.k3.wms.ui.warehousing.storage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.model.StorageResponseMode;
import com.sylavik.k3.wms.util.DecimalUtils;

import java.math.BigDecimal;
import java.util.List;

public class StorageAdapter extends BaseQuickAdapter<StorageResponseMode, BaseViewHolder> {

    /**
     * Takes the layout id and the starting rows together; the list is passed straight to the base
     * adapter.
     */
    public StorageAdapter(int layoutResId, List<StorageResponseMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageResponseMode item) {
        bindStorage(helper, item);
    }

    /**
     * Reads mContext, which the base adapter sets when it creates view holders, so this should run
     * only from convert. Names and ids are concatenated as they are, so a null one prints as
     * "null". iQty and oQty must be non-null because compareTo is called on them.
     */
    protected void bindStorage(BaseViewHolder helper, StorageResponseMode item) {
        // A zero iQty or oQty shows as "0" whatever its scale, while aQty has no such branch and
        // always goes through DecimalUtils.toPlainString. Keep this in step with StorageDetailAdapter2.
        helper.setText(R.id.tv_materiel_name, mContext.getString(R.string.mate_name) + item.getMaterialName())
                .setText(R.id.tv_materiel_id, mContext.getString(R.string.material_id) + item.getMaterialId())
                .setText(R.id.tv_ext_materiel_id, mContext.getString(R.string.ext_mate_id) + item.getExtMaterialId())
                .setText(R.id.tv_place_id, mContext.getString(R.string.pacle_1) + item.getPlaceId())
                .setText(R.id.tv_qty, mContext.getString(R.string.a_qty) + DecimalUtils.toPlainString(item.getAqty()))
                .setText(R.id.tv_iQty, mContext.getString(R.string.i_qty) + (item.getIqty().compareTo(BigDecimal.ZERO) == 0 ? "0" : DecimalUtils.toPlainString(item.getIqty())))
                .setText(R.id.tv_oQty, mContext.getString(R.string.oqty) + (item.getOqty().compareTo(BigDecimal.ZERO) == 0 ? "0" : DecimalUtils.toPlainString(item.getOqty())))
                .setText(R.id.tv_stock_name, mContext.getString(R.string.stock_name) + item.getStockName())
                .addOnClickListener(R.id.tv_property);


    }
}
