/*
 * Reads the device identifier from the telephony service, returning null when that service is
 * unavailable.
 */
package com.sylavik.k3.wms.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.sylavik.k3.wms.App;

public final class DeviceUtils {
    /**
     * 获取当前手机的IMEI码
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        Context appContext = App.getInstance();
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // Needs the phone-state permission; without it the platform throws SecurityException
            // rather than returning null.
            return tm.getDeviceId();
        }
        return null;
    }
}
