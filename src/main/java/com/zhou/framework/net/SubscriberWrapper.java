package com.zhou.framework.net;

import android.os.Handler;
import android.os.Looper;

import rx.Subscriber;

/**
 * Hands a service result to its ResponseCallback on the main thread: the payload when the server
 * answers success, else an ApiException with the server's or the network's message.
 */
public class SubscriberWrapper<T> extends Subscriber<ApiResponse<T>> {
    private final ResponseCallback<? super T> callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SubscriberWrapper(ResponseCallback<? super T> callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(ApiResponse<T> response) {
        mainHandler.post(() -> {
            callback.onFinish();
            if (response.isSuccess()) {
                callback.onSuccess(response.getData());
            } else {
                callback.onError(new ApiException(response.getMessage()));
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        mainHandler.post(() -> {
            callback.onFinish();
            callback.onError(new ApiException(e.getMessage()));
        });
    }

    @Override
    public void onCompleted() {
    }
}
