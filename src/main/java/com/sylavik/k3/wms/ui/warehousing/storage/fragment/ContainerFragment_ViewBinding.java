/*
 * Connects ContainerFragment's etContainerId to the et_container_id view in the inflated layout,
 * and fails at once if that view is missing. unbind clears the field and the target, and a second
 * call throws IllegalStateException.
 */
package com.sylavik.k3.wms.ui.warehousing.storage.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class ContainerFragment_ViewBinding implements Unbinder {
    private ContainerFragment target;

    public ContainerFragment_ViewBinding(ContainerFragment target, View source) {
        this.target = target;

        target.etContainerId = Utils.findRequiredViewAsType(source, R.id.et_container_id, "field 'etContainerId'", NoAutoPopInputMethodEditText.class);
    }

    @Override
    public void unbind() {
        ContainerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContainerId = null;
    }
}
