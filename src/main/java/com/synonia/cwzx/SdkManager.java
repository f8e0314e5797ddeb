/*
 * Stores the privacy-agreement flag under "sdk_agreed", which is false until set, and starts
 * ImHelper through init. setAgreed only records the choice; callers run init themselves.
 */
package com.synonia.cwzx;

import com.synonia.cwzx.utils.ImHelper;
import com.synonia.cwzx.utils.PersistentPreferences;

/**
 * 第三方SDK的管理：用户同意隐私协议后才初始化。同意记录在不随退出登录清除的配置里
 */
public class SdkManager {

    private static final SdkManager instance = new SdkManager();

    public static SdkManager getInstance() {
        return instance;
    }

    public boolean isAgreed() {
        return PersistentPreferences.getBoolean("sdk_agreed", false);
    }

    public void setAgreed(boolean agreed) {
        PersistentPreferences.putBoolean("sdk_agreed", agreed);
    }

    /**
     * 初始化第三方SDK（七鱼客服）
     */
    public void init() {
        ImHelper.init();
    }
}
