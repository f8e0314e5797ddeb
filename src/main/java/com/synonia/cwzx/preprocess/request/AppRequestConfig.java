/*
 * Supplies the HTTP layer's settings: the base URL, common parameters for every call, a fresh
 * traceId per request, and the token header. The token is cached in a static field shared by all
 * instances, and clearSession drops it along with the manager's stored headers, so the next
 * getDefaultHeaders reads the token from preferences again.
 */
package com.synonia.cwzx.preprocess.request;

import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.frame.core.base.basehttp.request.RequestConfig;
import com.frame.core.base.utils.DeviceUtils;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class AppRequestConfig extends RequestConfig {

    /**
     * Shared by every instance and filled on first use by getDefaultHeaders.
     */
    private static String cachedToken;

    public AppRequestConfig(boolean bool) {
        super();
        enabled = bool;
    }

    public AppRequestConfig() {
        super();
    }

    private boolean enabled = true;

    @Override
    public Map getHeaders() {
        return new HashMap();
    }

    @Override
    public Map getParams() {
        return commonParams();
    }

    public static HashMap<String, String> commonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("systype", "0");
        params.put("corp_id", UserSession.getCorpId());
        params.put("userid", UserSession.getUserId());
        params.put("xwwy_sessionid", DeviceUtils.getDeviceIdMd5());
        // The stored token is sent twice, under "token" and under "X-ACCESS-TOKEN".
        params.put("token", PreferenceUtils.getString("token",null));
        params.put("X-ACCESS-TOKEN",PreferenceUtils.getString("token",null));
        return params;
    }

    //动态添加参数
    @Override
    public Map getExtraParams() {
        HashMap params = new HashMap<>();
        // The device id hash is followed by the current milliseconds, so each call gives a new id
        // unless two fall in the same millisecond.
        params.put("traceId", DeviceUtils.getDeviceIdMd5() + System.currentTimeMillis());
        return params;
    }

    @Override
    public String getBaseUrl() {
        return AppConfig.BASE_URL;
    }

    @Override
    public Map<String, String> getDefaultHeaders() {
        if (cachedToken == null) {
            cachedToken = PreferenceUtils.getPrefs().getString("token", null);
            // With no stored token, nothing is cached, so each call rereads preferences until a
            // token is saved.
            if (cachedToken == null) return null;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-ACCESS-TOKEN", cachedToken);
        return headers;
    }

    /**
     * func: 清除之前的token和请求头
     */
    public static void clearSession() {
        cachedToken = null;
        HttpRequestManager.getInstance().clearHeaders();
    }
}
