/*
 * Feeds a ViewPager from a list of fragments that the caller owns: page n is the nth fragment of
 * the list, and the page count is the list size.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zhou.framework.baseui.BaseFragment;

import java.util.ArrayList;

/**
 * The pages of a ViewPager, one fragment each, in list order.
 */
public class PageDetailAdapter extends FragmentPagerAdapter {
    private final ArrayList<BaseFragment> fragments;

    public PageDetailAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        // The list is kept by reference, so later changes the caller makes to it show up in
        // getItem and getCount.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
