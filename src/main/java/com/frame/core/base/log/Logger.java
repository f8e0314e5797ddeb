/*
 * Static wrappers over android.util.Log. The overloads without a tag use the fixed TAG. log and
 * debug write at debug level, info at info level, and error and e at error level.
 */
package com.frame.core.base.log;

import android.util.Log;

/**
 * 日志输出，统一的tag
 */
public class Logger {
    private static final String TAG = "cwzx";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
