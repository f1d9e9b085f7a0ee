/*
 * Connects ScanInwareOrderActivity's four view fields to views found by id in the given root, and
 * clears those fields again in unbind. Each lookup throws if its id is missing from the root or
 * the view has a different type, so the layout must already be inflated when the constructor runs.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class ScanInwareOrderActivity_ViewBinding implements Unbinder {
  private ScanInwareOrderActivity target;

  public ScanInwareOrderActivity_ViewBinding(ScanInwareOrderActivity target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.inwareOrderNumEt = Utils.findRequiredViewAsType(source, R.id.inware_order_num_et, "field 'inwareOrderNumEt'", NoAutoPopInputMethodEditText.class);
    target.inwareOutId = Utils.findRequiredViewAsType(source, R.id.inware_out_id, "field 'inwareOutId'", NoAutoPopInputMethodEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScanInwareOrderActivity target = this.target;
    // A second unbind call throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.inwareOrderNumEt = null;
    target.inwareOutId = null;
    target.recyclerView = null;
  }
}
