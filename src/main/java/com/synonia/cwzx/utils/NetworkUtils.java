/*
 * Small device helpers: a device description string, a connectivity check, opening the dialer with
 * a number, and inflating a layout without an Activity.
 */
package com.synonia.cwzx.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.synonia.cwzx.BaseApplication;

/**
 * 网络状态与设备信息
 */
public class NetworkUtils {

    /** 设备信息：厂商 型号 系统版本 */
    public static String getDeviceMsg() {
        // Manufacturer, model and release are joined by spaces, with the word Android before the
        // release.
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 打开拨号界面 */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-Activity context, such as the application context, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 用应用Context加载布局 */
    public static View inflateView(int layoutRes) {
        // With a null parent, the layout params of the XML root are not applied. The view also
        // takes the application theme, not an Activity's.
        return LayoutInflater.from(BaseApplication.getAppContext()).inflate(layoutRes, null);
    }
}
