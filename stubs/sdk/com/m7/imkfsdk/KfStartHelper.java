// Stand-in for the 7moor customer-service SDK's chat starter (called in the app under its obfuscated
// name com.m7.imkfsdk.b_2): customer service is an outside service not rebuilt here, so it only logs.
package com.m7.imkfsdk;

import android.app.Activity;
import android.util.Log;

public class KfStartHelper {

    public KfStartHelper(Activity activity) {
    }

    public void initSdkChat(String accessId, String userName, String userId, String userInfo) {
        Log.i("KfStartHelper", "no customer service here: " + userName + " " + userInfo);
    }
}
