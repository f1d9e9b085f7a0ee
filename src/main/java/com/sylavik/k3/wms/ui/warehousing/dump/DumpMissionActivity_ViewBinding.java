/*
 * Binds DumpMissionActivity's recylerView field to the RecyclerView in the inflated layout, and
 * clears it again on unbind.
 */
package com.sylavik.k3.wms.ui.warehousing.dump;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;

public class DumpMissionActivity_ViewBinding implements Unbinder {
  private DumpMissionActivity target;

  public DumpMissionActivity_ViewBinding(DumpMissionActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView.
    target.recylerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recylerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DumpMissionActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerView = null;
  }
}
