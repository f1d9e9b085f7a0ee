package com.zhou.framework.interfaces;

/**
 * A screen that shows a progress dialog while a call runs.
 */
public interface ProgressView {
    void dismissProgressDialog();
}
