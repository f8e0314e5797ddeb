/*
 * Hooks for observing each request, its response body and its errors; DefaultRequestListener
 * implements them by logging.
 */
package com.frame.core.base.basehttp.listener;

import java.util.Map;

import okhttp3.Response;

/**
 * Description: 请求监听（日志、统计），在OkHttp的线程上回调
 */
public interface RequestListener {

    void onRequest(String tag, String fullUrl, String url, Map params);

    void onResponse(String tag, String body, Response response);

    void onError(String msg, String tag, int code);
}
