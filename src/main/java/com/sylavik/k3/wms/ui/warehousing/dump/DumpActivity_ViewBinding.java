/*
 * Attaches click forwarding from the three dump-mode views to DumpActivity.onViewClicked and fills
 * dumpTypes from the resources of the source view's context; none of the views is stored in a
 * DumpActivity field. unbind removes the three listeners.
 */
package com.sylavik.k3.wms.ui.warehousing.dump;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;

public class DumpActivity_ViewBinding implements Unbinder {
  private DumpActivity target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View oneStepView;

  private View twoStepUpView;

  private View twoStepDownView;

  public DumpActivity_ViewBinding(final DumpActivity target, View source) {
    this.target = target;

    View view;
    // The message names only the method, since these views have no field in DumpActivity; a
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.tv_one_step, "method 'onViewClicked'");
    oneStepView = view;
    // Each view gets its own debounced listener, all calling the same onViewClicked, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_step_up, "method 'onViewClicked'");
    twoStepUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_step_down, "method 'onViewClicked'");
    twoStepDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The array is read from the source view's resources during binding, so dumpTypes is filled
    // before any click can reach onViewClicked.
    Resources res = source.getContext().getResources();
    target.dumpTypes = res.getStringArray(R.array.dump_type);
  }

  /**
   * Throws on a second call; otherwise each kept view loses its listener and is dropped.
   */
  @Override
  public void unbind() {
    DumpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind leaves dumpTypes set and clears only the listeners and the kept views.
    this.target = null;


    oneStepView.setOnClickListener(null);
    oneStepView = null;
    twoStepUpView.setOnClickListener(null);
    twoStepUpView = null;
    twoStepDownView.setOnClickListener(null);
    twoStepDownView = null;
  }
}
