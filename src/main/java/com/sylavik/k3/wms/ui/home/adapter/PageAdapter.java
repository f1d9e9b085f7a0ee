/*
 * Serves a fixed, caller-supplied list of fragments: page n is the fragment at index n, and the
 * page count is the list size. The list is held by reference, not copied, so later changes to it
 * also change the pages.
 */
package com.sylavik.k3.wms.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zhou.framework.baseui.BaseFragment;

import java.util.ArrayList;

public class PageAdapter extends FragmentPagerAdapter {
    private final ArrayList<BaseFragment> fragments;

    public PageAdapter(ArrayList<BaseFragment> fragments, FragmentManager fm) {
        super(fm);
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
