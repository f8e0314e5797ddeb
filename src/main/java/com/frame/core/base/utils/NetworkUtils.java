/*
 * Reports whether the device currently has a connected active network.
 */
package com.frame.core.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.frame.core.base.application.app.BaseApplication;

/**
 * Description: 网络状态
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo returns null, which counts as unavailable.
        return info != null && info.isConnected();
    }
}
