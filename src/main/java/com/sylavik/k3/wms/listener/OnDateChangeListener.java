package com.sylavik.k3.wms.listener;

import com.zhou.framework.widget.spinner.DatePickerView;

public interface OnDateChangeListener  {

    /**
     * Passes the text and position along with the year, month and day picker views.
     */
    void onTextChangeed(DatePickerView yearView, String text, int position, DatePickerView mMonthView, DatePickerView mDayUtil, int curIndex);
}
