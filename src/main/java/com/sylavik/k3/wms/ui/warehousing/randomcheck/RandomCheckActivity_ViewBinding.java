/*
 * Connects RandomCheckActivity's view fields to the views in its inflated layout, and sends clicks
 * on the modify, scanned-detail and submit buttons to the activity's single onClick. The
 * constructor must run after the layout exists, because each lookup is required. unbind clears the
 * activity's fields and removes the three click listeners. The clickable views are kept in this
 * object's fields, so unbind can reach them even when the activity has no field for them.
 */
package com.sylavik.k3.wms.ui.warehousing.randomcheck;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class RandomCheckActivity_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind, which also marks the bindings as already cleared.
   */
  private RandomCheckActivity target;

  private View modifyBtnView;

  private View alreadyScanDetailBtnView;

  private View submitBtnView;

  public RandomCheckActivity_ViewBinding(RandomCheckActivity target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException, naming the field, when the id is absent or
    // the view has another type.
    target.etContainer = Utils.findRequiredViewAsType(source, R.id.container_num_et, "field 'etContainer'", NoAutoPopInputMethodEditText.class);
    target.spScanType = Utils.findRequiredViewAsType(source, R.id.scan_type_sp, "field 'spScanType'", Spinner.class);
    target.etMaterielId = Utils.findRequiredViewAsType(source, R.id.scan_num_et, "field 'etMaterielId'", NoAutoPopInputMethodEditText.class);
    target.tvMaterielName = Utils.findRequiredViewAsType(source, R.id.materiel_name_tv, "field 'tvMaterielName'", TextView.class);
    target.numEt = Utils.findRequiredViewAsType(source, R.id.num_et, "field 'numEt'", NoAutoPopInputMethodEditText.class);
    View view;
    // The modify button is bound both as a field and as a click source, so it is looked up once as
    // a View and then cast.
    view = Utils.findRequiredView(source, R.id.modify_btn, "field 'modifyBtn' and method 'onClick'");
    target.modifyBtn = Utils.castView(view, R.id.modify_btn, "field 'modifyBtn'", Button.class);
    modifyBtnView = view;
    // The debouncing listener drops rapid repeated taps, and onClick tells the buttons apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvExtMaterielId = Utils.findRequiredViewAsType(source, R.id.tv_ext_materiel_id, "field 'tvExtMaterielId'", TextView.class);
    // This button and submit_btn are bound only for clicks, and the activity has no field for
    // them, so this object holds the only references used to remove their listeners.
    view = Utils.findRequiredView(source, R.id.already_scan_detail_btn, "method 'onClick'");
    alreadyScanDetailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RandomCheckActivity target = this.target;
    // A second unbind call fails here and does not touch the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContainer = null;
    target.spScanType = null;
    target.etMaterielId = null;
    target.tvMaterielName = null;
    target.numEt = null;
    target.modifyBtn = null;
    target.tvExtMaterielId = null;

    // Removing the listeners releases the anonymous callbacks that capture the activity.
    modifyBtnView.setOnClickListener(null);
    modifyBtnView = null;
    alreadyScanDetailBtnView.setOnClickListener(null);
    alreadyScanDetailBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
