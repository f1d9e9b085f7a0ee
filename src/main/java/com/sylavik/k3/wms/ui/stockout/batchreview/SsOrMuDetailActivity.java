/*
 * The items arrive as a serialized list in the intent. initView only sets the layout manager;
 * initData finds the same RecyclerView again and attaches an adapter built over that list. Each
 * row shows the material id, the quantity to check and the quantity scanned so far.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.model.BatchReviewOutItemDto;
import com.zhou.framework.baseui.BaseToolbarActivity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 复核明细: the items of the DO under review (extra "batchReviewData"), with the quantity to check
 * and the quantity checked so far.
 */
public class SsOrMuDetailActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ss_or_mu_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.rlv_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData(Bundle savedInstanceState) {
        // The cast is unchecked, so a list of another element type fails only when a row is bound.
        List<BatchReviewOutItemDto> items = (List<BatchReviewOutItemDto>) getIntent().getSerializableExtra("batchReviewData");
        RecyclerView recyclerView = findViewById(R.id.rlv_detail);
        recyclerView.setAdapter(new BaseQuickAdapter<BatchReviewOutItemDto, BaseViewHolder>(R.layout.item_ss_or_mu_detail, items) {
            @Override
            protected void convert(BaseViewHolder helper, BatchReviewOutItemDto item) {
                // A null scan count shows as 0, e.g. an unscanned item reads "already checked :
                // 0".
                BigDecimal scanQty = item.getScanQty() == null ? BigDecimal.ZERO : item.getScanQty();
                // toPlainString avoids exponent notation, e.g. a value stored as 1E+1 prints as
                // 10.
                helper.setText(R.id.tv_material, item.getMaterialId())
                        .setText(R.id.tv_qty, getString(R.string.fhdfh_should_check) + " : " + item.getQty().toPlainString())
                        .setText(R.id.tv_qty_2, getString(R.string.fhdfh_already_check) + " : " + scanQty.toPlainString());
            }
        });
    }
}
