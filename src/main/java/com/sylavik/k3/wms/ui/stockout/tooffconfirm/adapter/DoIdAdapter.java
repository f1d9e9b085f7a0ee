/*
 * Lists DoSelectDto entries, one row each, showing the pick order id, DoId and customer name, each
 * after its label text from string resources.
 */
package com.sylavik.k3.wms.ui.stockout.tooffconfirm.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.model.DoSelectDto;

import java.util.List;

public class DoIdAdapter extends BaseQuickAdapter<DoSelectDto, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, DoSelectDto item) {
        bindItem(helper, item);
    }

    public DoIdAdapter(int layoutResId, List<DoSelectDto> data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder helper, DoSelectDto item) {
        // Plain string concatenation is used, so a null value shows as the text "null" after its
        // label.
        helper.setText(R.id.tv_pick_order_id, mContext.getString(R.string.pick_id) + item.getPickOrderId())
                .setText(R.id.tv_do_id, mContext.getString(R.string.do_id_3) + item.getDoId())
                .setText(R.id.tv_custnamestr, mContext.getString(R.string.cust_name) + item.getCustnamestr());
    }
}
