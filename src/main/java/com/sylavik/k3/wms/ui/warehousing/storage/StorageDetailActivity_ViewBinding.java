/*
 * Binds StorageDetailActivity's recycler view from an inflated view by id and sets it back to null
 * on unbind.
 */
package com.sylavik.k3.wms.ui.warehousing.storage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;

public class StorageDetailActivity_ViewBinding implements Unbinder {
    private StorageDetailActivity target;

    public StorageDetailActivity_ViewBinding(StorageDetailActivity target, View source) {
        this.target = target;

        // The layout must contain a RecyclerView with this id, or findRequiredViewAsType throws.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_detail, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StorageDetailActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
