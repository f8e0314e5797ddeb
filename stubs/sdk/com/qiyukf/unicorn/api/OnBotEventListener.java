// Stand-in for the Qiyu customer-service SDK's robot-message callback.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnBotEventListener {
    boolean onUrlClick(Context context, String url);
}
