package com.zhou.framework.widget.spinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Shows a date as text.
 */
public class DatePickerView extends AppCompatTextView {

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
