// Stand-in for the Qiyu (qiyukf unicorn) customer-service SDK: customer service is an outside service
// that is not rebuilt here. Nothing goes remote; a chat request is only logged.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public class Unicorn {

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i("Unicorn", "no customer service here: " + title + " from " + source.title);
    }

    public static boolean setUserInfo(YSFUserInfo userInfo) {
        return true;
    }

    public static void logout() {
    }
}
