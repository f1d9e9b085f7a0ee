/*
 * Connects MaterialFragment's four view fields, the code edit field, the list and the two
 * spinners, to their views in the inflated layout. The constructor fails at once if any of those
 * views is missing.
 */
package com.sylavik.k3.wms.ui.warehousing.storage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class MaterialFragment_ViewBinding implements Unbinder {
    private MaterialFragment target;

    public MaterialFragment_ViewBinding(MaterialFragment target, View source) {
        this.target = target;

        target.materialId = Utils.findRequiredViewAsType(source, R.id.et_container_id, "field 'materialId'", NoAutoPopInputMethodEditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.scanTypeSp = Utils.findRequiredViewAsType(source, R.id.scan_type_sp, "field 'scanTypeSp'", Spinner.class);
        target.spFactory = Utils.findRequiredViewAsType(source, R.id.sp_factory, "field 'spFactory'", Spinner.class);
    }

    @Override
    public void unbind() {
        MaterialFragment target = this.target;
        // A second unbind throws, because the target is cleared on the first call. The fields are
        // then nulled so the fragment no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.materialId = null;
        target.mRecyclerView = null;
        target.scanTypeSp = null;
        target.spFactory = null;
    }
}
