/*
 * Encodes text as UTF-8 Base64 with the URL-safe alphabet, no line breaks and no '=' padding,
 * through one shared instance; for example, "ab" becomes "YWI".
 */
package com.synonia.cwzx.socketchat;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 把"uid###后缀"编码成聊天地址里的一段路径（URL安全的Base64）
 */
public class UidEncoder {
    private static final UidEncoder instance = new UidEncoder();

    public static UidEncoder getInstance() {
        return instance;
    }

    public String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
