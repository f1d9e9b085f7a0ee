/*
 * Connects MoveWareConfirmActivity's view fields to the views in its inflated layout, and sends
 * clicks on the confirm button and on the modify-quantity icon to the activity's onViewClicked.
 * The constructor must run after the layout exists, because every lookup is required. unbind
 * undoes the work by clearing the activity's fields and removing both click listeners. The two
 * clickable views are also kept in fields of this object, so unbind can still reach them after it
 * has cleared the activity's references.
 */
package com.sylavik.k3.wms.ui.warehousing.move.page;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class MoveWareConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind, which also marks the bindings as already cleared.
   */
  private MoveWareConfirmActivity target;

  /**
   * Kept apart from target.sureBtn because unbind clears the activity's field before it removes
   * this view's listener.
   */
  private View sureBtnView;

  private View ivModifyNumView;

  public MoveWareConfirmActivity_ViewBinding(MoveWareConfirmActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field in the message, when the
    // id is missing from the layout or the view has another type.
    target.sourceContainerEt = Utils.findRequiredViewAsType(source, R.id.source_container_et, "field 'sourceContainerEt'", AppCompatEditText.class);
    target.sourceWareTv = Utils.findRequiredViewAsType(source, R.id.source_ware_tv, "field 'sourceWareTv'", TextView.class);
    target.scanTypeSp = Utils.findRequiredViewAsType(source, R.id.scan_type_sp, "field 'scanTypeSp'", Spinner.class);
    target.scanNumEt = Utils.findRequiredViewAsType(source, R.id.scan_num_et, "field 'scanNumEt'", AppCompatEditText.class);
    target.materielNameTv = Utils.findRequiredViewAsType(source, R.id.materiel_name_tv, "field 'materielNameTv'", TextView.class);
    target.canUseStockTv = Utils.findRequiredViewAsType(source, R.id.can_use_stock_tv, "field 'canUseStockTv'", TextView.class);
    target.moveNumTv = Utils.findRequiredViewAsType(source, R.id.move_num_tv, "field 'moveNumTv'", TextView.class);
    target.modifyBtn = Utils.findRequiredViewAsType(source, R.id.modify_btn, "field 'modifyBtn'", Button.class);
    target.boxRuleTv = Utils.findRequiredViewAsType(source, R.id.box_rule_tv, "field 'boxRuleTv'", TextView.class);
    target.goalWareEt = Utils.findRequiredViewAsType(source, R.id.goal_ware_et, "field 'goalWareEt'", AppCompatEditText.class);
    target.goalContainerEt = Utils.findRequiredViewAsType(source, R.id.goal_container_et, "field 'goalContainerEt'", AppCompatEditText.class);
    View view;
    // Looked up as a plain View first, so the same instance can be cast into the typed field and
    // can also take the click listener.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    sureBtnView = view;
    // The debouncing listener drops rapid repeated taps, so they do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.materielPnLl = Utils.findRequiredViewAsType(source, R.id.materiel_pn_ll, "field 'materielPnLl'", LinearLayout.class);
    target.labelEt = Utils.findRequiredViewAsType(source, R.id.label_et, "field 'labelEt'", NoAutoPopInputMethodEditText.class);
    // This icon shares onViewClicked with the confirm button, and the handler gets the clicked
    // view so it can tell the two apart.
    view = Utils.findRequiredView(source, R.id.iv_modify_num, "field 'ivModifyNum' and method 'onViewClicked'");
    target.ivModifyNum = Utils.castView(view, R.id.iv_modify_num, "field 'ivModifyNum'", ImageView.class);
    ivModifyNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoveWareConfirmActivity target = this.target;
    // A second unbind call fails here and does not touch the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sourceContainerEt = null;
    target.sourceWareTv = null;
    target.scanTypeSp = null;
    target.scanNumEt = null;
    target.materielNameTv = null;
    target.canUseStockTv = null;
    target.moveNumTv = null;
    target.modifyBtn = null;
    target.boxRuleTv = null;
    target.goalWareEt = null;
    target.goalContainerEt = null;
    target.sureBtn = null;
    target.materielPnLl = null;
    target.labelEt = null;
    target.ivModifyNum = null;

    // Removing the listeners releases the anonymous callbacks that capture the activity, so the
    // views stop referencing it.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    ivModifyNumView.setOnClickListener(null);
    ivModifyNumView = null;
  }
}
