/*
 * Sends requests through HttpClientManager using one shared AppRequestConfig created lazily on
 * first use. get, post, put, delete and send all pass the same config and request, so the method
 * picked does not change what is handed over. release frees the manager's resources, drops the
 * shared config and clears the cached token, so the next request builds a new config.
 */
package com.synonia.cwzx.preprocess.request;

import com.frame.core.base.basehttp.client.HttpClientManager;
import com.frame.core.base.basehttp.request.BaseRequest;

/**
 * 网络请求的门面
 */
public class RequestSender {
    private static AppRequestConfig config;

    private static AppRequestConfig emptyConfig = new AppRequestConfig(false);

    public static void get(BaseRequest request) {
        // Created on the first request of any kind and reused by later ones.
        if (config == null) {
            config = new AppRequestConfig();
        }
        HttpClientManager.config(config).setListener(request);
    }

    public static void post(BaseRequest request) {
        if (config == null) {
            config = new AppRequestConfig();
        }
        HttpClientManager.config(config).setListener(request);
    }

    public static void put(BaseRequest request) {
        if (config == null) {
            config = new AppRequestConfig();
        }
        HttpClientManager.config(config).setListener(request);
    }

    public static void delete(BaseRequest request) {
        if (config == null) {
            config = new AppRequestConfig();
        }
        HttpClientManager.config(config).setListener(request);
    }

    /**
     * 同post
     */
    public static void send(BaseRequest request) {
        post(request);
    }

    /**
     * 释放request使用的资源
     */
    public static void release() {
        // The manager is released with the current config before the field is cleared.
        HttpClientManager.config(config).release();
        emptyConfig = null;
        config = null;
        // Clearing the cached token makes the next config read the token from preferences again.
        AppRequestConfig.clearSession();
    }
}
