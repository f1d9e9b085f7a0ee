/*
 * Wires the print settings layout into PrintInstallActivity. Each check box, radio button, spinner
 * and layout is looked up by id and stored in an activity field; only the save button gets a
 * debounced listener, which calls onViewClicked. unbind clears the fields and that listener, and
 * may run only once.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;

/**
 * Connects the print settings views to the activity fields and the save button to onViewClicked.
 */
public class PrintInstallActivity_ViewBinding implements Unbinder {
  private PrintInstallActivity target;

  /**
   * Held so unbind can still detach the save listener after the activity's field has been cleared.
   */
  private View saveBtnView;

  public PrintInstallActivity_ViewBinding(final PrintInstallActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the given description if the id is absent from the layout, so all
    // thirteen views must exist there.
    target.fahuoOrderCb = Utils.findRequiredViewAsType(source, R.id.fahuo_order_cb, "field 'fahuoOrderCb'", CheckBox.class);
    target.packedOrderCb = Utils.findRequiredViewAsType(source, R.id.packed_order_cb, "field 'packedOrderCb'", CheckBox.class);
    target.xiangtieCb = Utils.findRequiredViewAsType(source, R.id.xiangtie_cb, "field 'xiangtieCb'", CheckBox.class);
    target.xiangtieLl = Utils.findRequiredViewAsType(source, R.id.xiangtie_ll, "field 'xiangtieLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    // Repeated taps on save are debounced, so onViewClicked runs once per handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio buttons and spinners are bound only as fields here, with no listener attached.
    target.timePrintRb = Utils.findRequiredViewAsType(source, R.id.time_print_rb, "field 'timePrintRb'", RadioButton.class);
    target.afterCheckPrintRb = Utils.findRequiredViewAsType(source, R.id.after_check_print_rb, "field 'afterCheckPrintRb'", RadioButton.class);
    target.autoSp = Utils.findRequiredViewAsType(source, R.id.auto_sp, "field 'autoSp'", Spinner.class);
    target.handwriteSp = Utils.findRequiredViewAsType(source, R.id.handwrite_sp, "field 'handwriteSp'", Spinner.class);
    target.beforeSp = Utils.findRequiredViewAsType(source, R.id.before_sp, "field 'beforeSp'", Spinner.class);
    target.rbManualInputCasecode = Utils.findRequiredViewAsType(source, R.id.manual_input_casecode_rb, "field 'rbManualInputCasecode'", RadioButton.class);
    target.rbAutoCreateCasecode = Utils.findRequiredViewAsType(source, R.id.auto_create_casecode_rb, "field 'rbAutoCreateCasecode'", RadioButton.class);
    target.rbOriginalPackCasecode = Utils.findRequiredViewAsType(source, R.id.original_pack_casecode_rb, "field 'rbOriginalPackCasecode'", RadioButton.class);
  }

  @Override
  public void unbind() {
    PrintInstallActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fahuoOrderCb = null;
    target.packedOrderCb = null;
    target.xiangtieCb = null;
    target.xiangtieLl = null;
    target.saveBtn = null;
    target.timePrintRb = null;
    target.afterCheckPrintRb = null;
    target.autoSp = null;
    target.handwriteSp = null;
    target.beforeSp = null;
    target.rbManualInputCasecode = null;
    target.rbAutoCreateCasecode = null;
    target.rbOriginalPackCasecode = null;

    // Removing the listener drops the reference to the activity that the listener holds through
    // the captured final target.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
