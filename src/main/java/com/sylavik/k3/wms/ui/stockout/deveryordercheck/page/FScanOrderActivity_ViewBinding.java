/*
 * Connects FScanOrderActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds each required view in the source view, casts it to the field's type and stores
 * it on the target. Both buttons get debouncing click listeners that forward to onViewClicked, so
 * one method handles both and rapid repeat taps are filtered. unbind undoes this by clearing the
 * target's view fields and removing the two listeners.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;

public class FScanOrderActivity_ViewBinding implements Unbinder {
    private FScanOrderActivity target;

    /**
     * Kept only so unbind can remove the click listeners from the two buttons.
     */
    private View view2131296749;
    private View view2131296913;

    public FScanOrderActivity_ViewBinding(final FScanOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a view id missing from the layout fails at bind time with the
        // field name in the message.
        target.mergeOrderNumEt = Utils.findRequiredViewAsType(source, R.id.merge_order_num_et, "field 'mergeOrderNumEt'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
        target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
        view2131296749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_install_btn, "field 'printInstallBtn' and method 'onViewClicked'");
        target.printInstallBtn = Utils.castView(view, R.id.print_install_btn, "field 'printInstallBtn'", Button.class);
        view2131296913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.spScanType = Utils.findRequiredViewAsType(source, R.id.sp_scan_type, "field 'spScanType'", Spinner.class);
    }

    @Override
    public void unbind() {
        FScanOrderActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mergeOrderNumEt = null;
        target.sureBtn = null;
        target.printInstallBtn = null;
        target.spScanType = null;

        view2131296749.setOnClickListener(null);
        view2131296749 = null;
        view2131296913.setOnClickListener(null);
        view2131296913 = null;
    }
}
