// Stand-in for the JPush Android client SDK (cn.jpush.android.api.JPushInterface): push is an outside
// service that is not rebuilt here. Only the calls the app makes; the stopped state is kept in its own
// preference file, as the real SDK keeps it across restarts.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    /** No push server here: the alias is not registered anywhere. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }
}
