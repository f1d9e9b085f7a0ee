/*
 * Wraps Android SharedPreferences with one cached wrapper per file name. init must run before the
 * first getInstance for any new name, because the constructor opens the file through the stored
 * context. Writes go through apply, which updates the in-memory values at once and saves to disk
 * in the background. Getters fall back to "", -1 or -1L when a key is missing.
 */
package com.sylavik.k3.wms.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences 工具类
 */
public class SpUtils {

    private static Context context;
    /**
     * Keyed by file name, so each file's wrapper and SharedPreferences object are built once; all
     * blank names share the "spUtils" entry.
     */
    private static Map<String, SpUtils> instances = new HashMap<>();
    private SharedPreferences preferences;

    public static void init(Context context) {
        SpUtils.context = context;
    }

    public static SpUtils getInstance() {
        // The empty name counts as blank, so this returns the wrapper for the "spUtils" file.
        return getInstance("");
    }

    public static SpUtils getInstance(String name) {
        if (isBlank(name)) {
            name = "spUtils";
        }
        SpUtils spUtils = instances.get(name);
        if (spUtils == null) {
            spUtils = new SpUtils(name);
            instances.put(name, spUtils);
        }
        return spUtils;
    }

    private SpUtils(String name) {
        // Requires init to have run; otherwise context is null and this throws
        // NullPointerException.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    // String
    public void putString(String name, String value) {
        preferences.edit().putString(name, value).apply();
    }

    public String getString(String name) {
        return getString(name, "");
    }

    public String getString(String name, String defaultValue) {
        return preferences.getString(name, defaultValue);
    }

    // int
    public void putInt(String name, int value) {
        preferences.edit().putInt(name, value).apply();
    }

    public int getInt(String name) {
        // -1 can also be stored, so use contains to tell a missing key from a stored -1.
        return getInt(name, -1);
    }

    public int getInt(String name, int defaultValue) {
        return preferences.getInt(name, defaultValue);
    }

    // long
    public void putLong(String name, long value) {
        preferences.edit().putLong(name, value).apply();
    }

    public long getLong(String name) {
        return getLong(name, -1L);
    }

    public long getLong(String name, long defaultValue) {
        return preferences.getLong(name, defaultValue);
    }

    // boolean
    public void putBoolean(String name, boolean value) {
        preferences.edit().putBoolean(name, value).apply();
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        return preferences.getBoolean(name, defaultValue);
    }

    public boolean contains(String name) {
        return preferences.contains(name);
    }

    public void remove(String name) {
        preferences.edit().remove(name).apply();
    }

    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}
