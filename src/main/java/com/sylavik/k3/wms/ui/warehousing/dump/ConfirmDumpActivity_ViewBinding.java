/*
 * Wires ConfirmDumpActivity's eighteen view fields to the layout rooted at source and sends clicks
 * on the modify check box and on three buttons to the activity's onViewClicked. Each lookup throws
 * with a message naming the field if the id is missing or the view has another type. unbind nulls
 * every field, removes the four click listeners, nulls the views they were set on, and refuses to
 * run twice.
 */
package com.sylavik.k3.wms.ui.warehousing.dump;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class ConfirmDumpActivity_ViewBinding implements Unbinder {
  private ConfirmDumpActivity target;

  /**
   * The four views that get click listeners are kept here so unbind can detach exactly those
   * listeners.
   */
  private View cbModifyView;

  private View btForceFinishView;

  private View consultWareBtnView;

  private View btFinishContainerView;

  public ConfirmDumpActivity_ViewBinding(final ConfirmDumpActivity target, View source) {
    this.target = target;

    View view;
    // Fields without a click handler are looked up and type-checked in one call; each lookup is
    // independent of the others.
    target.etOutContainer = Utils.findRequiredViewAsType(source, R.id.et_out_container, "field 'etOutContainer'", AppCompatEditText.class);
    target.tvOutPlace = Utils.findRequiredViewAsType(source, R.id.tv_out_place, "field 'tvOutPlace'", TextView.class);
    // spScanType must be a MaterialSpinner in the layout, or the type check throws.
    target.spScanType = Utils.findRequiredViewAsType(source, R.id.sp_scan_type, "field 'spScanType'", MaterialSpinner.class);
    target.etScanNumber = Utils.findRequiredViewAsType(source, R.id.et_scan_number, "field 'etScanNumber'", AppCompatEditText.class);
    target.tvMaterielName = Utils.findRequiredViewAsType(source, R.id.tv_materiel_name, "field 'tvMaterielName'", TextView.class);
    target.tvNeedDumpNum = Utils.findRequiredViewAsType(source, R.id.tv_need_dump_num, "field 'tvNeedDumpNum'", TextView.class);
    target.tvCartonsize = Utils.findRequiredViewAsType(source, R.id.tv_cartonsize, "field 'tvCartonsize'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", AppCompatEditText.class);
    // cbModify is both a field and a click source; all four click sources call the same
    // onViewClicked with the clicked view, so the activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.cb_modify, "field 'cbModify' and method 'onViewClicked'");
    target.cbModify = Utils.castView(view, R.id.cb_modify, "field 'cbModify'", CheckBox.class);
    cbModifyView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etScanContainer = Utils.findRequiredViewAsType(source, R.id.et_scan_container, "field 'etScanContainer'", AppCompatEditText.class);
    target.etScanPlace = Utils.findRequiredViewAsType(source, R.id.et_scan_place, "field 'etScanPlace'", AppCompatEditText.class);
    target.tvMaterielId = Utils.findRequiredViewAsType(source, R.id.tv_materiel_id, "field 'tvMaterielId'", TextView.class);
    target.tvMaterielExtId = Utils.findRequiredViewAsType(source, R.id.tv_materiel_ext_id, "field 'tvMaterielExtId'", TextView.class);
    target.tvOutPlace1 = Utils.findRequiredViewAsType(source, R.id.tv_out_place1, "field 'tvOutPlace1'", TextView.class);
    target.tvOutContainer1 = Utils.findRequiredViewAsType(source, R.id.tv_out_container1, "field 'tvOutContainer1'", TextView.class);
    // btForceFinish, consultWareBtn and btFinishContainer repeat the same steps: required lookup,
    // Button cast, view kept for unbind, debounced forward to onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_force_finish, "field 'btForceFinish' and method 'onViewClicked'");
    target.btForceFinish = Utils.castView(view, R.id.bt_force_finish, "field 'btForceFinish'", Button.class);
    btForceFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.consult_ware_btn, "field 'consultWareBtn' and method 'onViewClicked'");
    target.consultWareBtn = Utils.castView(view, R.id.consult_ware_btn, "field 'consultWareBtn'", Button.class);
    consultWareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_finish_container, "field 'btFinishContainer' and method 'onViewClicked'");
    target.btFinishContainer = Utils.castView(view, R.id.bt_finish_container, "field 'btFinishContainer'", Button.class);
    btFinishContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls target first so a repeated call hits the IllegalStateException, then clears the fields
   * through the local copy.
   */
  @Override
  public void unbind() {
    ConfirmDumpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOutContainer = null;
    target.tvOutPlace = null;
    target.spScanType = null;
    target.etScanNumber = null;
    target.tvMaterielName = null;
    target.tvNeedDumpNum = null;
    target.tvCartonsize = null;
    target.etNum = null;
    target.cbModify = null;
    target.etScanContainer = null;
    target.etScanPlace = null;
    target.tvMaterielId = null;
    target.tvMaterielExtId = null;
    target.tvOutPlace1 = null;
    target.tvOutContainer1 = null;
    target.btForceFinish = null;
    target.consultWareBtn = null;
    target.btFinishContainer = null;

    // Listeners are removed through the kept views, because the matching fields have already been
    // set to null above.
    cbModifyView.setOnClickListener(null);
    cbModifyView = null;
    btForceFinishView.setOnClickListener(null);
    btForceFinishView = null;
    consultWareBtnView.setOnClickListener(null);
    consultWareBtnView = null;
    btFinishContainerView.setOnClickListener(null);
    btFinishContainerView = null;
  }
}
