/*
 * Hosts two fragments in a ViewPager, container first and material second, with a TabLayout kept
 * in step with the pager. initView builds the fragment list and links the tabs and pager in both
 * directions; initData does nothing.
 */
package com.sylavik.k3.wms.ui.warehousing.storage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter.PageDetailAdapter;
import com.sylavik.k3.wms.ui.warehousing.storage.fragment.ContainerFragment;
import com.sylavik.k3.wms.ui.warehousing.storage.fragment.MaterialFragment;
import com.zhou.framework.baseui.BaseFragment;
import com.zhou.framework.baseui.BaseToolbarActivity;

import java.util.ArrayList;

public class StroageTypeActivity extends BaseToolbarActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private ArrayList<BaseFragment> fragments;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The order of adds fixes the page indexes: the container fragment is page 0 and the
        // material fragment is page 1.
        fragments = new ArrayList<>();
        ContainerFragment containerFragment = new ContainerFragment();
        fragments.add(containerFragment);
        MaterialFragment materialFragment = new MaterialFragment();
        fragments.add(materialFragment);
        PageDetailAdapter adapter = new PageDetailAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Both listeners are needed: this one moves the pager when a tab is selected, the next
        // selects the tab when the pager is swiped; with only one, the other direction falls out
        // of step.
        tablayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_storage_container_scan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
