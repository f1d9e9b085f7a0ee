package com.sylavik.k3.wms;

import android.app.Application;

import com.sylavik.k3.wms.util.SpUtils;
import com.zhou.framework.net.RetrofitClient;
import com.zhou.framework.util.ToastUtils;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SpUtils.init(this);
        ToastUtils.init(this);
        RetrofitClient.setBaseUrl(getString(R.string.server_url));
    }
}
