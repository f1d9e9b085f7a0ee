package com.zhou.framework.net;

import com.zhou.framework.interfaces.ProgressView;
import com.zhou.framework.util.ToastUtils;

/**
 * What a screen does with the result of a call; it runs on the main thread.
 */
public abstract class ResponseCallback<T> {
    private ProgressView progressView;

    public ResponseCallback() {
    }

    public ResponseCallback(ProgressView progressView) {
        this.progressView = progressView;
    }

    protected abstract void onSuccess(T data);

    /**
     * By default the server's or the network's message is shown.
     */
    protected void onError(ApiException e) {
        ToastUtils.showError(e.getErrorMessage());
    }

    void onFinish() {
        if (progressView != null) {
            progressView.dismissProgressDialog();
        }
    }
}
