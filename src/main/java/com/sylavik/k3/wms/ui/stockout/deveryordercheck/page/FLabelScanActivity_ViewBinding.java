/*
 * Wires the label scan layout into FLabelScanActivity. The constructor looks up every required
 * view by id, stores it in the activity's fields, and attaches debounced click listeners that
 * forward to the activity's onClick; unbind reverses this. The layout must already be on source
 * when the constructor runs, and unbind may run only once.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;

/**
 * Connects the label scan views to the activity fields; the confirm button and the back image go to onClick.
 */
public class FLabelScanActivity_ViewBinding implements Unbinder {
  private FLabelScanActivity target;

  /**
   * Clickable views are kept here, not only on the target, so unbind can still remove their
   * listeners after the target fields are cleared; the back image has no activity field at all.
   */
  private View sureBtnView;

  private View imgBackView;

  public FLabelScanActivity_ViewBinding(final FLabelScanActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws an exception naming the given description when the id is missing from the
    // layout, so a renamed or removed view fails at bind time rather than later as a null.
    target.dl = Utils.findRequiredViewAsType(source, R.id.dl, "field 'dl'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    sureBtnView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap on confirm calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etLabel1 = Utils.findRequiredViewAsType(source, R.id.et_label1, "field 'etLabel1'", NoAutoPopInputMethodEditText.class);
    target.etLabel2 = Utils.findRequiredViewAsType(source, R.id.et_label2, "field 'etLabel2'", NoAutoPopInputMethodEditText.class);
    target.etLabel3 = Utils.findRequiredViewAsType(source, R.id.et_label3, "field 'etLabel3'", NoAutoPopInputMethodEditText.class);
    target.etLabel4 = Utils.findRequiredViewAsType(source, R.id.et_label4, "field 'etLabel4'", NoAutoPopInputMethodEditText.class);
    target.etLabel5 = Utils.findRequiredViewAsType(source, R.id.et_label5, "field 'etLabel5'", NoAutoPopInputMethodEditText.class);
    target.tvRk1 = Utils.findRequiredViewAsType(source, R.id.tv_rk1, "field 'tvRk1'", TextView.class);
    target.tvRk2 = Utils.findRequiredViewAsType(source, R.id.tv_rk2, "field 'tvRk2'", TextView.class);
    target.tvRk3 = Utils.findRequiredViewAsType(source, R.id.tv_rk3, "field 'tvRk3'", TextView.class);
    target.tvRk4 = Utils.findRequiredViewAsType(source, R.id.tv_rk4, "field 'tvRk4'", TextView.class);
    target.tvRk5 = Utils.findRequiredViewAsType(source, R.id.tv_rk5, "field 'tvRk5'", TextView.class);
    target.alreadyCheckTv = Utils.findRequiredViewAsType(source, R.id.already_check_tv, "field 'alreadyCheckTv'", TextView.class);
    target.shouldCheckTv = Utils.findRequiredViewAsType(source, R.id.should_check_tv, "field 'shouldCheckTv'", TextView.class);
    target.rlvScanned = Utils.findRequiredViewAsType(source, R.id.rlv_scanned, "field 'rlvScanned'", RecyclerView.class);
    // The back image is looked up only for its click; both listeners call the same onClick and
    // pass the clicked view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FLabelScanActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dl = null;
    target.sureBtn = null;
    target.etLabel1 = null;
    target.etLabel2 = null;
    target.etLabel3 = null;
    target.etLabel4 = null;
    target.etLabel5 = null;
    target.tvRk1 = null;
    target.tvRk2 = null;
    target.tvRk3 = null;
    target.tvRk4 = null;
    target.tvRk5 = null;
    target.alreadyCheckTv = null;
    target.shouldCheckTv = null;
    target.rlvScanned = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
