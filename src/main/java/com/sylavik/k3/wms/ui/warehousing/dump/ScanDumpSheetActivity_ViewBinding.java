/*
 * Binds ScanDumpSheetActivity's number field and two name fields to their views in the layout, and
 * wires the submit button to onViewClicked. unbind clears the fields, removes the click listener
 * and refuses to run a second time.
 */
package com.sylavik.k3.wms.ui.warehousing.dump;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;

public class ScanDumpSheetActivity_ViewBinding implements Unbinder {
  private ScanDumpSheetActivity target;

  /**
   * The button is kept so unbind can remove its listener later.
   */
  private View submitView;

  public ScanDumpSheetActivity_ViewBinding(final ScanDumpSheetActivity target, View source) {
    this.target = target;

    View view;
    target.etDumpNum = Utils.findRequiredViewAsType(source, R.id.et_dump_num, "field 'etDumpNum'", AppCompatEditText.class);
    target.tvDumpOutName = Utils.findRequiredViewAsType(source, R.id.tv_dump_out_name, "field 'tvDumpOutName'", TextView.class);
    target.tvDumpInName = Utils.findRequiredViewAsType(source, R.id.tv_dump_in_name, "field 'tvDumpInName'", TextView.class);
    // Throws if the layout has no submit button with this id.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    submitView = view;
    // ButterKnife's debouncing listener drops a second click that comes right after the first, so
    // a double tap does not send the query twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScanDumpSheetActivity target = this.target;
    // A second unbind call fails here because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDumpNum = null;
    target.tvDumpOutName = null;
    target.tvDumpInName = null;

    // Removing the listener drops its reference to the activity once unbinding is done.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
