/*
 * Treats null, empty and whitespace-only text such as "  " as blank.
 */
package com.sylavik.k3.wms.util;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isBlank(String value) {
        return value == null || TextUtils.isEmpty(value.trim());
    }
}
