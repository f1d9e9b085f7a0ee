/*
 * Connects ScanMaterielActivity to its layout. The constructor looks up 17 views by id and stores
 * them in the activity's fields. It also attaches a debouncing click listener to five further
 * views, and all five forward to the activity's single onClick method. Those five are kept in this
 * binder's own fields so that unbind can detach their listeners after nulling every activity field
 * it set. Each binder is meant to be unbound once, and a second unbind throws.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class ScanMaterielActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks this binder as already unbound.
   */
  private ScanMaterielActivity target;

  /**
   * The click-bound views are held here only so unbind can remove their listeners; the activity
   * has no field for them.
   */
  private View ivOrderView;

  private View ivModifyNumView;

  private View editPropertyBtnView;

  private View finishContainerBtnView;

  private View saveBtnView;

  public ScanMaterielActivity_ViewBinding(final ScanMaterielActivity target, View source) {
    this.target = target;

    // Reused as scratch for each click-bound lookup, then copied into that view's own field.
    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field or method in the error message.
    target.scanTypeSp = Utils.findRequiredViewAsType(source, R.id.scan_type_sp, "field 'scanTypeSp'", Spinner.class);
    target.scanNumberEt = Utils.findRequiredViewAsType(source, R.id.scan_number_et, "field 'scanNumberEt'", NoAutoPopInputMethodEditText.class);
    target.materielNameTv = Utils.findRequiredViewAsType(source, R.id.materiel_name_tv, "field 'materielNameTv'", TextView.class);
    target.tvPropertyTitle = Utils.findRequiredViewAsType(source, R.id.tv_property_title, "field 'tvPropertyTitle'", TextView.class);
    target.boxRuleTv = Utils.findRequiredViewAsType(source, R.id.box_rule_tv, "field 'boxRuleTv'", TextView.class);
    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tv_property_name, "field 'tvPropertyName'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.stockSp = Utils.findRequiredViewAsType(source, R.id.stock_sp, "field 'stockSp'", Spinner.class);
    target.spQuality = Utils.findRequiredViewAsType(source, R.id.sp_material_quality, "field 'spQuality'", Spinner.class);
    target.spState = Utils.findRequiredViewAsType(source, R.id.sp_state, "field 'spState'", Spinner.class);
    target.rlvProperty = Utils.findRequiredViewAsType(source, R.id.rlv_property, "field 'rlvProperty'", RecyclerView.class);
    target.dl = Utils.findRequiredViewAsType(source, R.id.dl, "field 'dl'", DrawerLayout.class);
    // modifyBtn is only stored as a field; unlike iv_modify_num, it gets no click listener here.
    target.modifyBtn = Utils.findRequiredViewAsType(source, R.id.modify_btn, "field 'modifyBtn'", Button.class);
    target.tvNeedQty = Utils.findRequiredViewAsType(source, R.id.tv_need_qty, "field 'tvNeedQty'", TextView.class);
    target.tvAlreadyQty = Utils.findRequiredViewAsType(source, R.id.tv_already_qty, "field 'tvAlreadyQty'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvCurrentContainer = Utils.findRequiredViewAsType(source, R.id.tv_current_container, "field 'tvCurrentContainer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_order, "method 'onClick'");
    ivOrderView = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap runs onClick once; the
    // activity tells the five views apart through v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_property_btn, "method 'onClick'");
    editPropertyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_container_btn, "method 'onClick'");
    finishContainerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onClick'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_modify_num, "method 'onClick'");
    ivModifyNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be nulled before the fields are cleared, so any later
    // call finds null and throws.
    ScanMaterielActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanTypeSp = null;
    target.scanNumberEt = null;
    target.materielNameTv = null;
    target.tvPropertyTitle = null;
    target.boxRuleTv = null;
    target.tvPropertyName = null;
    target.numTv = null;
    target.stockSp = null;
    target.spQuality = null;
    target.spState = null;
    target.rlvProperty = null;
    target.dl = null;
    target.modifyBtn = null;
    target.tvNeedQty = null;
    target.tvAlreadyQty = null;
    target.tvOrderId = null;
    target.tvCurrentContainer = null;

    // The anonymous listeners hold the activity, so removing them cuts the views' link back to it;
    // the binder then drops its own view references.
    ivOrderView.setOnClickListener(null);
    ivOrderView = null;
    editPropertyBtnView.setOnClickListener(null);
    editPropertyBtnView = null;
    finishContainerBtnView.setOnClickListener(null);
    finishContainerBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    ivModifyNumView.setOnClickListener(null);
    ivModifyNumView = null;
  }
}
