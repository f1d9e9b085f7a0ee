/*
 * Base list adapter that remembers one selected row, starting at position 0, and lets subclasses
 * colour each row view to show it.
 */
package com.sylavik.k3.wms.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.sylavik.k3.wms.R;

public abstract class SelectableAdapter extends BaseAdapter {

    //选中的位置
    private int selectedPosition = 0;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Call this for every row as it is bound, because a reused view keeps its old colour. A
     * selected position of -1 leaves every row unselected.
     */
    public void applyItemBackground(Context context, int position, View view) {
        if (selectedPosition == position)
            view.setBackgroundColor(context.getResources().getColor(R.color.list_item_select_bg));
        else
            view.setBackgroundColor(context.getResources().getColor(R.color.list_item_bg));
    }
}
