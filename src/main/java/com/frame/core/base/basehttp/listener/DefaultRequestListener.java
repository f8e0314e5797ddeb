/*
 * Logs each request, response and error under the log tag HttpRequest. Requests and responses go
 * at debug level and errors at error level. Every line starts with the request's own tag, so one
 * call's entries can be matched.
 */
package com.frame.core.base.basehttp.listener;

import android.util.Log;

import java.util.Map;

import okhttp3.Response;

/**
 * Description: 默认监听：把请求、响应和错误打到日志
 */
public class DefaultRequestListener implements RequestListener {

    private static final String TAG = "HttpRequest";

    @Override
    public void onRequest(String tag, String fullUrl, String url, Map params) {
        // params is printed with its toString, so a File value shows as its path.
        Log.d(TAG, tag + " 请求 " + fullUrl + " " + params);
    }

    @Override
    public void onResponse(String tag, String body, Response response) {
        Log.d(TAG, tag + " 响应 " + response.code() + " " + response.request().url() + " " + body);
    }

    @Override
    public void onError(String msg, String tag, int code) {
        Log.e(TAG, tag + " 错误 " + code + " " + msg);
    }
}
