/*
 * Static facade through which an app starts, feeds and queries the SDK behind it. Most entry
 * points first pass a gate and return a neutral value ("", null, 0 or false) if it fails. That
 * gate is either initSdk, which sets the shared `initialized` flag once the context check passes,
 * or the context check cn.jiguang.c.a_2.a(context) used directly. Events are packed into a Bundle
 * keyed by entries of `strings` and passed to m.a().b with an action string from the same table.
 * Several getters read `initialized` without initializing, so they return defaults until some
 * other call has run initSdk successfully.
 */
package cn.jiguang.api;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import cn.jiguang.c.d.m;
import cn.jiguang.c.d.p;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceApi {
    /**
     * Set true only inside initSdk after the context check passes, and reset to false at the end
     * of the static initializer; once true, initSdk short-circuits for all later calls.
     */
    private static boolean initialized = false;

    /**
     * Delegates to c(string, string1) on the static field cn.jiguang.c.a_2.n. Yields null when
     * that field is unset, or when the call throws RemoteException, whose stack trace is printed
     * and not rethrown.
     */
    public static IBinder getServiceBinder(String string, String string1) {
        if (cn.jiguang.c.a_2.n == null) {
            return null;
        }

        try {
            return cn.jiguang.c.a_2.n.c(string, string1);
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
            return null;
        }
    }

    /**
     * Has three outcomes: "" when the context check fails, the b() body when a response exists and
     * its c() equals 200, and null for a missing response or any other c() value. Callers must
     * therefore handle both "" and null.
     */
    public static String fetchResponse(Context context, String string) {
        if (!cn.jiguang.c.a_2.a(context)) {
            return "";
        }

        cn.jiguang.g.c response = cn.jiguang.g.d.a(null, p.c(string));
        if (response != null && response.c() == 200) {
            return response.b();
        }

        return null;
    }

    /**
     * Passes the level straight through, with no context or initialization check.
     */
    public static void setLogLevel(int i) {
        cn.jiguang.a.c.a.a(i);
    }

    /**
     * Uses the same action, strings[9], as dispatchEvent with z false, but sends an empty Bundle
     * and logs before dispatching.
     */
    public static void notifyServiceStart(Context context) {
        if (!initSdk(context, true)) {
            return;
        }
        cn.jiguang.d.d.c(strings[2], strings[10]);
        Bundle bundle = new Bundle();
        m.a().b(context, strings[9], bundle);
    }

    /**
     * Shares keys strings[3] and strings[5] with sendTypedData but stores the int under strings[7]
     * and dispatches action strings[8], so the two are not interchangeable.
     */
    public static void sendDataEvent(Context context, String string, int i, byte[] bytes) {
        if (!initSdk(context, false)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(strings[3], string);
        bundle.putByteArray(strings[5], bytes);
        bundle.putInt(strings[7], i);
        m.a().b(context, strings[8], bundle);
    }

    /**
     * Gated only by the context check, so unlike the initSdk-gated senders it never sets
     * `initialized`. The caller's bundle is modified in place and must be non-null.
     */
    public static void sendBundleEvent(Context context, String string, Bundle bundle) {
        if (!cn.jiguang.c.a_2.a(context)) {
            return;
        }
        bundle.putString(strings[3], string);
        m.a().b(context, strings[14], bundle);
    }

    /**
     * A null context is logged and dropped before any other step.
     */
    public static void dispatchEvent(Context context, String string, Bundle bundle, boolean z) {
        if (context == null) {
            cn.jiguang.d.d.h(strings[2], strings[12]);
            return;
        }

        // With z true, f(context) must be true or the event is logged and dropped. When it passes,
        // the two calls below run before initSdk, so they take effect even if initSdk then fails.
        if (z) {
            if (!cn.jiguang.c.a.a.f(context)) {
                cn.jiguang.d.d.d(strings[2], strings[11]);
                return;
            }

            cn.jiguang.c.b.b.a(context, true);
            cn.jiguang.c.a.a.a(context, false);
        }

        if (!initSdk(context, false)) {
            return;
        }

        bundle.putString(strings[3], string);
        // z selects strings[13] as the action, otherwise strings[9].
        String action = z ? strings[13] : strings[9];
        m.a().b(context, action, bundle);
    }

    /**
     * A null argument is ignored, so the previously stored callback stays in place and cannot be
     * cleared through this method.
     */
    public static void setCallback(e callback) {
        if (callback != null) {
            cn.jiguang.a.a_2.a = callback;
        }
    }

    /**
     * Logs both values, then stores them in static fields with no context or initialization check.
     */
    public static void setIdentity(String string, int i) {
        cn.jiguang.d.d.c(strings[2], strings[19] + string + strings[18] + i);
        cn.jiguang.c.a.a.a_5 = string;
        cn.jiguang.c.a.a.b = i;
    }

    /**
     * Only the class name is forwarded, so a null clazz throws NullPointerException here.
     */
    public static void registerComponent(String type, Class<? extends c> clazz) {
        cn.jiguang.c.d.b.a(type, clazz.getName());
    }

    public static void setDebugMode(boolean debug) {
        cn.jiguang.c.a_2.b_3 = debug;
    }

    /**
     * True when field n is set, or when flag k is false; with k false it returns true even though
     * getServiceBinder would return null.
     */
    public static boolean isReady() {
        return cn.jiguang.c.a_2.n != null || !cn.jiguang.c.a_2.k;
    }

    /**
     * Dispatches on runtime type: JSONObject and JSONArray go to their p.a overloads, and null or
     * any other type is ignored. The result is true in every case, so it does not signal whether
     * anything was reported.
     */
    public static boolean reportObject(Context context, Object obj, String string) {
        if (obj != null) {
            if (obj instanceof JSONObject) {
                p.a(context, (JSONObject) obj, string);
            } else if (obj instanceof JSONArray) {
                p.a(context, (JSONArray) obj, string);
            }
        }

        return true;
    }

    /**
     * After the first success, this returns true without looking at the context, even a null one.
     * Until then, the call below runs on every attempt, including attempts whose context check
     * then fails.
     */
    public static boolean initSdk(Context context, boolean z) {
        if (initialized) {
            return true;
        }

        if (context == null) {
            cn.jiguang.d.d.h(strings[2], strings[12]);
            return false;
        }

        cn.jiguang.a.a.c.a.a_2.a().a(context);
        if (cn.jiguang.c.a_2.a(context)) {
            initialized = true;
            return true;
        }

        // The flag stays false, so the next call repeats the whole sequence.
        cn.jiguang.d.d.h(strings[2], strings[17]);
        return false;
    }

    /**
     * Mirror of registerComponent, forwarding only the class name.
     */
    public static void unregisterComponent(String type, Class<? extends d> clazz) {
        cn.jiguang.c.d.b.b(type, clazz.getName());
    }

    /**
     * Returns "" rather than null when the context check fails.
     */
    public static String getAppId(Context context) {
        if (!cn.jiguang.c.a_2.a(context)) {
            return "";
        }

        return cn.jiguang.f.a.h(context);
    }

    /**
     * handleAction and cancelAction call a and b on the same singleton, cn.jiguang.a.a.c.b.a(),
     * passing the same kind of string argument.
     */
    public static void handleAction(Context context, String string) {
        if (!cn.jiguang.c.a_2.a(context)) {
            return;
        }

        cn.jiguang.a.a.c.b.a().a(context, string);
    }

    /**
     * Same key layout as sendDataEvent for the string and bytes, but the int goes under strings[4]
     * and the action is strings[6].
     */
    public static void sendTypedData(Context context, String string, int i, byte[] bytes) {
        if (!initSdk(context, false)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(strings[3], string);
        bundle.putByteArray(strings[5], bytes);
        bundle.putInt(strings[4], i);
        m.a().b(context, strings[6], bundle);
    }

    /**
     * This is the inverse of dispatchEvent's z branch: the event is dropped when f(context) is
     * true. initSdk runs first, so initialization can happen even when the event is then dropped.
     */
    public static void sendGuardedEvent(Context context, String string, Bundle bundle) {
        if (!initSdk(context, false)) {
            return;
        }

        if (cn.jiguang.c.a.a.f(context)) {
            cn.jiguang.d.d.d(strings[2], strings[16]);
            return;
        }

        bundle.putString(strings[3], string);
        m.a().b(context, strings[15], bundle);
    }

    /**
     * The log line is written before the context check, so it appears even when nothing is stored.
     */
    public static void setFlagEnabled(Context context, boolean z) {
        cn.jiguang.d.d.c(strings[2], strings[1]);
        if (!cn.jiguang.c.a_2.a(context)) {
            return;
        }

        j.a(context, strings[0], z);
    }

    /**
     * Writes the static flag directly, with no checks.
     */
    public static void setSecureMode(boolean secure) {
        cn.jiguang.c.a_2.l = secure;
    }

    public static boolean isDebugMode() {
        return cn.jiguang.c.a_2.b_3;
    }

    /**
     * Reads `initialized` without calling initSdk, so it returns "" until another method has
     * initialized.
     */
    public static String getSessionId() {
        if (!initialized) {
            return "";
        }

        return cn.jiguang.c.a.a.A();
    }

    /**
     * Unlike getSessionId, this calls initSdk and can itself trigger initialization.
     */
    public static String getDeviceToken(Context context) {
        if (!initSdk(context, false)) {
            return "";
        }

        return cn.jiguang.c.a.a.x();
    }

    public static void cancelAction(Context context, String string) {
        if (!cn.jiguang.c.a_2.a(context)) {
            return;
        }

        cn.jiguang.a.a.c.b.a().b(context, string);
    }

    /**
     * Paired with isTestMode, both reading or writing cn.jiguang.c.a.a.c.
     */
    public static void setTestMode(boolean z) {
        cn.jiguang.c.a.a.c = z;
    }

    public static boolean isRunning() {
        return cn.jiguang.c.a.a.u();
    }

    /**
     * Compares the result of d(context) by reference with the constant cn.jiguang.c.b.a.a; false
     * also covers failed initialization.
     */
    public static boolean isOfType(Context context) {
        if (!initSdk(context, false)) {
            return false;
        }

        cn.jiguang.c.b.a state = cn.jiguang.c.a.a.d(context);
        return cn.jiguang.c.b.a.a == state;
    }

    public static String getSdkVersion() {
        return cn.jiguang.c.a_2.f_3;
    }

    /**
     * Exposes the same f(context) check that gates dispatchEvent and sendGuardedEvent, without any
     * context check of its own.
     */
    public static boolean isNetworkReady(Context context) {
        return cn.jiguang.c.a.a.f(context);
    }

    /**
     * Before initialization this falls back to the current time in whole seconds. For example,
     * 12_345_678 ms divided by 1000L gives 12_345, with the remainder discarded.
     */
    public static long getTimestamp() {
        if (!initialized) {
            return System.currentTimeMillis() / 1000L;
        }

        return cn.jiguang.c.a.a.i();
    }

    public static void startReporting(Context context) {
        if (!cn.jiguang.c.a_2.a(context)) {
            return;
        }

        // The static flag a_4 must also be true; if it is false, the call does nothing and reports
        // nothing. stopReporting uses the same gate.
        if (cn.jiguang.a.a.c.a.a.c.a_4) {
            cn.jiguang.a.a.c.b.a().a(context);
        }
    }

    /**
     * 0L is the default before initialization, as in getSessionStartTime.
     */
    public static long getLastReportTime() {
        if (!initialized) {
            return 0L;
        }

        return cn.jiguang.c.a.a.t();
    }

    public static void stopReporting(Context context) {
        if (!cn.jiguang.c.a_2.a(context)) {
            return;
        }

        if (cn.jiguang.a.a.c.a.a.c.a_4) {
            cn.jiguang.a.a.c.b.a().b(context);
        }
    }

    /**
     * 0 is returned before initialization.
     */
    public static int getStatus() {
        if (!initialized) {
            return 0;
        }

        return cn.jiguang.c.a.a.G();
    }

    /**
     * Uses the same singleton as startReporting and stopReporting, but is not gated by a_4.
     */
    public static void flushData(Context context) {
        if (!cn.jiguang.c.a_2.a(context)) {
            return;
        }

        cn.jiguang.a.a.c.b.a().c(context);
    }

    public static long getSessionStartTime() {
        if (!initialized) {
            return 0L;
        }

        return cn.jiguang.c.a.a.k();
    }

    /**
     * startBackgroundTask and stopBackgroundTask call b and c on the same singleton, each behind
     * the context check only.
     */
    public static void startBackgroundTask(Context context) {
        if (!cn.jiguang.c.a_2.a(context)) {
            return;
        }

        cn.jiguang.a.a.b.e.a().b(context);
    }

    public static void stopBackgroundTask(Context context) {
        if (!cn.jiguang.c.a_2.a(context)) {
            return;
        }

        cn.jiguang.a.a.b.e.a().c(context);
    }

    public static boolean isEnabled() {
        return cn.jiguang.c.a.a.H();
    }

    /**
     * Returns null before initialization, whereas getSessionId returns "", so the two need
     * different empty checks.
     */
    public static String getSessionToken() {
        if (!initialized) {
            return null;
        }

        return cn.jiguang.c.a.a.B();
    }

    /**
     * Checks run in order: a null context is logged, a non-Activity context is logged, and SDK
     * levels below 23 return silently because runtime permission requests start at API 23.
     */
    public static void requestPermissions(Context context) {
        if (context == null) {
            cn.jiguang.d.d.h(strings[2], strings[20]);
            return;
        }

        if (!(context instanceof Activity)) {
            cn.jiguang.d.d.h(strings[2], strings[22]);
            return;
        }

        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        String[] permissions = new String[]{
                strings[28],
                strings[23],
                strings[29],
                strings[27]
        };
        cn.jiguang.d.d.a(strings[2], strings[25] + permissions);

        try {
            // The class named by strings[24] is resolved at run time. getDeclaredMethod finds only
            // methods declared directly on that class, taking (String[], int). The method is
            // invoked on the context with request code 1.
            Class clazz = Class.forName(strings[24]);
            Method method = clazz.getDeclaredMethod(strings[21], String[].class, int.class);
            method.invoke(context, permissions, 1);
        } catch (Exception e) {
            cn.jiguang.d.d.h(strings[2], strings[26] + e.getMessage());
        }
    }

    /**
     * Delegates to cn.jiguang.c.b.b.a() with no context or initialization check.
     */
    public static boolean isConnected() {
        return cn.jiguang.c.b.b.a();
    }

    public static boolean isSupported() {
        return true;
    }

    public static boolean isTestMode() {
        return cn.jiguang.c.a.a.c;
    }

    /**
     * Fixed constant, independent of the field read by getSdkVersion.
     */
    public static int getVersionCode() {
        return 111;
    }

    /**
     * Holds 30 entries, indexed 0 to 29. Every Bundle key, action and log message in this class
     * comes from here, so the static initializer must finish filling it before any method runs.
     */
    private static final String[] strings;

    // Decodes the obfuscated string table with a rolling XOR key.
    static {
        // Results collect in `local` and are published to `strings` only at the final stage, so
        // the field is assigned once, with every slot written.
        String[] local = new String[30];
        String tempStr = "";
        // Starting at stage -1 routes the first result through the default branch into index 0.
        // After that, stage s writes index s+1, so stage 28 writes index 29 and exits.
        int stage = -1;
        int index = 0;
        outer:
        while (true) {
            char[] data = tempStr.toCharArray();
            int length = data.length;
            int position;
            int decoding;
            // Either branch processes one character per pass. With length of one or less, decoding
            // starts immediately; otherwise the first pass goes through the end-of-data check
            // before decoding begins.
            if (length <= 1) {
                position = 0;
                decoding = 1;
            } else {
                position = 0;
                decoding = 0;
            }

            while (true) {
                if (decoding != 0) {
                    int keyIndex = position;
                    while (true) {
                        char temp = data[position];
                        int key;
                        // The key depends on keyIndex % 5. For example, position 7 gives 7 % 5 = 2
                        // and key 97, and position 10 gives 0 and key 64. XOR with the same key
                        // again restores the character.
                        switch (keyIndex % 5) {
                            case 0:
                                key = 64;
                                break;
                            case 1:
                                key = 9;
                                break;
                            case 2:
                                key = 97;
                                break;
                            case 3:
                                key = 121;
                                break;
                            default:
                                key = 107;
                                break;
                        }

                        data[position] = (char) (temp ^ key);
                        keyIndex++;
                        // For a non-empty array, the loop exits after a single character.
                        if (length != 0) {
                            break;
                        }
                        position = length;
                    }

                    // Advances position by one and turns decoding off, so the next pass checks
                    // whether the end has been reached.
                    position = keyIndex;
                    decoding = 0;
                    continue;
                }

                // Reaching the length means every character has been processed. The array then
                // becomes an interned String, which the stage switch stores.
                if (length <= position) {
                    tempStr = new String(data).intern();

                    switch (stage) {
                        case 0:
                            local[index] = tempStr;
                            tempStr = "";
                            stage = 1;
                            index = 2;
                            break;
                        case 1:
                            local[index] = tempStr;
                            tempStr = "";
                            stage = 2;
                            index = 3;
                            break;
                        case 2:
                            local[index] = tempStr;
                            tempStr = "";
                            stage = 3;
                            index = 4;
                            break;
                        case 3:
                            local[index] = tempStr;
                            tempStr = "";
                            stage = 4;
                            index = 5;
                            break;
                        case 4:
                            local[index] = tempStr;
                            tempStr = "";
                            stage = 5;
                            index = 6;
                            break;
                        case 5:
                            local[index] = tempStr;
                            tempStr = "";
                            stage = 6;
                            index = 7;
                            break;
                        case 6:
                            local[index] = tempStr;
                            tempStr = "";
                            stage = 7;
                            index = 8;
                            break;
                        case 7:
                            local[index] = tempStr;
                            tempStr = "";
                            stage = 8;
                            index = 9;
                            break;
                        case 8:
                            local[index] = tempStr;
                            tempStr = "";
                            stage = 9;
                            index = 10;
                            break;
                        case 9:
                            local[index] = tempStr;
                            tempStr = "";
                            stage = 10;
                            index = 11;
                            break;
                        case 10:
                            local[index] = tempStr;
                            tempStr = "";
                            stage = 11;
                            index = 12;
                            break;
                        case 11:
                            local[index] = tempStr;
                            tempStr = "";
                            stage = 12;
                            index = 13;
                            break;
                        case 12:
                            local[index] = tempStr;
                            tempStr = "";
                            stage = 13;
                            index = 14;
                            break;
                        case 13:
                            local[index] = tempStr;
                            stage = 14;
                            index = 15;
                            tempStr = "";
                            break;
                        case 14:
                            local[index] = tempStr;
                            stage = 15;
                            index = 16;
                            tempStr = "";
                            break;
                        case 15:
                            local[index] = tempStr;
                            stage = 16;
                            index = 17;
                            tempStr = "";
                            break;
                        case 16:
                            local[index] = tempStr;
                            stage = 17;
                            index = 18;
                            tempStr = "";
                            break;
                        case 17:
                            local[index] = tempStr;
                            stage = 18;
                            index = 19;
                            tempStr = "";
                            break;
                        case 18:
                            local[index] = tempStr;
                            stage = 19;
                            index = 20;
                            tempStr = "";
                            break;
                        case 19:
                            local[index] = tempStr;
                            stage = 20;
                            index = 21;
                            tempStr = "";
                            break;
                        case 20:
                            local[index] = tempStr;
                            stage = 21;
                            index = 22;
                            tempStr = "";
                            break;
                        case 21:
                            local[index] = tempStr;
                            stage = 22;
                            index = 23;
                            tempStr = "";
                            break;
                        case 22:
                            local[index] = tempStr;
                            stage = 23;
                            index = 24;
                            tempStr = "";
                            break;
                        case 23:
                            local[index] = tempStr;
                            stage = 24;
                            index = 25;
                            tempStr = "";
                            break;
                        case 24:
                            local[index] = tempStr;
                            stage = 25;
                            index = 26;
                            tempStr = "";
                            break;
                        case 25:
                            local[index] = tempStr;
                            stage = 26;
                            index = 27;
                            tempStr = "";
                            break;
                        case 26:
                            local[index] = tempStr;
                            stage = 27;
                            index = 28;
                            tempStr = "";
                            break;
                        case 27:
                            local[index] = tempStr;
                            stage = 28;
                            index = 29;
                            tempStr = "";
                            break;
                        case 28:
                            local[index] = tempStr;
                            strings = local;
                            // Explicitly leaves `initialized` false after the table is built, so
                            // only initSdk can set it.
                            initialized = false;
                            break outer;
                        default:
                            local[index] = tempStr;
                            tempStr = "";
                            stage = 0;
                            index = 1;
                            break;
                    }
                    // Leaves the inner loop so that the outer loop starts over on tempStr as
                    // reassigned by the branch above.
                    break;
                }

                // Characters remain, so decoding is switched back on for the next one.
                decoding = 1;
            }
        }
    }

}
