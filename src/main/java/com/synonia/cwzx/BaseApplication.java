package com.synonia.cwzx;

import android.os.Handler;
import android.os.Looper;

/**
 * 应用的Application：框架Application之上加主线程Handler
 */
public class BaseApplication extends com.frame.core.base.application.app.BaseApplication {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
