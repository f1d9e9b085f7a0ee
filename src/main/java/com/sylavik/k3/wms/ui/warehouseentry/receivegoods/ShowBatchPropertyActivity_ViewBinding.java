/*
 * Finds ShowBatchPropertyActivity's RecyclerView by id in the given root and assigns it to the
 * activity's field; unbind clears that field and marks the binder as used.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;

public class ShowBatchPropertyActivity_ViewBinding implements Unbinder {
  private ShowBatchPropertyActivity target;

  public ShowBatchPropertyActivity_ViewBinding(ShowBatchPropertyActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShowBatchPropertyActivity target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
