package com.zhou.framework.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void showMessage(int resId) {
        showMessage(context.getString(resId));
    }

    public static void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showError(int resId) {
        showError(context.getString(resId));
    }

    public static void showError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
