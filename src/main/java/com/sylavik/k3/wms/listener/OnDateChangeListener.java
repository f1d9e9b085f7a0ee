package com.sylavik.k3.wms.listener;

import com.zhou.framework.widget.spinner.DatePickerView;

public interface OnDateChangeListener  {

    /**
     * Passes the changed picker, its text and position along with the start and end date pickers
     * and the shelf-life days that keep them apart.
     */
    void onTextChangeed(DatePickerView changedView, String text, int position, DatePickerView startDateView, DatePickerView endDateView, int shelflifeDays);
}
