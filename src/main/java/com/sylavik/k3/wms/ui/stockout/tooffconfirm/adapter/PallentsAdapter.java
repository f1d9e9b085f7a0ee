/*
 * Binds WmDoItemDetail rows: four quantities, the material name and the external material id. The
 * edit button and two quantity blocks are shown or hidden per item. Clicks on the edit button and
 * on the prop text go to the adapter's child-click listener, which the owning screen handles. Any
 * null quantity is shown as "0".
 */
package com.sylavik.k3.wms.ui.stockout.tooffconfirm.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.model.WmDoItemDetail;

import java.math.BigDecimal;
import java.util.List;

public class PallentsAdapter extends BaseQuickAdapter<WmDoItemDetail, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, WmDoItemDetail item) {
        bindItem(helper, item);
    }

    public PallentsAdapter(int layoutResId, List<WmDoItemDetail> data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder helper, WmDoItemDetail item) {
        helper.setText(R.id.tv_mqty, item.getMqty() == null ? "0" : item.getMqty().toString())
                .setText(R.id.tv_aqty, item.getAqty() == null ? "0" : item.getAqty().toString())
                .setText(R.id.tv_qty, item.getQty() == null ? "0" : item.getQty().toString())
                .setText(R.id.tv_maqty, item.getMdqty() == null ? "0" : item.getMdqty().toString())
                .setText(R.id.tv_material, item.getMaterialName())
                .setText(R.id.tv_material_ext, item.getExtMaterialId())
                .setGone(R.id.bt_edit, !isEmptyQty(item.getMqty()))
                .setGone(R.id.ll_aqty, item.isFirstEnter())
                .setGone(R.id.ll_mqty, item.isFirstEnter())
                .addOnClickListener(R.id.bt_edit)
                .addOnClickListener(R.id.tv_prop);
        // The prop text is styled as an underlined link, reapplied on every bind because row views
        // are recycled.
        TextPaint textPaint = helper.<TextView>getView(R.id.tv_prop).getPaint();
        // setFlags replaces every paint flag, which also clears anti-aliasing, so the next line
        // turns it back on.
        textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textPaint.setAntiAlias(true);
    }

    private boolean isEmptyQty(BigDecimal qty) {
        // compareTo ignores scale, so 0, 0.0 and 0.00 all count as empty, whereas
        // BigDecimal.equals would treat 0.00 as different from ZERO.
        return qty == null || qty.compareTo(BigDecimal.ZERO) == 0;
    }
}
