/*
 * Binds StorageActivity's recycler view and part-number field from an inflated view by id, and
 * sets both back to null on unbind.
 */
package com.sylavik.k3.wms.ui.warehousing.storage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class StorageActivity_ViewBinding implements Unbinder {
    private StorageActivity target;

    public StorageActivity_ViewBinding(StorageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, so the
        // layout must contain both views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_detail, "field 'mRecyclerView'", RecyclerView.class);
        target.etPn = Utils.findRequiredViewAsType(source, R.id.et_pn, "field 'etPn'", NoAutoPopInputMethodEditText.class);
    }

    @Override
    public void unbind() {
        StorageActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.etPn = null;
    }
}
