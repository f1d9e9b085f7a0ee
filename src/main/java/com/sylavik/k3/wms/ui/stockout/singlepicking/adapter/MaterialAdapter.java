/*
 * Binds picking rows and follows the batch-property list of the open row. Only a row with showType
 * 1 expands. When an open row binds into a new view, the batch adapter moves to that view, and
 * getRecyclerView returns it.
 */
package com.sylavik.k3.wms.ui.stockout.singlepicking.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.model.PickItemDto;

import java.util.List;

/**
 * 拣货商品列表: each row a task row with its requested and picked quantity; the opened row
 * (showType 1) shows its package text, batch properties and the full-pick, stock-out and
 * edit-quantity buttons.
 */
public class MaterialAdapter extends BaseQuickAdapter<PickItemDto, BaseViewHolder> {
    /**
     * Batch list of the open row bound most recently; null until one binds.
     */
    private RecyclerView recyclerView;

    public MaterialAdapter(List<PickItemDto> data) {
        super(R.layout.item_pick_material, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickItemDto item) {
        // Shows picked over requested, so 3 picked of 10 reads "3 / 10"; toPlainString avoids
        // exponent form.
        helper.setText(R.id.tv_material_id, item.getMaterialId())
                .setText(R.id.tv_qty, item.getPickQty().toPlainString() + " / " + item.getQty().toPlainString())
                .setText(R.id.tv_pick_unit, item.getRecommendPickUnit() == null ? "" : item.getRecommendPickUnit());
        boolean open = item.getShowType() == 1;
        helper.getView(R.id.ll_expand).setVisibility(open ? View.VISIBLE : View.GONE);
        if (open) {
            RecyclerView batchList = helper.getView(R.id.rv_batch_property);
            // A recycled view keeps its layout manager, so it is set only once per view.
            if (batchList.getLayoutManager() == null) {
                batchList.setLayoutManager(new LinearLayoutManager(mContext));
            }
            // Carries the batch adapter from the previously open row's view to this one; rebinding
            // the same view skips the copy.
            if (recyclerView != null && recyclerView != batchList) {
                batchList.setAdapter(recyclerView.getAdapter());
            }
            recyclerView = batchList;
            helper.addOnClickListener(R.id.btn_all_pick)
                    .addOnClickListener(R.id.btn_stockout)
                    .addOnClickListener(R.id.iv_modify_num);
        }
    }

    /** The batch property list of the opened row. */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
