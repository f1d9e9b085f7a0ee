/*
 * Connects ScanContainerActivity to its inflated layout: the constructor assigns the four view
 * fields and routes sure_btn clicks to onViewClicked, and unbind clears the fields and detaches
 * the listener.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class ScanContainerActivity_ViewBinding implements Unbinder {
  private ScanContainerActivity target;

  /**
   * Kept so unbind can remove the click listener from the same button it was set on.
   */
  private View sureBtnView;

  public ScanContainerActivity_ViewBinding(final ScanContainerActivity target, View source) {
    this.target = target;

    View view;
    target.etContainerId = Utils.findRequiredViewAsType(source, R.id.et_container_id, "field 'etContainerId'", NoAutoPopInputMethodEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws when the layout lacks sure_btn, naming both field and method in the
    // message; castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanContainerActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContainerId = null;
    target.recyclerView = null;
    target.sureBtn = null;
    target.etNumber = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
