/*
 * Shows a short Toast with the given message in the caller's context.
 */
package com.synonia.cwzx.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 应用内的提示
 */
public class ToastUtils {

    /** 调试用的键值输出，发布版不做任何事 */
    public static void noOpPair(String key, String value) {
    }

    public static void showToast(Context context, String msg) {
        // makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
