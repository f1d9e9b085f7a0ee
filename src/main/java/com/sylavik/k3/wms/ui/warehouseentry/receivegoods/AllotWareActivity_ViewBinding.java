/*
 * Binds the activity's layout views to its fields and routes the three button clicks to its
 * onClick; unbind undoes all of it. The constructor fails at once if a required view is missing or
 * has the wrong type. unbind may run only once per binding, and a second call throws.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class AllotWareActivity_ViewBinding implements Unbinder {
  private AllotWareActivity target;

  /**
   * The bound buttons are kept here so that unbind can detach their click listeners.
   */
  private View viewConsultWareBtn;

  private View viewSaveBtn;

  private View viewSubmitBtn;

  public AllotWareActivity_ViewBinding(final AllotWareActivity target, View source) {
    this.target = target;

    View view;
    target.receiveGoodContainerNumTv = Utils.findRequiredViewAsType(source, R.id.receive_good_container_num_tv, "field 'receiveGoodContainerNumTv'", TextView.class);
    target.wareNumEt = Utils.findRequiredViewAsType(source, R.id.ware_num_et, "field 'wareNumEt'", NoAutoPopInputMethodEditText.class);
    target.storageContainerEt = Utils.findRequiredViewAsType(source, R.id.storage_container_et, "field 'storageContainerEt'", NoAutoPopInputMethodEditText.class);
    // The submit button is both an activity field and a click source, so it is looked up once and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    viewSubmitBtn = view;
    // Each listener extends Butter Knife's DebouncingOnClickListener, which drops rapid repeat
    // clicks before passing the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.consult_ware_btn, "method 'onClick'");
    viewConsultWareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onClick'");
    viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AllotWareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the exception above.
    this.target = null;

    target.receiveGoodContainerNumTv = null;
    target.wareNumEt = null;
    target.storageContainerEt = null;
    target.submitBtn = null;

    // The listeners are removed so that the views stop holding references to the activity.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewConsultWareBtn.setOnClickListener(null);
    viewConsultWareBtn = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
