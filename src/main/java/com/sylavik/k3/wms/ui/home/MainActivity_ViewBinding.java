/*
 * Connects MainActivity's two view fields to their views under the given layout root, and clears
 * them again on unbind.
 */
package com.sylavik.k3.wms.ui.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.R;
import com.zhou.framework.widget.navigationtabbar.NavigationTabBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is missing or the view has another type.
    target.vpContain = Utils.findRequiredViewAsType(source, R.id.vp_contain, "field 'vpContain'", ViewPager.class);
    target.mTabBar = Utils.findRequiredViewAsType(source, R.id.ntb_horizontal, "field 'mTabBar'", NavigationTabBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContain = null;
    target.mTabBar = null;
  }
}
