// Stand-in for the Qiyu (qiyukf unicorn) customer-service SDK: customer service is an outside service
// that is not rebuilt here. It keeps what it is given and logs what was asked; nothing goes remote.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public class Unicorn {

    private static YSFOptions options;
    private static YSFUserInfo userInfo;

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn.options = options;
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i("Unicorn", "no customer service here: " + title + " from " + source.title);
    }

    public static boolean setUserInfo(YSFUserInfo userInfo) {
        Unicorn.userInfo = userInfo;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }
}
