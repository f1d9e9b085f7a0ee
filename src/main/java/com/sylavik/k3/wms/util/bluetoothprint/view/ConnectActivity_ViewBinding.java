/*
 * Binds ConnectActivity's scan and print buttons to its fields and sends clicks on both to its
 * onClick. DebouncingOnClickListener lets one click through and ignores further clicks until the
 * current one has been handled, so a fast double tap does not start the picker or a print twice.
 * The constructor throws if either view id is missing from the layout. unbind clears the fields
 * and listeners, and a second call throws IllegalStateException.
 */
package com.sylavik.k3.wms.util.bluetoothprint.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;

public class ConnectActivity_ViewBinding implements Unbinder {
  private ConnectActivity target;

  private View scanBtnView;

  private View printBtnView;

  public ConnectActivity_ViewBinding(final ConnectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.scan_btn, "field 'scanBtn' and method 'onClick'");
    target.scanBtn = Utils.castView(view, R.id.scan_btn, "field 'scanBtn'", Button.class);
    scanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_btn, "field 'printBtn' and method 'onClick'");
    target.printBtn = Utils.castView(view, R.id.print_btn, "field 'printBtn'", Button.class);
    printBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanBtn = null;
    target.printBtn = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
    printBtnView.setOnClickListener(null);
    printBtnView = null;
  }
}
