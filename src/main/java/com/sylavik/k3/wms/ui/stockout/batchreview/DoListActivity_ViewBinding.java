/*
 * Binds DoListActivity's RecyclerView field and routes clicks on the confirm button to
 * showConfirmDialog. unbind undoes both.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;

public class DoListActivity_ViewBinding implements Unbinder {
  private DoListActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View confirmView;

  public DoListActivity_ViewBinding(final DoListActivity target, View source) {
    this.target = target;

    View view;
    target.recylerView = Utils.findRequiredViewAsType(source, R.id.rlv_detail, "field 'recylerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'showConfirmDialog'");
    confirmView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which limits
    // duplicate confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showConfirmDialog();
      }
    });
  }

  @Override
  public void unbind() {
    DoListActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
