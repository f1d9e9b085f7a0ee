/*
 * Links LabelScanActivity's annotated view fields to views looked up by id under the given root
 * view, and clears them again. The constructor must run before the activity touches any of its
 * eleven view fields. unbind then nulls both the fields and the stored target, so it may be called
 * only once.
 */
package com.sylavik.k3.wms.ui.warehousing.move.page;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class LabelScanActivity_ViewBinding implements Unbinder {
  private LabelScanActivity target;

  /**
   * Each lookup fails if the id is missing or the view has another type; the string names the
   * field in that error.
   */
  public LabelScanActivity_ViewBinding(LabelScanActivity target, View source) {
    this.target = target;

    target.tvRk1 = Utils.findRequiredViewAsType(source, R.id.tv_rk1, "field 'tvRk1'", TextView.class);
    target.tvRk2 = Utils.findRequiredViewAsType(source, R.id.tv_rk2, "field 'tvRk2'", TextView.class);
    target.tvRk3 = Utils.findRequiredViewAsType(source, R.id.tv_rk3, "field 'tvRk3'", TextView.class);
    target.tvRk4 = Utils.findRequiredViewAsType(source, R.id.tv_rk4, "field 'tvRk4'", TextView.class);
    target.tvRk5 = Utils.findRequiredViewAsType(source, R.id.tv_rk5, "field 'tvRk5'", TextView.class);
    target.etLabel1 = Utils.findRequiredViewAsType(source, R.id.et_label1, "field 'etLabel1'", NoAutoPopInputMethodEditText.class);
    target.etLabel2 = Utils.findRequiredViewAsType(source, R.id.et_label2, "field 'etLabel2'", NoAutoPopInputMethodEditText.class);
    target.etLabel3 = Utils.findRequiredViewAsType(source, R.id.et_label3, "field 'etLabel3'", NoAutoPopInputMethodEditText.class);
    target.etLabel4 = Utils.findRequiredViewAsType(source, R.id.et_label4, "field 'etLabel4'", NoAutoPopInputMethodEditText.class);
    target.etLabel5 = Utils.findRequiredViewAsType(source, R.id.et_label5, "field 'etLabel5'", NoAutoPopInputMethodEditText.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
  }

  @Override
  public void unbind() {
    LabelScanActivity target = this.target;
    // A second unbind call ends here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means this object no longer keeps the activity reachable.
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
  }
}
