/*
 * Reads the signed-in user's fields from PreferenceUtils, each null when not saved, and turns
 * server file paths into full addresses on BASE_URL.
 */
package com.synonia.cwzx.preprocess.request;

import android.text.TextUtils;

import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.utils.PreferenceUtils;

/**
 * 当前登录用户：读取登录时保存的信息
 */
public class UserSession {

    public static String getUserId() {
        return PreferenceUtils.getString("uid", null);
    }

    public static String getUserCode() {
        return PreferenceUtils.getString("ucode", null);
    }

    public static String getUserName() {
        return PreferenceUtils.getString("user_uname", null);
    }

    public static String getCorpId() {
        return PreferenceUtils.getString("corp_id", null);
    }

    public static String getCorpName() {
        return PreferenceUtils.getString("corp_name", null);
    }

    /** 当前用户头像的完整地址 */
    public static String getAvatarUrl() {
        return getImageUrl(PreferenceUtils.getString("user_url", null));
    }

    /** 保存的全部配置，调试输出用 */
    public static String getSpfData() {
        return PreferenceUtils.getPrefs().getAll().toString();
    }

    /** 服务器返回的文件路径转为完整地址；已是完整地址或为空时原样返回 */
    public static String getImageUrl(String path) {
        // A leading slash is dropped because the default BASE_URL ends in one, so "/upload/a.png"
        // and "upload/a.png" both become BASE_URL + "upload/a.png". Any path starting with "http",
        // https included, passes through unchanged.
        if (TextUtils.isEmpty(path) || path.startsWith("http")) return path;
        return AppConfig.BASE_URL + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** 去掉服务器在文本前后各加的head、tail个混淆字符 */
    public static String decrypt(int head, int tail, String text) {
        // With head 2 and tail 3, "xxHELLOyyy" (length 10) gives substring(2, 7), which is
        // "HELLO". When head + tail exceeds the length, substring throws.
        return text.substring(head, text.length() - tail);
    }
}
