/*
 * Derives a device identifier by hashing the ANDROID_ID setting with MD5.
 */
package com.frame.core.base.utils;

import android.provider.Settings;

import com.frame.core.base.application.app.BaseApplication;

import java.security.MessageDigest;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * 设备ANDROID_ID的MD5（32位小写十六进制）
     */
    public static String getDeviceIdMd5() {
        String id = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            StringBuilder sb = new StringBuilder();
            // String.valueOf turns a null id into the text "null" before hashing, so the method
            // still returns a hash.
            for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(id).getBytes("UTF-8"))) {
                // %02x pads each byte to two hex digits, so the 16-byte digest always becomes 32
                // characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // A missing MD5 algorithm or UTF-8 charset is rethrown unchecked, so callers need no
            // try block.
            throw new IllegalStateException(e);
        }
    }
}
