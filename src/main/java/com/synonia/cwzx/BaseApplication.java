/*
 * Adds to the framework Application a Handler bound to the main looper, reachable statically. At
 * launch it starts third-party SDKs once the privacy agreement is on record.
 */
package com.synonia.cwzx;

import android.os.Handler;
import android.os.Looper;

/**
 * 应用的Application：框架Application之上加主线程Handler
 */
public class BaseApplication extends com.frame.core.base.application.app.BaseApplication {

    /**
     * Anything posted here runs on the UI thread, whichever thread posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        // 已同意隐私协议时随应用启动第三方SDK；首次同意时由启动页、登录页初始化
        if (SdkManager.getInstance().isAgreed()) {
            SdkManager.getInstance().init();
        }
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
