/*
 * Holds one shared instance whose message field shows a text as a toast through ToastUtils;
 * callers use instance().message.showMessage(text).
 */
package com.frame.core.base.views.status;

import com.frame.core.base.utils.ToastUtils;

/**
 * 状态相关的全局帮助类：message用于提示信息
 */
public class StatusHelper {
    private static final StatusHelper instance = new StatusHelper();

    public final Message message = new Message();

    public static StatusHelper instance() {
        return instance;
    }

    public static class Message {
        public void showMessage(String msg) {
            ToastUtils.getInstance().showToast(msg);
        }
    }
}
