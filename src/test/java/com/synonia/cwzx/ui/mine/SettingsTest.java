/*
 * Robolectric tests for the settings screens: logging out from the confirmation sheet, the forced
 * logout when the server refuses a stored token, clearing the cache directory, the push
 * notification switch and the auto-install row. Tests open screens through open(), which records
 * each controller so closeScreens can destroy them after the test. Before each test,
 * dropStaleScreens unregisters any Activity still subscribed to the default EventBus, so only this
 * test's screens receive bus events. assertRestartedToLogin holds the check every logout path must
 * pass: a task-clearing restart of the splash screen, flagged to go to login.
 */
package com.synonia.cwzx.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.basehttp.client.HttpClient;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.ui.common.customer.CommonCustomerActivity;
import com.synonia.cwzx.utils.AppDataCleaner;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** 设置：退出登录、登录失效、清理缓存、消息通知开关 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends PickerTestSupport {

    /**
     * Controllers opened during the current test, in opening order; closeScreens destroys each of
     * them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** 打开的页面在测试后销毁，免得它们还在事件总线上收到下一个测试的事件 */
    private <T extends Activity> T open(Class<T> type) {
        // setup() drives the activity through create, start and resume, so its views are inflated
        // and its start-up work has begun before the test touches it.
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        opened.add(controller);
        return controller.get();
    }

    /** 别的测试类留下的页面还订阅着默认总线，先取消它们 */
    @Before
    public void dropStaleScreens() throws Exception {
        // The default bus's subscribers are read by reflection from its private typesBySubscriber
        // map, whose keys are the registered objects.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // The key set is copied first because unregister removes entries from the same map, and
        // removing while iterating the live key set could throw ConcurrentModificationException.
        for (Object s : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            // Only Activity subscribers are dropped; any other registered object stays subscribed.
            if (s instanceof Activity) EventBus.getDefault().unregister(s);
        }
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) controller.destroy();
    }

    /**
     * A logout must restart at the splash screen with exit_tologin set true and
     * FLAG_ACTIVITY_CLEAR_TASK among the flags, so no earlier screen stays in the back stack. A
     * bitwise AND tests that flag because other flags may be set too.
     */
    private static void assertRestartedToLogin(Intent intent) {
        assertEquals("com.synonia.cwzx.ui.login.guide.SplashActivity", intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("exit_tologin", false));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void exitLoginClearsTheSessionButKeepsTheAccount() {
        SettingActivity activity = open(SettingActivity.class);
        activity.findViewById(R.id.btn_exit_login).performClick();
        // The exit button opens a sheet instead of logging out directly; the first child inside
        // that sheet's dialog_content container is the option tapped to confirm.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(ResourceIds.id.dialog_content)).getChildAt(0).performClick();

        // The session keys token and uid are cleared, while ucode keeps the stored account code.
        assertRestartedToLogin(shadowOf(activity).getNextStartedActivity());
        assertNull(PreferenceUtils.getString("token", null));
        assertNull(PreferenceUtils.getString("uid", null));
        assertEquals("zhangwei", PreferenceUtils.getString("ucode", null));
    }

    @Test
    public void onlyTheFirstRefusedTokenLogsOut() throws Exception {
        // The flag is set true before the screens open; the test later waits until it reads false,
        // then expects exactly one restart.
        HttpClient.handleUnauthorized = true;
        AppDataCleaner.saveToken("expired");
        // Two screens open with the same expired token, so requests from both of them can be
        // refused.
        CommonCustomerActivity first = open(CommonCustomerActivity.class);
        CommonCustomerActivity second = open(CommonCustomerActivity.class);
        await(() -> !HttpClient.handleUnauthorized);
        Intent a = shadowOf(first).getNextStartedActivity(), b = shadowOf(second).getNextStartedActivity();
        // The XOR is true only when exactly one screen started an activity: a started and b null
        // gives true ^ false = true, while both started gives true ^ true = false.
        assertTrue(a == null ^ b == null);
        assertRestartedToLogin(a != null ? a : b);
        // The account code survives the forced logout just as it survives the manual one.
        assertEquals("zhangwei", PreferenceUtils.getString("ucode", null));
    }

    @Test
    public void cleaningTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        SettingActivity activity = open(SettingActivity.class);
        // A 4096-byte file in the cache directory makes the cache non-empty before cleaning.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "big.tmp"))) {
            out.write(new byte[4096]);
        }
        activity.findViewById(R.id.ll_clean_cache).performClick();
        // Each round sleeps 10 ms of real time so background work can run, then advances the main
        // looper by 50 ms so posted results are delivered. The loop stops once a toast exists, or
        // after 300 rounds, which is about 3 seconds of sleeping.
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        // The size label is recomputed after the clean, so it no longer reflects the 4096 bytes
        // written above.
        assertEquals("0B", ((TextView) activity.findViewById(R.id.tv_cache_size)).getText().toString());
    }

    @Test
    public void noticeSwitchStopsAndResumesPush() {
        MsgNoticeActivity activity = open(MsgNoticeActivity.class);
        CheckBox notice = activity.findViewById(R.id.mine_notice_CheckBox);
        // Flipping to the opposite state first makes the following setChecked(false) a real
        // change, whatever the start state was. For example, a switch that starts unchecked goes
        // to checked and then back, so its listener fires on the uncheck.
        notice.setChecked(!notice.isChecked());
        notice.setChecked(false);
        // Unchecking stops push for the app and stores app_notice as disabled; checking again
        // reverses both.
        assertTrue(JPushInterface.isPushStopped(activity));
        assertFalse(PreferenceUtils.isNoticeEnabled("app_notice"));
        notice.setChecked(true);
        assertFalse(JPushInterface.isPushStopped(activity));
        assertTrue(PreferenceUtils.isNoticeEnabled("app_notice"));
    }

    /** 自动安装更新：点一下关闭并记住，再进设置仍是关闭 */
    @Test
    public void autoInstallRowTurnsTheSettingOffAndKeepsIt() {
        SettingActivity activity = open(SettingActivity.class);
        TextView state = activity.findViewById(R.id.tv_install_select);
        assertEquals("开启", state.getText().toString());
        activity.findViewById(R.id.ll_auto_install_apk).performClick();
        assertEquals("关闭", state.getText().toString());
        // A second SettingActivity shows off as well, so the choice is stored and outlives the
        // screen that changed it.
        assertEquals("关闭", ((TextView) open(SettingActivity.class).findViewById(R.id.tv_install_select)).getText().toString());
    }
}
