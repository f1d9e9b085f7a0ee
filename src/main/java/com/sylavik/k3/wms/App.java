/*
 * Sets up application-wide state at start-up: it records itself in a static field, initialises the
 * preference and toast helpers, and sets the network client's base URL from the server_url string
 * resource.
 */
package com.sylavik.k3.wms;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.sylavik.k3.wms.util.SpUtils;
import com.sylavik.k3.wms.util.bluetoothprint.printer.JQPrinter;
import com.zhou.framework.net.RetrofitClient;
import com.zhou.framework.util.ToastUtils;

public class App extends Application {
    private static App instance;
    /** The Bluetooth adapter and the connected label printer, set by the printer connection screen. */
    public BluetoothAdapter bluetoothAdapter;
    public JQPrinter printer;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this assignment has run.
        instance = this;
        SpUtils.init(this);
        ToastUtils.init(this);
        RetrofitClient.setBaseUrl(getString(R.string.server_url));
    }
}
