/*
 * Converts dp to pixels with the application's display density, and reads the screen width in
 * pixels.
 */
package com.frame.core.base.utils;

import android.content.Context;

import com.frame.core.base.application.app.BaseApplication;

/**
 * 尺寸换算
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * BaseApplication.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
