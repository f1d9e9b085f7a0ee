/*
 * Binds ConfirmDumpLabelActivity's five tvRk text views, five etLabel inputs, two count views and
 * sureBtn to the layout rooted at source, and forwards sureBtn clicks to the activity's
 * no-argument onClick; unbind clears them all.
 */
package com.sylavik.k3.wms.ui.warehousing.dump;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class ConfirmDumpLabelActivity_ViewBinding implements Unbinder {
  private ConfirmDumpLabelActivity target;

  /**
   * Kept so unbind can detach the listener from the button.
   */
  private View sureBtnView;

  public ConfirmDumpLabelActivity_ViewBinding(final ConfirmDumpLabelActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvRk1 = Utils.findRequiredViewAsType(source, R.id.tv_rk1, "field 'tvRk1'", TextView.class);
    target.tvRk2 = Utils.findRequiredViewAsType(source, R.id.tv_rk2, "field 'tvRk2'", TextView.class);
    target.tvRk3 = Utils.findRequiredViewAsType(source, R.id.tv_rk3, "field 'tvRk3'", TextView.class);
    target.tvRk4 = Utils.findRequiredViewAsType(source, R.id.tv_rk4, "field 'tvRk4'", TextView.class);
    target.tvRk5 = Utils.findRequiredViewAsType(source, R.id.tv_rk5, "field 'tvRk5'", TextView.class);
    // The label inputs must be NoAutoPopInputMethodEditText in the layout; a plain EditText with
    // the same id fails the type check and throws.
    target.etLabel1 = Utils.findRequiredViewAsType(source, R.id.et_label1, "field 'etLabel1'", NoAutoPopInputMethodEditText.class);
    target.etLabel2 = Utils.findRequiredViewAsType(source, R.id.et_label2, "field 'etLabel2'", NoAutoPopInputMethodEditText.class);
    target.etLabel3 = Utils.findRequiredViewAsType(source, R.id.et_label3, "field 'etLabel3'", NoAutoPopInputMethodEditText.class);
    target.etLabel4 = Utils.findRequiredViewAsType(source, R.id.et_label4, "field 'etLabel4'", NoAutoPopInputMethodEditText.class);
    target.etLabel5 = Utils.findRequiredViewAsType(source, R.id.et_label5, "field 'etLabel5'", NoAutoPopInputMethodEditText.class);
    // The message names both field and method because sureBtn is bound as a field and also
    // triggers onClick; onClick takes no arguments, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // Looked up after the button, and like every other field here they must exist or binding
    // throws.
    target.tvNeedDumpNum = Utils.findRequiredViewAsType(source, R.id.tv_need_dump_num, "field 'tvNeedDumpNum'", TextView.class);
    target.tvDumpInNum = Utils.findRequiredViewAsType(source, R.id.tv_dump_in_num, "field 'tvDumpInNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call throws because target was set to null on the first.
    ConfirmDumpLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRk1 = null;
    target.tvRk2 = null;
    target.tvRk3 = null;
    target.tvRk4 = null;
    target.tvRk5 = null;
    target.etLabel1 = null;
    target.etLabel2 = null;
    target.etLabel3 = null;
    target.etLabel4 = null;
    target.etLabel5 = null;
    target.sureBtn = null;
    target.tvNeedDumpNum = null;
    target.tvDumpInNum = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
