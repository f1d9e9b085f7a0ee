/*
 * A Spinner normally stays silent when setSelection is given the position already selected. In
 * that case both overloads here call the item-selected listener themselves, so picking the same
 * entry again still reaches the listener.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.view;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

/**
 * A spinner that reports a selection also when the selected entry is picked again.
 */
public class ReselectedSpinner extends AppCompatSpinner {

    public ReselectedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // The position is compared before super runs, because afterwards the selected position
        // always equals position and every call would look like a reselection.
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (same && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position);
        if (same && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
