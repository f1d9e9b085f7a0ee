/*
 * Formats numeric text and BigDecimal values without redundant trailing zeros, returning "0" for
 * empty or null input.
 */
package com.sylavik.k3.wms.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 数值字符串去除多余小数位0的工具类
 */
public final class DecimalUtils {

    public static String trimTrailingZeros(String input) {
        if (TextUtils.isEmpty(input)) {
            return "0";
        }
        // Trims only when a dot appears after the first character, so "100" keeps its zeros,
        // "12.500" becomes "12.5", and "12.000" becomes "12." and then "12".
        if (input.indexOf(".") > 0) {
            //正则表达
            input = input.replaceAll("0+?$", "");//去掉多余的0
            input = input.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return input;
    }

    public static String toPlainString(BigDecimal bigDecimal) {
        // stripTrailingZeros turns 100 into 1E+2; toPlainString prints it back as "100".
        return bigDecimal == null ? "0" : bigDecimal.stripTrailingZeros().toPlainString();
    }
}
