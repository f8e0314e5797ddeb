// Stand-in for the Qiyu customer-service SDK's options (an outside service not rebuilt here).
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public OnBotEventListener onBotEventListener;
    public UICustomization uiCustomization;
}
