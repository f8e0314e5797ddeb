/*
 * Supplies the base URL, headers and parameter maps that HttpClient and HttpClientManager read
 * when building and sending requests.
 */
package com.frame.core.base.basehttp.request;

import java.util.Map;

/**
 * Description: 召唤request基础配置
 */

public abstract class RequestConfig {

    public abstract String getBaseUrl();  // host

    public abstract Map<String, String> getDefaultHeaders();  // headers

    public abstract Map getParams();  // 全局params

    public abstract Map getExtraParams();

    public abstract Map getHeaders();
}
