/*
 * Wires a ToConfirmPalletsActivity to its layout: it looks up the container field, the PN field
 * and the detail list inside the given root view and stores them on the activity. It also sends
 * clicks on the confirm and submit buttons to the activity's single onClick. The constructor must
 * run before the activity touches those fields. unbind clears the fields and both listeners, and
 * may run only once.
 */
package com.sylavik.k3.wms.ui.stockout.tooffconfirm;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class ToConfirmPalletsActivity_ViewBinding implements Unbinder {
  private ToConfirmPalletsActivity target;

  /**
   * Kept only so unbind can detach this button's click listener; viewSubmit serves the same
   * purpose for the submit button.
   */
  private View viewConfirm;

  private View viewSubmit;

  public ToConfirmPalletsActivity_ViewBinding(final ToConfirmPalletsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change fails here rather than later with a null field.
    target.etContainer = Utils.findRequiredViewAsType(source, R.id.et_container, "field 'etContainer'", NoAutoPopInputMethodEditText.class);
    target.etPn = Utils.findRequiredViewAsType(source, R.id.et_pn, "field 'etPn'", NoAutoPopInputMethodEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_detail, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    viewConfirm = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ToConfirmPalletsActivity target = this.target;
    // A null target means unbind already ran; a second call is rejected instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContainer = null;
    target.etPn = null;
    target.mRecyclerView = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
