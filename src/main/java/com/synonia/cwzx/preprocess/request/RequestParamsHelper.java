/*
 * Static helpers that add common fields to a RequestParams object or build them as a Map. The sets
 * grow in layers: base fields (system type, version, device message, source system); the token
 * variant adds the stored token; the corp variant adds stored company and account fields.
 * addUserParams and addTraceParams add session identity and a traceId, and fromAccountMap builds
 * account parameters and then adds the base fields. Each add method returns the object it was
 * given, so calls can be chained.
 */
package com.synonia.cwzx.preprocess.request;

import com.frame.core.base.utils.DeviceUtils;
import com.synonia.cwzx.utils.NetworkUtils;
import com.synonia.cwzx.utils.PreferenceUtils;
import com.synonia.cwzx.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * func:设置公共请求参数
 */

public class RequestParamsHelper {
    public static com.frame.core.base.basehttp.RequestParams addBaseParams(com.frame.core.base.basehttp.RequestParams params) {
        params.putParam("systype", "0");
        // The version "322" is written out in four builders, so a version change must update each
        // of them.
        params.putParam("versionno", "322");
        params.putParam("devicmsg", NetworkUtils.getDeviceMsg());
        params.putParam("sourcesys", "xwwy");

        ToastUtils.noOpPair("parmas ", params.toString());
        return params;
    }

    public static com.frame.core.base.basehttp.RequestParams addTokenParams
            (com.frame.core.base.basehttp.RequestParams params) {
        params.putParam("systype", "0");
        params.putParam("versionno", "322");
        params.putParam("devicmsg", NetworkUtils.getDeviceMsg());
        // A missing token becomes an empty string here, while addUserParams passes null for the
        // same case.
        params.putParam("token", PreferenceUtils.getPrefs().getString("token", ""));
        params.putParam("sourcesys", "xwwy");

        ToastUtils.noOpPair("parmas ", params.toString());
        return params;
    }

    public static com.frame.core.base.basehttp.RequestParams addCorpParams
        (com.frame.core.base.basehttp.RequestParams params) {
        params.putParam("systype", "0");
        params.putParam("versionno", "322");
        params.putParam("devicmsg", NetworkUtils.getDeviceMsg());
        params.putParam("token", PreferenceUtils.getPrefs().getString("token", ""));
        params.putParam("sourcesys", "xwwy");

        params.putParam("tcorp", PreferenceUtils.getPrefs().getString("tcorp", ""));
        params.putParam("corp", PreferenceUtils.getPrefs().getString("corp", ""));
        params.putParam("account_id", PreferenceUtils.getPrefs().getString("account_id", ""));
        // Unlike the other stored fields here, ucode comes from the "account" key with a null
        // default.
        params.putParam("ucode", PreferenceUtils.getString("account",null));

        ToastUtils.noOpPair("parmas ", params.toString());
        return params;
    }

    /**
     * Same keys as addCorpParams plus a traceId, returned as a plain Map instead of RequestParams.
     */
    public static Map baseParamMap() {
        Map params = new HashMap();
        params.put("systype", "0");
        params.put("versionno", "322");
        params.put("devicmsg", NetworkUtils.getDeviceMsg());
        params.put("token", PreferenceUtils.getPrefs().getString("token", ""));
        params.put("sourcesys", "xwwy");
        params.put("tcorp", PreferenceUtils.getPrefs().getString("tcorp", ""));
        params.put("corp", PreferenceUtils.getPrefs().getString("corp", ""));
        params.put("account_id", PreferenceUtils.getPrefs().getString("account_id", ""));
        params.put("ucode", PreferenceUtils.getString("account",null));
        params.put("traceId", DeviceUtils.getDeviceIdMd5() + System.currentTimeMillis());
        return params;
    }

    public static com.frame.core.base.basehttp.RequestParams fromAccountMap(Map<String, String> result) {
        com.frame.core.base.basehttp.RequestParams params = new com.frame.core.base.basehttp.RequestParams();
        // Keys absent from the map give null through Map.get.
        params.putParam("corp", result.get("corp"));// 公司代码
        params.putParam("tcorp", result.get("tcorp"));// 公司代码
        params.putParam("cname", result.get("cname"));
        // The account value is sent twice, as ucode and as account.
        params.putParam("ucode", result.get("account"));//登陆账号
        params.putParam("account_id", result.get("account_id"));
        params.putParam("account", result.get("account"));//登陆账号
        // The map's user_name key is renamed to uname.
        params.putParam("uname", result.get("user_name"));//用户名
        params.putParam("operate", "202");//操作码

        // Base fields are added after the account fields, and none of their keys overlap.
        return addBaseParams(params);
    }

    public static com.frame.core.base.basehttp.RequestParams addUserParams
           (com.frame.core.base.basehttp.RequestParams params) {
        params.putParam("userid", UserSession.getUserId());
        params.putParam("corp_id", UserSession.getCorpId());
        // traceId is the device id hash plus the current milliseconds, so calls in the same
        // millisecond get the same id.
        params.putParam("traceId", DeviceUtils.getDeviceIdMd5() + System.currentTimeMillis());
        params.putParam("xwwy_sessionid", DeviceUtils.getDeviceIdMd5());
        params.putParam("token", PreferenceUtils.getString("token",null));
        params.putParam("systype", "0");


        return params;
    }

    /**
     * func: 添加traceId、会话标识和系统类型
     * @param params
     * @return params
     */

    public static com.frame.core.base.basehttp.RequestParams addTraceParams
            (com.frame.core.base.basehttp.RequestParams params) {
        // The same three fields that addUserParams also sets, without the user and token fields.
        params.putParam("traceId", DeviceUtils.getDeviceIdMd5() + System.currentTimeMillis());
        params.putParam("xwwy_sessionid", DeviceUtils.getDeviceIdMd5());
        params.putParam("systype", "0");

        return params;
    }
}
