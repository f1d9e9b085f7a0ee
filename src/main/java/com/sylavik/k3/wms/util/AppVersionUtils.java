/*
 * Reads an installed package's version code through the Android package manager, defaulting to the
 * app's own package. A blank name or an unknown package yields -1 instead of an exception, so
 * callers detect failure by comparing with -1.
 */
package com.sylavik.k3.wms.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sylavik.k3.wms.App;

/**
 * App版本相关工具类
 */
public final class AppVersionUtils {

    /**
     * 获得当前应用的版本号
     *
     * @return 当前应用的版本号
     */
    public static int getCurrentVersionCode() {
        return getVersionCode(App.getInstance().getPackageName());
    }

    public static int getVersionCode(String packageName) {
        // Null, empty or whitespace-only names such as "  " return -1 without querying the package
        // manager.
        if (isBlank(packageName)) {
            return -1;
        }
        try {
            PackageInfo packageInfo = App.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo != null ? packageInfo.versionCode : -1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    private static boolean isBlank(String str) {
        return str == null || isAllWhitespace(str);
    }

    private static boolean isAllWhitespace(final String str) {
        for (int i = 0, len = str.length(); i < len; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
