/*
 * Wires the views of DistributionMaterialActivity into its fields on construction and undoes the
 * wiring in unbind. The amount text and the submit button both call onViewClicked through
 * debouncing listeners, and their views are kept so unbind can detach those listeners.
 */
package com.sylavik.k3.wms.ui.stockout.twicesort;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.sylavik.k3.wms.R;

/**
 * Binds the scan field, scan-type spinner and figures, and routes clicks on submit and on the
 * amount to DistributionMaterialActivity.onViewClicked.
 */
public class DistributionMaterialActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private DistributionMaterialActivity target;

  private View viewBtSubmit;

  private View viewTvNumNow;

  public DistributionMaterialActivity_ViewBinding(final DistributionMaterialActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the view is missing or of another type, naming the
    // field in its message.
    target.etScanNumber = Utils.findRequiredViewAsType(source, R.id.et_scan_number, "field 'etScanNumber'", AppCompatEditText.class);
    target.spScanType = Utils.findRequiredViewAsType(source, R.id.sp_scan_type, "field 'spScanType'", MaterialSpinner.class);
    target.tvMaterielName = Utils.findRequiredViewAsType(source, R.id.tv_materiel_name, "field 'tvMaterielName'", TextView.class);
    target.tvSumCount = Utils.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'tvSumCount'", TextView.class);
    target.tvCartonsize = Utils.findRequiredViewAsType(source, R.id.tv_cartonsize, "field 'tvCartonsize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_num_now, "field 'tvNumNow' and method 'onViewClicked'");
    target.tvNumNow = Utils.castView(view, R.id.tv_num_now, "field 'tvNumNow'", TextView.class);
    viewTvNumNow = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, so a quick
    // double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'tvSubmit' and method 'onViewClicked'");
    // The submit button is held through the tvSubmit field, typed as a TextView.
    target.tvSubmit = Utils.castView(view, R.id.bt_submit, "field 'tvSubmit'", TextView.class);
    viewBtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DistributionMaterialActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etScanNumber = null;
    target.spScanType = null;
    target.tvMaterielName = null;
    target.tvSumCount = null;
    target.tvCartonsize = null;
    target.tvNumNow = null;
    target.tvSubmit = null;

    // Listeners are removed so the views no longer reach the activity.
    viewTvNumNow.setOnClickListener(null);
    viewTvNumNow = null;
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
  }
}
