/*
 * Binds ScanPickOrderActivity's input field and sends clicks on the confirm button to its onClick
 * method. unbind clears the field and removes the listener again.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class ScanPickOrderActivity_ViewBinding implements Unbinder {
  private ScanPickOrderActivity target;

  /**
   * Held so unbind can detach the listener from the same button it was set on.
   */
  private View confirmView;

  public ScanPickOrderActivity_ViewBinding(final ScanPickOrderActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming etPickId if the view is absent or is not a
    // NoAutoPopInputMethodEditText.
    target.etPickId = Utils.findRequiredViewAsType(source, R.id.et_pick_id, "field 'etPickId'", NoAutoPopInputMethodEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    confirmView = view;
    // Quick repeated taps are debounced, which limits double submissions of the same pick order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ScanPickOrderActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPickId = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
