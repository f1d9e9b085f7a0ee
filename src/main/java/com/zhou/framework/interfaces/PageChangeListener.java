package com.zhou.framework.interfaces;

public interface PageChangeListener {
    void onPageSelected(int position);
}
