/*
 * ButterKnife binding for ScanDetailActivity. The constructor finds the views in source and stores
 * them on the target, and unbind clears them. unbind may run only once, after construction.
 */
package com.sylavik.k3.wms.ui.warehousing.randomcheck;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;

/**
 * Binds the list of scanned items and routes the submit button to onClick.
 */
public class ScanDetailActivity_ViewBinding implements Unbinder {
  private ScanDetailActivity target;

  private View submitBtnView;

  public ScanDetailActivity_ViewBinding(ScanDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no recyclerView of that type, using the given text in
    // the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitBtnView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one finishes,
    // so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ScanDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops its reference to the target, so the view no longer keeps the
    // activity reachable.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
