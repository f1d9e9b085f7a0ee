/*
 * Shows scanned pallets as rows of container id and quantity, and lets rows be dragged and swiped.
 * Swiping removes a row only while its pallet is unsaved. For a saved pallet the row stays in the
 * data, and a non-cancelable error dialog names the container. Confirming that dialog redraws the
 * list so the swiped row shows again.
 */
package com.sylavik.k3.wms.ui.stockout.tooffconfirm.adapter;

import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.model.ScannedPallents;

import java.util.List;

public class ConfirmedAdapter extends BaseItemDraggableAdapter<ScannedPallents, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ScannedPallents item) {
        bindItem(helper, item);
    }

    public ConfirmedAdapter(int layoutResId, List<ScannedPallents> data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder helper, ScannedPallents item) {
        helper.setText(R.id.tv_containerId, item.getContainerId())
                .setText(R.id.tv_qty, item.getQty());
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder holder) {
        // The swiped holder's layout position is used as the index into mData, so it must still
        // match the data order at swipe time.
        ScannedPallents pallents = mData.get(holder.getLayoutPosition());
        if (pallents.isSaved()) {
            showDeleteErrorDialog(pallents.getContainerId());
        } else {
            // The superclass performs the actual removal of the unsaved row from the data.
            super.onItemSwiped(holder);
        }
    }

    private void showDeleteErrorDialog(String containerId) {
        new MaterialDialog.Builder(mContext)
                .title(R.string.delete_error)
                .content(R.string.confirm_content_tip, containerId)
                .positiveText(R.string.confirm_tip)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The swipe has already animated the row away even though its data was
                        // kept; redrawing every row brings it back into view.
                        notifyDataSetChanged();
                    }
                }).cancelable(false)
                .build().show();
    }
}
