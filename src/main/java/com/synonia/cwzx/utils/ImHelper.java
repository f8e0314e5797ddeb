/*
 * Connects the app to the Qiyu Unicorn customer-service SDK. init starts the SDK with options
 * built here, and sdkOptions also keeps a reference to those options. setUserInfo reads the user's
 * id and name from UserSession, reads the token, phone and mail from PreferenceUtils, and reads
 * the version from a cached CustomerServiceModel. It packs the profile into a JSON attribute array
 * and hands it to the SDK. openServiceChat opens the service screen, and logout ends the SDK
 * session.
 */
package com.synonia.cwzx.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnBotEventListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.synonia.cwzx.BaseApplication;
import com.synonia.cwzx.MainActivity;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.main.index.model.CustomerServiceModel;
import com.synonia.cwzx.view.GlideImageLoader;

public class ImHelper {

    /**
     * Stays null until buildOptions runs, which happens inside init.
     */
    public static YSFOptions sdkOptions;

    /**
     * 初始化七鱼IM
     */
    public static void init() {
        // buildOptions is evaluated as an argument here, so sdkOptions is set as part of this
        // call.
        Unicorn.init(BaseApplication.getAppContext(), "YOUR_QIYU_APP_KEY", buildOptions(), new GlideImageLoader(BaseApplication.getAppContext()));
    }


    /**
     * 七鱼IM配置
     */
    private static YSFOptions buildOptions() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationSmallIconId = R.drawable.xwwy_logo;
        options.statusBarNotificationConfig.notificationEntrance = MainActivity.class;
        // Opens any link the bot sends with an ACTION_VIEW intent. It returns true on every path,
        // including when no installed app can open the link.
        options.onBotEventListener = new OnBotEventListener() {
            @Override
            public boolean onUrlClick(Context context, String s) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // 没有可处理该链接的应用，忽略
                }
                return true;
            }
        };

        sdkOptions = options;
        return options;
    }


    public static void openServiceChat(Context context, String sourceUrl, String sourceTitle) {
        // The source URL and title are passed through unchanged, and the third argument of the
        // ConsultSource is left null.
        ConsultSource source = new ConsultSource(sourceUrl, sourceTitle, null);
        Unicorn.openServiceActivity(context, "我的客服", source);
    }

    /**
     * 设置用户信息
     *
     */
    public static void setUserInfo() {
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = UserSession.getUserId();
        userInfo.authToken = PreferenceUtils.getString("token", null);
        // The attribute array is serialized to a JSON string. The phone, mail and version values
        // can each be null when nothing was stored or no version matched.
        userInfo.data = buildUserInfoAttributes(UserSession.getUserName(), PreferenceUtils.getString("phonenum", null),
                PreferenceUtils.getString("mail", null), UserSession.getAvatarUrl(), getServiceVersionName()).toJSONString();
        Unicorn.setUserInfo(userInfo);
    }


    private static String getServiceVersionName(){
        // Branches are checked in order, and the first match wins. isfactory equal to "是" comes
        // first, then chtype 1 or 2, then iversion 1 to 7. For example, chtype 2 with iversion 4
        // yields the gold franchise label, because chtype is tested before iversion. A missing
        // cache entry, or no matching value, returns null.
        CustomerServiceModel serviceModel = (CustomerServiceModel) ObjectFileCache.loadObject(BaseApplication.getAppContext(), "customer_service_info");
        if (serviceModel != null){
            if ("是".equals(serviceModel.getIsfactory())){
                //工厂版
                return "会计工厂-工厂版";
            } else if (1 == serviceModel.getChtype()){
                return "普通加盟商-加盟商版";
            } else if (2 == serviceModel.getChtype()){
                return "金牌加盟商-加盟商版";
            } else if (1 == serviceModel.getIversion()){
                return "普通版";
            } else if (2 == serviceModel.getIversion()){
                return "C端版";
            } else if (3 == serviceModel.getIversion()){
                return "渠道商版";
            } else if (4 == serviceModel.getIversion()){
                return "标准版";
            } else if (5 == serviceModel.getIversion()){
                return "旗舰版";
            } else if (6 == serviceModel.getIversion()){
                return "加盟商版";
            } else if (7 == serviceModel.getIversion()){
                return "工厂版";
            }
        }

        return null;
    }

    /**
     * Entries are added in the order real_name, mobile_phone, email, avatar, cus_type. Only
     * cus_type carries an index (0) and a label, and no entry is hidden or linked.
     */
    private static JSONArray buildUserInfoAttributes(String realname, String mobile, String email, String portrait, String appVersion) {
        JSONArray array = new JSONArray();
        array.add(buildAttribute("real_name", realname, false, -1, null, null));
        array.add(buildAttribute("mobile_phone", mobile, false, -1, null, null));
        array.add(buildAttribute("email", email, false, -1, null, null));
        array.add(buildAttribute("avatar", portrait, false, -1, null, null)); // 用户头像
        array.add(buildAttribute("cus_type", appVersion, false, 0, "客户类型", null));
        return array;
    }

    /**
     * Optional fields are written only when set. hidden is added only when true, index only when 0
     * or more, and label and href only when non-empty. For example, ("email", x, false, -1, null,
     * null) yields just {"key":"email","value":x}.
     */
    private static JSONObject buildAttribute(String key, Object value, boolean hidden, int index, String label, String url) {
        JSONObject json = new JSONObject();
        json.put("key", key);
        json.put("value", value);
        if (hidden) {
            json.put("hidden", true);
        }
        if (index >= 0) {
            json.put("index", index);
        }
        if (!TextUtils.isEmpty(label)) {
            json.put("label", label);
        }
        if (!TextUtils.isEmpty(url)) {
            json.put("href", url);
        }

        return json;
    }

    public static void logout() {
        Unicorn.logout();
    }
}
