/*
 * Binds StroageTypeActivity's tab layout and view pager from an inflated view by id and sets both
 * back to null on unbind.
 */
package com.sylavik.k3.wms.ui.warehousing.storage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;

public class StroageTypeActivity_ViewBinding implements Unbinder {
    private StroageTypeActivity target;

    public StroageTypeActivity_ViewBinding(StroageTypeActivity target, View source) {
        this.target = target;

        // Both views must exist in the layout with the expected types, or findRequiredViewAsType
        // throws.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        StroageTypeActivity target = this.target;
        // A repeated unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewPager = null;
    }
}
