/*
 * Keeps a singleton that hands each request to the shared HttpClient, after installing the most
 * recently configured extra parameters as the shared parameters.
 */
package com.frame.core.base.basehttp.client;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.basehttp.request.RequestConfig;

/**
 * Description: 客户端请求统一管理
 */

public class HttpClientManager {
    private static volatile HttpClientManager instance;
    private static RequestConfig sharedConfig;
    private RequestConfig config;

    private HttpClientManager(RequestConfig config) {
        this.config = config;
    }

    /**
     * sharedConfig is replaced on every call, but the instance and its config are created only on
     * the first one, so later configs change only the extra parameters.
     */
    public static HttpClientManager config(RequestConfig config) {
        sharedConfig = config;
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager(config);
                }
            }
        }
        return instance;
    }

    public void setListener(BaseRequest request) {
        /**设置共享参数*/
        HttpClient.getInstance(config).setExtraParams(sharedConfig.getExtraParams()).send(request);
    }

    public void release() {
        HttpClient.getInstance(config).release();
        instance = null;
        config = null;
    }

}
