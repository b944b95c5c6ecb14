package com.teltevan.avatar.common;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, @StringRes int message) {
        if (context != null) {
            showToast(context, context.getString(message));
        }
    }
}
