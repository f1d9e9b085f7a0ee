/*
 * Each row joins a label resource with the raw value: the DO id after do_id_3, the owner id after
 * cust_name. The caller picks the layout, which must contain tv_do_id and tv_custnamestr.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.model.BatchReviewOutDto;

import java.util.List;

/**
 * One row per DO of the batch: its id and owner.
 */
public class DoListAdapter extends BaseQuickAdapter<BatchReviewOutDto, BaseViewHolder> {

    public DoListAdapter(int layoutResId, List<BatchReviewOutDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchReviewOutDto item) {
        helper.setText(R.id.tv_do_id, mContext.getString(R.string.do_id_3) + item.getDoId())
                .setText(R.id.tv_custnamestr, mContext.getString(R.string.cust_name) + item.getCustId());
    }
}
