package com.zhou.framework.baseui;

import android.os.Bundle;

import com.zhou.framework.interfaces.ProgressView;

/**
 * A page of a BaseToolbarActivity that loads from the server: the progress dialog and screen
 * starts are the host screen's.
 */
public abstract class BaseLoadFragment extends BaseFragment implements ProgressView {

    public void showProgressDialog(int resId) {
        host().showProgressDialog(resId);
    }

    @Override
    public void dismissProgressDialog() {
        if (getActivity() != null) {
            host().dismissProgressDialog();
        }
    }

    public void jumpActivity(Class<?> target, Bundle bundle) {
        host().jumpActivity(getActivity(), target, bundle);
    }

    private BaseToolbarActivity host() {
        return (BaseToolbarActivity) getActivity();
    }
}
