/*
 * Keeps the running Application in a static field so code without a Context can reach it. Both
 * getters return that same object, and both return null until this onCreate has run.
 */
package com.frame.core.base.application.app;

import android.app.Application;
import android.content.Context;

/**
 * 框架的Application：保存全局实例，供工具类取得应用Context
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }
}
