/*
 * Writes the login result into key-value preferences under fixed keys, and clears the serialized
 * object cache on logout. saveLoginInfo sends the token through saveToken, so every login also
 * resets the request session. It then copies the user and company fields, one key each.
 */
package com.synonia.cwzx.utils;

import com.synonia.cwzx.BaseApplication;
import com.synonia.cwzx.preprocess.request.AppRequestConfig;
import com.synonia.cwzx.ui.login.model.LoginBean;

/**
 * 登录信息的保存与退出时的清理
 */
public class AppDataCleaner {

    /** 保存新token，并丢掉请求头里缓存的旧token */
    public static void saveToken(String token) {
        PreferenceUtils.putString("token", token);
        AppRequestConfig.clearSession();
    }

    /** 保存登录用户和所属公司，UserSession和各页面从这里读取 */
    public static void saveLoginInfo(LoginBean login) {
        // getUser() and getCorp() are used without null checks. A login result missing either one
        // throws here, after the token has already been saved.
        saveToken(login.getToken());
        LoginBean.UserBean user = login.getUser();
        PreferenceUtils.putString("uid", user.getUid());
        PreferenceUtils.putString("user_uname", user.getUname());
        PreferenceUtils.putString("user_url", user.getUser_url());
        PreferenceUtils.putString("phonenum", user.getPhonenum());
        LoginBean.CorpBean corp = login.getCorp();
        PreferenceUtils.putString("corp_id", corp.getPk_gs());
        PreferenceUtils.putString("corp_name", corp.getUname());
        PreferenceUtils.putString("tax_code", corp.getTax_code());
        PreferenceUtils.putString("postadd", corp.getPostadd());
        PreferenceUtils.putString("p1", corp.getP1());
        PreferenceUtils.putString("nkname", corp.getNkname());
        PreferenceUtils.putString("nkcode", corp.getNkcode());
    }

    /** 退出登录时清除缓存的对象（配置由调用方清除） */
    public static void clear() {
        ObjectFileCache.clear(BaseApplication.getAppContext());
    }
}
