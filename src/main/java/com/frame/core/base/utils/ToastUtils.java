/*
 * Shows toasts through one shared instance, so a new message replaces the one on screen.
 */
package com.frame.core.base.utils;

import android.widget.Toast;

import com.frame.core.base.application.app.BaseApplication;

/**
 * 全局Toast，后一条替换前一条
 */
public class ToastUtils {
    private static final ToastUtils instance = new ToastUtils();
    private Toast toast;

    public static ToastUtils getInstance() {
        return instance;
    }

    public void showToast(String msg) {
        if (toast != null) {
            // Cancelling the previous toast makes the new message appear at once instead of
            // waiting in the queue.
            toast.cancel();
        }
        // The application context is used so the toast does not hold a reference to an activity.
        toast = Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showToastResId(int resId) {
        showToast(BaseApplication.getAppContext().getString(resId));
    }
}
