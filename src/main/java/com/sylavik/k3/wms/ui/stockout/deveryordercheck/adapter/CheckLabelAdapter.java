/*
 * Each row gets one group of scanned tags joined into a single text: every tag becomes its
 * description, a colon and space, then its code. An empty group gives an empty text.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.model.ScannedTagItem;

import java.util.List;

/**
 * 已提交的标签组, 一行一组: "描述: 标签码" 逐个换行
 */
public class CheckLabelAdapter extends BaseQuickAdapter<List<ScannedTagItem>, BaseViewHolder> {

    public CheckLabelAdapter(int layoutResId, List<List<ScannedTagItem>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<ScannedTagItem> items) {
        StringBuilder text = new StringBuilder();
        for (ScannedTagItem item : items) {
            // A newline goes only between entries, e.g. two tags give "A: 1\nB: 2" with no
            // trailing break.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(item.getTagDesc()).append(": ").append(item.getTagCode());
        }
        helper.setText(R.id.tv_tags, text);
    }
}
